/*
 * Client fluid extension that forwards the still and flowing textures and the base tint to the
 * wrapped GLFluidType. For a stack, it uses the potion colour stored on that stack when there is
 * one.
 */
package dev.valvalia.gensokyolegacy.content.fluid;

import dev.valvalia.gensokyolegacy.util.PotionData;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.extensions.common.IClientFluidTypeExtensions;
import net.minecraftforge.fluids.FluidStack;

public record ClientGLFluid(GLFluidType type) implements IClientFluidTypeExtensions {

	@Override
	public ResourceLocation getStillTexture() {
		return type.getStillTexture();
	}

	@Override
	public ResourceLocation getFlowingTexture() {
		return type.getFlowingTexture();
	}

	@Override
	public int getTintColor() {
		return type.getColor();
	}

	@Override
	public int getTintColor(FluidStack stack) {
		PotionData contents = PotionData.read(stack);
		if (!contents.isEmpty()) {
			int c = contents.getColor();
			// A colour of -1 means no colour, so the type's colour is used instead; any other
			// value is forced fully opaque, so 0x3366cc becomes 0xff3366cc.
			if (c != -1) return 0xff000000 | c;
		}
		return type.getColor();
	}
}
