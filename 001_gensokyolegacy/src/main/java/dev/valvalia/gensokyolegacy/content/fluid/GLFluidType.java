/*
 * Forge fluid type that carries a still texture, a flowing texture and an ARGB tint. When Forge
 * sets up the client side, it hands over a ClientGLFluid built on this type.
 */
package dev.valvalia.gensokyolegacy.content.fluid;

import java.util.function.Consumer;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.extensions.common.IClientFluidTypeExtensions;
import net.minecraftforge.fluids.FluidType;

/**
 * A fluid type that knows its own textures and tint; the client look is a ClientGLFluid over it.
 */
public class GLFluidType extends FluidType {

	private final ResourceLocation stillTexture;
	private final ResourceLocation flowingTexture;
	private final int color;

	public GLFluidType(Properties properties, ResourceLocation stillTexture, ResourceLocation flowingTexture, int color) {
		super(properties);
		this.stillTexture = stillTexture;
		this.flowingTexture = flowingTexture;
		this.color = color;
	}

	public ResourceLocation getStillTexture() {
		return stillTexture;
	}

	public ResourceLocation getFlowingTexture() {
		return flowingTexture;
	}

	/**
	 * ARGB.
	 */
	public int getColor() {
		return color;
	}

	@Override
	public void initializeClient(Consumer<IClientFluidTypeExtensions> consumer) {
		// Forge calls this to gather the client extensions; ClientGLFluid receives this instance,
		// so it can read the textures and colour from the getters.
		consumer.accept(new ClientGLFluid(this));
	}

}
