// Stand-in for Forge's ForgeHooksClient (net.minecraftforge.client): client hooks; drawing only.
package net.minecraftforge.client;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.world.item.ItemDisplayContext;

public class ForgeHooksClient {

    /** Applies the model's transform for the display context to the pose; models carry none here. */
    public static BakedModel handleCameraTransforms(PoseStack poseStack, BakedModel model, ItemDisplayContext context, boolean leftHand) {
        // Leaves the pose untouched, where Forge returns what the model's applyTransform gives.
        return model;
    }
}
