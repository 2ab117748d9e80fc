/*
 * Draws a plate's stored item on the client, turned to follow the facing property read from the
 * block state. It returns early when the stack passes m_41619_ or the block entity has no level.
 * Otherwise it pushes a pose, moves, rotates and scales it, draws the stack with the FIXED display
 * context, then pops the pose.
 */
package dev.valvalia.gensokyolegacy.content.block.functional.plate;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

public class PlateRenderer implements BlockEntityRenderer<PlateBlockEntity> {

	public PlateRenderer(BlockEntityRendererProvider.Context ctx) {

	}

	@Override
	public void m_6922_(PlateBlockEntity be, float pTick, PoseStack ms, MultiBufferSource buffer, int light, int overlay) {
		if (be.stack.m_41619_()) return;
		Level level = be.m_58904_();
		if (level == null) return;
		var facing = be.m_58900_().m_61143_(BlockStateProperties.f_61374_);
		ms.m_85836_();
		// 0.5 centres the item on X and Z, and 0.0625 is one sixteenth of a block, the height of
		// PlateBlock's one-unit shape.
		ms.m_85837_(0.5, 0.0625, 0.5);
		// Two rotations follow: the facing's angle plus 180 degrees, then a fixed 90 degrees about
		// a second axis.
		ms.m_252781_(Axis.f_252436_.m_252977_(facing.m_122435_() + 180));
		ms.m_252781_(Axis.f_252529_.m_252977_(90));
		ms.m_85841_(0.5f, 0.5f, 0.5f);
		var renderer = Minecraft.m_91087_().m_91291_();
		renderer.m_269128_(be.stack, ItemDisplayContext.FIXED,
				light, overlay, ms, buffer, level, 0
		);
		// Pops the pose pushed at the start; each push here has exactly one matching pop, so later
		// renders are unaffected.
		ms.m_85849_();
	}

}
