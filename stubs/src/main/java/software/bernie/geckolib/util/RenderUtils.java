// Stand-in for GeckoLib's RenderUtils (software.bernie.geckolib.util): pose helpers for bones; bones have no pivots here.
package software.bernie.geckolib.util;

import com.mojang.blaze3d.vertex.PoseStack;

import software.bernie.geckolib.cache.object.GeoBone;

public final class RenderUtils {

    private RenderUtils() {
    }

    public static void translateToPivotPoint(PoseStack poseStack, GeoBone bone) {
    }
}
