// Stand-in for GeckoLib's RenderUtils (software.bernie.geckolib.util): pose helpers for bones (bones have no pivots here) and the render clock.
package software.bernie.geckolib.util;

import com.mojang.blaze3d.vertex.PoseStack;

import software.bernie.geckolib.cache.object.GeoBone;

public final class RenderUtils {

    private RenderUtils() {
    }

    /** The render clock in ticks (20 a second) */
    public static double getCurrentTick() {
        return System.nanoTime() / 1e9 * 20;
    }

    /**
     * Empty in this stub, whereas GeckoLib moves the pose to the bone's pivot point, given in
     * sixteenths of a block.
     */
    public static void translateToPivotPoint(PoseStack poseStack, GeoBone bone) {
    }
}
