// Stand-in for Minecraft's LookControl (net.minecraft.world.entity.ai.control): turns a mob's head toward what it looks at; looks only.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;

/**
 * Does nothing here; Minecraft's turns the head.
 */
public class LookControl {

    public LookControl(Mob mob) {
    }

    /** setLookAt(entity) */
    public void m_148051_(Entity entity) {
    }

    public void setLookAt(Entity entity, float yMax, float xMax) {
    }
}
