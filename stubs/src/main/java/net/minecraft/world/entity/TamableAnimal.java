// Stand-in for Minecraft's TamableAnimal (net.minecraft.world.entity): an animal that can be tamed and then has an owner.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public abstract class TamableAnimal extends Animal implements OwnableEntity {

    private boolean tame;
    @Nullable
    private UUID ownerUUID;

    protected TamableAnimal(EntityType<? extends TamableAnimal> type, Level level) {
        super(type, level);
    }

    /** isTame */
    public boolean m_21824_() {
        return tame;
    }

    /** setTame */
    public void m_7105_(boolean tame) {
        this.tame = tame;
    }

    @Nullable
    @Override
    public UUID m_21805_() {
        return ownerUUID;
    }

    /** setOwnerUUID */
    public void m_21816_(@Nullable UUID uuid) {
        ownerUUID = uuid;
    }

    /** getOwner: the living entity of the owner's UUID in this level, or null */
    @Nullable
    @Override
    public LivingEntity m_269323_() {
        if (ownerUUID == null) return null;
        // Any living entity with the owner's UUID counts here, whereas vanilla looks the UUID up
        // only among the level's players.
        for (Entity e : m_9236_().getAllEntities()) {
            if (e instanceof LivingEntity le && ownerUUID.equals(e.m_20148_())) return le;
        }
        return null;
    }
}
