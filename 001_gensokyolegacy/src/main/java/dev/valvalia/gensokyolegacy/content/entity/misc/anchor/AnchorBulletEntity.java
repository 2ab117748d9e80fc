/*
 * Projectile that flies out from a recorded origin and acts on the server and the client in
 * different ways. On the server, each update passes the trail counter through
 * AnchorStorm.shedTrail, keeps the returned value, and erases the bullet once it is farther from
 * the origin than AnchorThrow.STORM.reach(). On the client, each update only spawns swirling
 * particles. A block or entity hit is handled only on the server: it calls an AnchorStorm smash at
 * the hit point, then impact with the owner, then erases the bullet.
 */
package dev.valvalia.gensokyolegacy.content.entity.misc.anchor;

import dev.valvalia.danmakuapi.content.entity.DanmakuHelper;
import dev.valvalia.danmakuapi.content.entity.ItemBulletEntity;
import dev.valvalia.gensokyolegacy.content.item.anchor.AnchorThrow;
import dev.valvalia.gensokyolegacy.init.registrate.GLItems;
import dev.valvalia.l2serial.serialization.SerialClass;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

/**
 * 水锚弹:飞行途中留下尾迹,命中方块或实体时触发 [AnchorStorm] 冲击。
 */

@SerialClass
public class AnchorBulletEntity extends ItemBulletEntity {

	/**
	 * Reference point for the range check, saved with the entity; if configure is never called it
	 * stays at the zero vector, so range is measured from the world origin.
	 */
	@SerialClass.SerialField
	private Vec3 origin = Vec3.f_82478_;
	/**
	 * Owned by AnchorStorm.shedTrail: each server update passes it in and replaces it with the
	 * returned value.
	 */
	@SerialClass.SerialField
	private int trail = 0;

	public AnchorBulletEntity(EntityType<? extends ItemBulletEntity> type, Level level) {
		super(type, level);
	}

	public AnchorBulletEntity(EntityType<? extends ItemBulletEntity> type, LivingEntity shooter, Level level) {
		super(type, shooter, level);
	}

	public void configure(Vec3 origin) {
		this.origin = origin;
	}

	@Override
	public ItemStack m_7846_() {
		return GLItems.ANCHOR_WET.get().m_7968_();
	}

	// 扩大实体命中判定范围
	@Override
	public AABB getBoundingBoxForEntityHit() {
		// Grows the inherited box by 1.0 on every side, so each axis gains 2.0 in total.
		return super.getBoundingBoxForEntityHit().m_82400_(1.0);
	}

	@Override
	public void m_8119_() {
		super.m_8119_();
		// Skips trail, range and particle work once the inherited update has removed the bullet.
		if (m_213877_())
			return;
		if (m_9236_().f_46443_) {
			spawnWaterSwirl();
		} else {
			// 服务端:留下尾迹,超出射程后消失
			trail = AnchorStorm.shedTrail(this, m_19749_(), trail);
			// Straight-line distance, not path length: with origin (0,64,0), a bullet at
			// (30,64,40) is 50 away and is erased if reach is below 50.
			if (m_20182_().m_82554_(origin) > AnchorThrow.STORM.reach()) {
				markErased(false);
			}
		}
	}

	// 客户端:绕飞行方向生成双螺旋水粒子
	private void spawnWaterSwirl() {
		Vec3 v = m_20184_();
		Vec3 fw = v.m_82541_();
		// A zero velocity normalizes to zero and gives no axis to orient the coil around, so
		// nothing is drawn.
		if (fw.m_82556_() == 0)
			return;
		DanmakuHelper.Orientation coil = DanmakuHelper.getOrientation(fw).asNormal();
		Vec3 front = m_20182_().m_82520_(0, m_20206_() / 2, 0);
		int num = 2;
		double radius = 0.75;
		double dec = 3.0;
		// Strand 1 sits half a velocity step behind the front and lags half a tick in phase; each
		// strand emits two particles pi apart. With dec = 3 the angle advances pi/3 per tick, so
		// one turn takes 6 ticks, and each particle drifts at a tenth of its horizontal offset.
		for (int i = 0; i < num; ++i) {
			double iRvs = i * 0.5;
			double baseAng = Math.PI * (f_19797_ - iRvs) / dec;
			Vec3 baseVec = front.m_82546_(v.m_82490_(iRvs));
			for (int j = 0; j < 2; ++j) {
				double ang = baseAng + j * Math.PI;
				Vec3 off = coil.rotate(ang).m_82490_(radius);
				Vec3 pos = baseVec.m_82549_(off);
				m_9236_().m_7106_(ParticleTypes.f_123769_, pos.f_82479_, pos.f_82480_, pos.f_82481_,
						off.f_82479_ * 0.1, 0.0, off.f_82481_ * 0.1);
			}
		}
	}

	@Override
	protected void onHitBlock(BlockHitResult result) {
		if (m_9236_().f_46443_)
			return;
		// The block case passes the struck block position; the entity case below passes the
		// target's position to smashAt instead.
		AnchorStorm.smash(m_9236_(), result.m_82425_());
		AnchorStorm.impact(this, m_19749_());
		markErased(false);
	}

	@Override
	public void onHitEntity(EntityHitResult result) {
		if (m_9236_().f_46443_)
			return;
		AnchorStorm.smashAt(m_9236_(), result.m_82443_().m_20182_());
		AnchorStorm.impact(this, m_19749_());
		markErased(false);
	}
}
