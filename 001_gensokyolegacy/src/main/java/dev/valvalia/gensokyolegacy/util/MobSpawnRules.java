package dev.valvalia.gensokyolegacy.util;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.ServerLevelAccessor;

/**
 * Spawn predicates for animal and hostile mobs.
 */
public final class MobSpawnRules {

	/**
	 * Animals: the block below must be in the spawnable-ground tag, and the raw brightness
	 * must be above 8 unless the spawn type ignores light.
	 */
	public static boolean onLitAnimalGround(EntityType<?> type, LevelAccessor level, MobSpawnType spawnType, BlockPos pos, RandomSource random) {
		// Brightness must be strictly above 8, so 8 fails and 9 passes.
		boolean lit = ignoresLightRequirements(spawnType) || level.m_45524_(pos, 0) > 8;
		return level.m_8055_(pos.m_7495_()).m_204336_(BlockTags.f_184228_) && lit;
	}

	private static boolean ignoresLightRequirements(MobSpawnType type) {
		// spawn types that skip the light check
		return switch (type) {
			// This list applies to both animals and hostiles. Any type not listed, such as
			// NATURAL, must pass the light check.
			case SPAWNER, COMMAND, EVENT, TRIGGERED, JOCKEY, REINFORCEMENT, MOB_SUMMONED, DISPENSER -> true;
			default -> false;
		};
	}

	/**
	 * Hostiles: not on peaceful, dark enough unless the spawn type ignores light, and the
	 * generic mob spawn rules.
	 */
	public static boolean hostileGround(EntityType<? extends Mob> type, ServerLevelAccessor level, MobSpawnType spawnType, BlockPos pos, RandomSource random) {
		// Peaceful rejects every spawn type. The generic Mob check applies whether or not light is
		// skipped.
		return level.m_46791_() != Difficulty.PEACEFUL && (ignoresLightRequirements(spawnType) || Monster.m_219009_(level, pos, random))
				&& Mob.m_217057_(type, level, spawnType, pos, random);
	}

	private MobSpawnRules() {
	}

}
