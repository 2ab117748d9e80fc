// Stand-in for the danmaku library's ItemBulletEntity (dev.valvalia.danmakuapi.content.entity): a bullet shown as an item; it flies for its life and hurts the first living entity it touches.
package dev.valvalia.danmakuapi.content.entity;

import dev.valvalia.danmakuapi.api.IDanmakuEntity;
import dev.valvalia.danmakuapi.api.IYoukaiEntity;
import dev.valvalia.fastprojectileapi.entity.SimplifiedProjectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class ItemBulletEntity extends SimplifiedProjectile implements IDanmakuEntity, net.minecraft.world.entity.projectile.ItemSupplier {

    private ItemStack item = ItemStack.f_41583_;
    /** Drives the bullet when set: each tick it heads for where the mover puts it next. */
    @org.jetbrains.annotations.Nullable
    public dev.valvalia.danmakuapi.content.spell.mover.DanmakuMover mover;
    private float damage;
    private int life;

    public ItemBulletEntity(EntityType<? extends ItemBulletEntity> type, Level level) {
        super(type, level);
    }

    /** A bullet at a place, with no owner yet. */
    public ItemBulletEntity(EntityType<? extends ItemBulletEntity> type, double x, double y, double z, Level level) {
        this(type, level);
        m_6034_(x, y, z);
    }

    public void setOwner(@org.jetbrains.annotations.Nullable net.minecraft.world.entity.Entity owner) {
        m_5602_(owner);
    }

    /** A bullet shot by owner, starting at its eyes. */
    public ItemBulletEntity(EntityType<? extends ItemBulletEntity> type, LivingEntity owner, Level level) {
        this(type, level);
        m_5602_(owner);
        m_146884_(owner.m_146892_());
    }

    public void setItem(ItemStack item) {
        this.item = item;
    }

    /** getItem */
    @Override
    public ItemStack m_7846_() {
        return getItem();
    }

    public ItemStack getItem() {
        return item;
    }


    /** Damage, ticks to live and velocity; the two flags are not used by this stand-in. */
    public void setup(float damage, int life, boolean noGravity, boolean bypassWall, Vec3 vel) {
        this.damage = damage;
        this.life = life;
        m_20256_(vel);
    }

    @Override
    protected dev.valvalia.fastprojectileapi.entity.ProjectileMovement updateVelocity(Vec3 vec, Vec3 pos) {
        if (mover == null) return super.updateVelocity(vec, pos);
        return dev.valvalia.fastprojectileapi.entity.ProjectileMovement.of(mover.pos(f_19797_ + 1).m_82546_(pos));
    }

    /** tick: flies (hitting what is on its way), then runs out of life */
    @Override
    public void m_8119_() {
        super.m_8119_();
        if (m_9236_().f_46443_ || m_213877_()) return;
        if (--life < 0) m_146870_();
    }

    /** Only living things are hit. */
    @Override
    protected boolean m_5603_(net.minecraft.world.entity.Entity target) {
        return target instanceof LivingEntity && super.m_5603_(target);
    }

    /** onHitEntity: hurts the target by the bullet's damage (a character owner is told of a hit), then the bullet is erased */
    @Override
    public void onHitEntity(net.minecraft.world.phys.EntityHitResult result) {
        if (m_9236_().f_46443_) return;
        var owner = m_19749_();
        if (result.m_82443_() instanceof LivingEntity e) {
            // The bullet hits, on behalf of its owner.
            var source = m_269291_().indirectMagic(this, owner);
            if (e.m_6469_(source, damage) && owner instanceof IYoukaiEntity y) y.onDanmakuHit(e, this);
        }
        markErased(false);
    }

    /** onHitBlock: the bullet is erased */
    @Override
    protected void onHitBlock(net.minecraft.world.phys.BlockHitResult result) {
        markErased(true);
    }

    /** markErased: the bullet is gone; collision tells whether it hit something solid */
    public void markErased(boolean collision) {
        m_146870_();
    }
}
