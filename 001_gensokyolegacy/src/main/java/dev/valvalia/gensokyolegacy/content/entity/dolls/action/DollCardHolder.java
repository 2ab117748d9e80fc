/*
 * Adapts a doll entity and a fixed target position to the CardHolder interface, so spell-card code
 * can spawn bullets and lasers from the doll. Aim comes from targetPos alone, and targetVelocity
 * always returns null. Projectiles are built by prepareDanmaku or prepareLaser, and they only
 * enter the level when passed to shoot.
 */
package dev.valvalia.gensokyolegacy.content.entity.dolls.action;

import dev.valvalia.danmakuapi.api.DanmakuBullet;
import dev.valvalia.danmakuapi.api.DanmakuLaser;
import dev.valvalia.danmakuapi.content.entity.ItemBulletEntity;
import dev.valvalia.danmakuapi.content.entity.ItemLaserEntity;
import dev.valvalia.danmakuapi.content.spell.spellcard.CardHolder;
import dev.valvalia.danmakuapi.init.registrate.DanmakuEntities;
import dev.valvalia.fastprojectileapi.entity.SimplifiedProjectile;
import dev.valvalia.gensokyolegacy.content.entity.dolls.DollEntity;

import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

public record DollCardHolder(DollEntity doll, Vec3 targetPos) implements CardHolder {

	private Level level() {
		return doll.m_9236_();
	}

	@Override
	public Vec3 center() {
		// Offsets doll.m_20182_() upward by half of m_20206_; for example, a value of 1.8 lifts it
		// by 0.9.
		return doll.m_20182_().m_82520_(0, doll.m_20206_() / 2, 0);
	}

	@Override
	public Vec3 forward() {
		var dir = targetPos.m_82546_(center());
		// If the vector from center() to targetPos has an m_82556_ below 1e-6, this returns
		// doll.m_20156_() instead of applying m_82541_ to that vector.
		return dir.m_82556_() < 1e-6 ? doll.m_20156_() : dir.m_82541_();
	}

	@Override
	public Vec3 target() {
		return targetPos;
	}

	@Override
	@Nullable
	public Vec3 targetVelocity() {
		// No velocity is given, so any aiming through this holder rests only on the fixed
		// targetPos.
		return null;
	}

	@Override
	public RandomSource random() {
		return doll.m_217043_();
	}

	@Override
	public ItemBulletEntity prepareDanmaku(int life, Vec3 vec, DanmakuBullet type, DyeColor color) {
		var danmaku = new ItemBulletEntity(DanmakuEntities.ITEM_DANMAKU.get(), doll, level());
		// Bullets start at center(), the same point that forward() aims from.
		danmaku.m_146884_(center());
		danmaku.setItem(type.get(color).asStack());
		danmaku.setup(type.damage(), life, true, true, vec);
		return danmaku;
	}

	@Override
	public ItemLaserEntity prepareLaser(int life, Vec3 pos, Vec3 vec, float len, DanmakuLaser type, DyeColor color) {
		var danmaku = new ItemLaserEntity(DanmakuEntities.ITEM_LASER.get(), doll, level());
		danmaku.setItem(type.get(color).asStack());
		danmaku.setup(type.damage(), life, len, true, vec);
		// Unlike bullets, lasers are placed at the caller's pos, and that position is set after
		// setup.
		danmaku.m_146884_(pos);
		return danmaku;
	}

	@Override
	public void shoot(SimplifiedProjectile danmaku) {
		level().m_7967_(danmaku);
	}

	@Override
	public LivingEntity self() {
		return doll;
	}

}
