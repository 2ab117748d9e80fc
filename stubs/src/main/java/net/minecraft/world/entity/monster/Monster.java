// Stand-in for Minecraft's Monster (net.minecraft.world.entity.monster): a hostile mob.
package net.minecraft.world.entity.monster;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

public abstract class Monster extends PathfinderMob implements Enemy {
    protected Monster(EntityType<? extends Monster> type, Level level) {
        super(type, level);
    }

    /** createMonsterAttributes: a mob's attributes with attack damage */
    public static net.minecraft.world.entity.ai.attributes.AttributeSupplier.Builder createMonsterAttributes() {
        return createMobAttributes().m_22266_(net.minecraft.world.entity.ai.attributes.Attributes.f_22281_);
    }

    /** getExperienceReward: a monster gives 5 */
    @Override
    public int m_213860_() {
        return 5;
    }

    /** isDarkEnoughToSpawn: the light at pos is at most a random 0..7 */
    public static boolean m_219009_(ServerLevelAccessor level, BlockPos pos, RandomSource random) {
        // Only this check here; Minecraft also weighs sky light, thunder and the dimension's
        // monster spawn light limits.
        return level.m_45524_(pos, 0) <= random.m_188503_(8);
    }
}
