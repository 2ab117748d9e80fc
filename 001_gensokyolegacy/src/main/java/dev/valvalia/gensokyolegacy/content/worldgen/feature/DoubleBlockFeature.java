/*
 * Places a block at the origin, or a two-high block as a bottom and a top half. The chosen state
 * must survive at the origin, and each placed position must be air. A failed check places nothing
 * and returns false.
 */
package dev.valvalia.gensokyolegacy.content.worldgen.feature;

import com.mojang.serialization.Codec;

import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.Half;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.SimpleBlockConfiguration;

/**
 * Places a two-block-high block: its bottom half at the origin and its top half above, both into
 * air; a block without halves is placed alone.
 */
public class DoubleBlockFeature extends Feature<SimpleBlockConfiguration> {

	public DoubleBlockFeature(Codec<SimpleBlockConfiguration> codec) {
		super(codec);
	}

	@Override
	public boolean m_142674_(FeaturePlaceContext<SimpleBlockConfiguration> ctx) {
		var level = ctx.m_159774_();
		var pos = ctx.m_159777_();
		// The provider picks the state for this position with the feature's random source.
		var state = ctx.m_159778_().toPlace().m_213972_(ctx.m_225041_(), pos);
		// Both checks come before any block is set, so a failed placement leaves nothing behind.
		if (!level.m_46859_(pos) || !state.canSurvive(level, pos)) return false;
		// States without the half property are placed alone, with no need for air above.
		if (!state.m_61138_(BlockStateProperties.f_61402_)) {
			m_5974_(level, pos, state);
			return true;
		}
		// The space above must be air before either half is placed, so no lone bottom half is
		// left.
		if (!level.m_46859_(pos.m_7494_())) return false;
		m_5974_(level, pos, state.m_61124_(BlockStateProperties.f_61402_, Half.BOTTOM));
		m_5974_(level, pos.m_7494_(), state.m_61124_(BlockStateProperties.f_61402_, Half.TOP));
		return true;
	}

}
