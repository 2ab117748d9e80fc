// Stand-in for Minecraft's LookAtPlayerGoal (net.minecraft.world.entity.ai.goal): turns the mob's head to a nearby entity; looks only, so it never starts here.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

public class LookAtPlayerGoal extends Goal {

    /**
     * All three arguments are ignored.
     */
    public LookAtPlayerGoal(Mob mob, Class<? extends LivingEntity> lookAt, float distance) {
    }

    @Override
    public boolean m_8036_() {
        return false;
    }
}
