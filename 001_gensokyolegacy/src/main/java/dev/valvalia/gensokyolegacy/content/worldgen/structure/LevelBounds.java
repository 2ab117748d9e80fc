/*
 * Holds only a minimum build height and a total height, and answers LevelHeightAccessor queries
 * from those two stored values; of copies both from another accessor.
 */
package dev.valvalia.gensokyolegacy.content.worldgen.structure;

import net.minecraft.world.level.LevelHeightAccessor;

/** A minimal {@link LevelHeightAccessor} carrying just the build-height bounds. */
public record LevelBounds(int minY, int height) implements LevelHeightAccessor {

	public static LevelBounds of(LevelHeightAccessor level) {
		return new LevelBounds(level.m_141937_(), level.m_141928_());
	}

	@Override
	public int m_141937_() {
		return minY;
	}

	@Override
	public int m_141928_() {
		return height;
	}
}
