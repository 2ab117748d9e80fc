/*
 * Places a golden lotus chosen by the configured provider. A large lotus is set as a lower part at
 * the origin and an upper part above. Any other lotus is placed alone.
 */
package dev.valvalia.gensokyolegacy.content.worldgen.feature;

import com.mojang.serialization.Codec;

import dev.valvalia.gensokyolegacy.content.block.nature.GoldenLotusBlock;

import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.SimpleBlockConfiguration;

/**
 * Places a golden lotus where it can grow. A large lotus is a lower half with its upper half
 * above, so it needs air there too.
 */
public class GoldenLotusFeature extends Feature<SimpleBlockConfiguration> {

	public GoldenLotusFeature(Codec<SimpleBlockConfiguration> codec) {
		super(codec);
	}

	@Override
	public boolean m_142674_(FeaturePlaceContext<SimpleBlockConfiguration> ctx) {
		var level = ctx.m_159774_();
		var pos = ctx.m_159777_();
		var state = ctx.m_159778_().toPlace().m_213972_(ctx.m_225041_(), pos);
		// Unlike DoubleBlockFeature, the origin itself need not be air; only survival is checked.
		if (!state.canSurvive(level, pos)) return false;
		// The property is checked before it is read, since reading a property the state lacks
		// throws.
		if (state.m_61138_(GoldenLotusBlock.SIZE) && state.m_61143_(GoldenLotusBlock.SIZE) == GoldenLotusBlock.LARGE) {
			// Needs air above, otherwise nothing is placed.
			if (!level.m_46859_(pos.m_7494_())) return false;
			m_5974_(level, pos, state.m_61124_(GoldenLotusBlock.PART, GoldenLotusBlock.Part.LOWER));
			m_5974_(level, pos.m_7494_(), state.m_61124_(GoldenLotusBlock.PART, GoldenLotusBlock.Part.UPPER));
			return true;
		}
		m_5974_(level, pos, state);
		return true;
	}

}
