// Stand-in for Minecraft's OwnableEntity (net.minecraft.world.entity): an entity that may have an owner.
package net.minecraft.world.entity;

import org.jetbrains.annotations.Nullable;

public interface OwnableEntity {

    /** getOwnerUUID */
    @Nullable
    java.util.UUID m_21805_();

    /** getOwner */
    @Nullable
    LivingEntity m_269323_();

    @Nullable
    default LivingEntity getOwner() {
        return m_269323_();
    }
}
