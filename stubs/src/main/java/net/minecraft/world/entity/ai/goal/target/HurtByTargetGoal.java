// Stand-in for Minecraft's HurtByTargetGoal (net.minecraft.world.entity.ai.goal.target): targets whatever last hurt the mob, and may call its kind to do the same.
package net.minecraft.world.entity.ai.goal.target;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;

public class HurtByTargetGoal extends Goal {
    private final PathfinderMob mob;
    private final Class<?>[] toIgnoreDamage;
    private boolean alertSameType;
    private int timestamp;

    /** Attackers of one of the classes given are not retaliated against. */
    public HurtByTargetGoal(PathfinderMob mob, Class<?>... toIgnoreDamage) {
        this.mob = mob;
        this.toIgnoreDamage = toIgnoreDamage;
        m_7021_(EnumSet.of(Flag.TARGET));
    }

    /** setAlertOthers: mobs of the same class nearby take the attacker as their target too */
    public HurtByTargetGoal setAlertOthers() {
        alertSameType = true;
        return this;
    }

    /** canUse: hurt by a living mob since the last time this goal started */
    @Override
    public boolean m_8036_() {
        LivingEntity attacker = mob.m_21188_();
        // Minecraft also puts the attacker through its combat targeting test; here only life and
        // the ignore list count.
        if (attacker == null || !attacker.m_6084_() || mob.m_21213_() == timestamp) return false;
        for (Class<?> cls : toIgnoreDamage) if (cls.isInstance(attacker)) return false;
        return true;
    }

    @Override
    public boolean m_8045_() {
        LivingEntity target = mob.m_5448_();
        return target != null && target.m_6084_();
    }

    @Override
    public void m_8056_() {
        LivingEntity attacker = mob.m_21188_();
        timestamp = mob.m_21213_();
        mob.m_6710_(attacker);
        if (!alertSameType) return;
        double range = mob.m_21133_(Attributes.FOLLOW_RANGE);
        // Minecraft's search box reaches only 10 blocks up and down and skips mobs allied to the
        // attacker; this one grows by the follow range every way.
        for (Mob other : mob.m_9236_().m_6443_(mob.getClass(), mob.m_20191_().m_82400_(range), e -> e != mob && e.m_5448_() == null))
            other.m_6710_(attacker);
    }
}
