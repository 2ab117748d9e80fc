/*
 * Draws the item stored in a gravestone block entity as a FIXED-context item model. Drawing
 * happens only when the stack is non-empty, the block state is the BOTTOM half and the entity has
 * a level; any other case returns without touching the pose stack.
 */
package dev.valvalia.gensokyolegacy.content.block.deco.misc;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.properties.Half;

public class GravestoneRenderer implements BlockEntityRenderer<GravestoneBlockEntity> {

	public GravestoneRenderer(BlockEntityRendererProvider.Context ctx) {
	}

	@Override
	public void m_6922_(GravestoneBlockEntity be, float pTick, PoseStack ms, MultiBufferSource buffer, int light, int overlay) {
		if (be.stack.m_41619_()) return;
		// The upper half never draws, so the item appears only once per two-part gravestone.
		if (be.m_58900_().m_61143_(GravestoneBlock.HALF) != Half.BOTTOM) return;
		Level level = be.m_58904_();
		if (level == null) return;

		Direction facing = be.m_58900_().m_61143_(GravestoneBlock.FACING);
		// The push here and the pop at the end must stay paired, or the translate, rotate and
		// scale leak into whatever renders next.
		ms.m_85836_();
		// Centers the item, then pushes it 2/16 of a block along the facing; facing +X gives x =
		// 0.5 + 0.125 = 0.625 and z = 0.5, at 5/16 height.
		ms.m_85837_(0.5 + facing.m_122429_() * 2.0 / 16, 0.3125, 0.5 + facing.m_122431_() * 2.0 / 16);
		ms.m_252781_(Axis.f_252436_.m_252977_(facing.m_122435_() + 180.0F));
		// The first rotation turns the item by the facing's angle plus 180 degrees; the second
		// tips it 90 degrees about X, and the model is then drawn at half size.
		ms.m_252781_(Axis.f_252529_.m_252977_(90.0F));
		ms.m_85841_(0.5F, 0.5F, 0.5F);

		Minecraft.m_91087_().m_91291_().m_269128_(be.stack, ItemDisplayContext.FIXED, light, overlay, ms, buffer, level, 0);

		ms.m_85849_();
	}

}
