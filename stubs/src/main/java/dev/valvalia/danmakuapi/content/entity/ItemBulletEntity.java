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

public class ItemBulletEntity extends SimplifiedProjectile implements IDanmakuEntity {

    private ItemStack item = ItemStack.f_41583_;
    private float damage;
    private int life;

    public ItemBulletEntity(EntityType<? extends ItemBulletEntity> type, Level level) {
        super(type, level);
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
    public void m_8119_() {
        super.m_8119_();
        if (m_9236_().f_46443_) return;
        if (--life < 0) {
            m_146870_();
            return;
        }
        var owner = m_19749_();
        for (var e : m_9236_().m_6443_(LivingEntity.class, m_20191_(), this::m_5603_)) {
            var source = owner instanceof LivingEntity le ? m_269291_().m_269333_(le) : m_269291_().magic();
            if (e.m_6469_(source, damage) && owner instanceof IYoukaiEntity y) y.onDanmakuHit(e, this);
            m_146870_();
            return;
        }
    }
}
