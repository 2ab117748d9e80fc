/*
 * Builds a huge mushroom cap from four stacked square layers around the stem: the lowest spans
 * five by five and the three above it span three by three. Each cap block is drawn from the
 * configuration. If the drawn state has all five face properties, they are reset from the block's
 * offset to the centre column.
 */
package dev.valvalia.gensokyolegacy.content.worldgen.feature.mushroom;

import com.mojang.serialization.Codec;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.HugeMushroomBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.AbstractHugeMushroomFeature;
import net.minecraft.world.level.levelgen.feature.configurations.HugeMushroomFeatureConfiguration;

import org.jetbrains.annotations.NotNull;

/**
 * A huge mushroom with a short stem and a small, four-layer cap.
 */
public class GhostFireMushroomFeature extends AbstractHugeMushroomFeature {
	public GhostFireMushroomFeature(Codec<HugeMushroomFeatureConfiguration> config) {
		super(config);
	}

	@Override
	protected int m_224921_(RandomSource rand) {
		return 3 + rand.m_188503_(2);
	}

	@Override
	protected int m_6794_(int quartMinHeight, int quartMaxHeight, int totalHeight, int y) {
		return 0;
	}

	@Override
	protected void m_213950_(LevelAccessor level, RandomSource rand, BlockPos origin, int totalHeight, BlockPos.@NotNull MutableBlockPos cursor, HugeMushroomFeatureConfiguration config) {
		// radius is never changed, so each side test reduces to the sign of the offset; for
		// example, dx = -2 sets the first side flag and clears the second.
		int radius = 0;
		//Four cap layers starting one below the stem top; the lowest layer is the widest.
		for (int dy = 0; dy < 4; dy++) {
			// With totalHeight 4 the layers sit 3, 4, 5 and 6 blocks above origin.
			int py = totalHeight - 1 + dy;
			int r = dy == 0 ? 2 : 1;
			for (int dx = -r; dx <= r; dx++) {
				for (int dz = -r; dz <= r; dz++) {
					// Chebyshev distance; it equals r only on a layer's outer ring, e.g. (2, -1)
					// on the lowest layer.
					int layerDist = Math.max(Math.abs(dx), Math.abs(dz));
					cursor.m_122154_(origin, dx, py, dz);
					// Positions whose current block passes this test are left untouched.
					if (level.m_8055_(cursor).m_60804_(level, cursor)) continue;
					// A new state is drawn for each position, so blocks within one cap may differ.
					BlockState state = config.f_67740_.m_213972_(rand, origin);
					// States missing any of the five properties are placed as drawn; for the rest,
					// py >= totalHeight + 1 holds only from dy = 2 on, so the second layer gets no
					// up face and the lowest gets one only on its ring.
					if (state.m_61138_(HugeMushroomBlock.f_54130_) && state.m_61138_(HugeMushroomBlock.f_54128_)
							&& state.m_61138_(HugeMushroomBlock.f_54127_) && state.m_61138_(HugeMushroomBlock.f_54129_)
							&& state.m_61138_(HugeMushroomBlock.f_54131_)) {
						//The up face shows on the upper layers and on the rim of the lowest layer.
						state = state
								.m_61124_(HugeMushroomBlock.f_54131_, py >= totalHeight + 1 || (dy == 0 && layerDist == r))
								.m_61124_(HugeMushroomBlock.f_54130_, dx < -radius)
								.m_61124_(HugeMushroomBlock.f_54128_, dx > radius)
								.m_61124_(HugeMushroomBlock.f_54127_, dz < -radius)
								.m_61124_(HugeMushroomBlock.f_54129_, dz > radius);
					}
					this.m_5974_(level, cursor, state);
				}
			}
		}
	}
}
