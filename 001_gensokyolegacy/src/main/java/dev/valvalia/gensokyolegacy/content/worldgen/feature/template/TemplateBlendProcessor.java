/*
 * Holds only static code: the private constructor prevents instances, and isSoft is the single
 * test of which world blocks a template may replace.
 */
package dev.valvalia.gensokyolegacy.content.worldgen.feature.template;

import net.minecraft.world.level.block.state.BlockState;

/**
 * How template blocks blend into the world: soft world blocks give way to the template.
 */
public final class TemplateBlendProcessor {

	private TemplateBlendProcessor() {
	}

	/**
	 * Air and replaceable blocks (plants, snow layers, fluids) are soft, so a template may
	 * overwrite them.
	 */
	public static boolean isSoft(BlockState state) {
		return state.m_60795_() || state.m_247087_();
	}

}
