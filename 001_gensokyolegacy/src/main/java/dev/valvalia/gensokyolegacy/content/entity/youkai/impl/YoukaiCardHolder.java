/*
 * Adapts a youkai to the danmaku library's CardHolder, aiming at its m_5448_ entity. center is the
 * youkai's middle, target is the target's middle or a point ahead, and forward is the unit
 * direction between them. The prepare methods build bullets and lasers owned by the youkai without
 * spawning them; shoot is the step that hands one to the level.
 */
package dev.valvalia.gensokyolegacy.content.entity.youkai.impl;

import dev.valvalia.danmakuapi.api.DanmakuBullet;
import dev.valvalia.danmakuapi.api.DanmakuLaser;
import dev.valvalia.danmakuapi.content.entity.ItemBulletEntity;
import dev.valvalia.danmakuapi.content.entity.ItemLaserEntity;
import dev.valvalia.danmakuapi.content.spell.spellcard.CardHolder;
import dev.valvalia.danmakuapi.init.registrate.DanmakuEntities;
import dev.valvalia.fastprojectileapi.entity.SimplifiedProjectile;
import dev.valvalia.gensokyolegacy.content.entity.youkai.YoukaiEntity;

import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

/**
 * The youkai as the caster of its spell card: it shoots from its middle toward its target.
 */
public record YoukaiCardHolder(YoukaiEntity youkai) implements CardHolder {

	@Override
	public Vec3 center() {
		// Raised from m_20182_ by half of m_20206_.
		return youkai.m_20182_().m_82520_(0, youkai.m_20206_() / 2, 0);
	}

	@Override
	public Vec3 forward() {
		var dir = target().m_82546_(center());
		// When the target and center nearly coincide (squared length under 1e-6, a distance under
		// 0.001), the zero-length vector cannot be normalized, so the m_20154_ direction is used
		// instead.
		return dir.m_82556_() < 1e-6 ? youkai.m_20154_() : dir.m_82541_();
	}

	/** The target's middle, or a spot ahead when there is no target. */
	@Override
	public Vec3 target() {
		var target = youkai.m_5448_();
		// With no target, aims 8 blocks along m_20154_ from center.
		if (target == null) return center().m_82549_(youkai.m_20154_().m_82490_(8));
		return target.m_20182_().m_82520_(0, target.m_20206_() / 2, 0);
	}

	@Nullable
	@Override
	public Vec3 targetVelocity() {
		var target = youkai.m_5448_();
		// Null when there is no target.
		return target == null ? null : target.m_20184_();
	}

	@Override
	public RandomSource random() {
		return youkai.m_217043_();
	}

	@Override
	public ItemBulletEntity prepareDanmaku(int life, Vec3 vec, DanmakuBullet type, DyeColor color) {
		var danmaku = new ItemBulletEntity(DanmakuEntities.ITEM_DANMAKU.get(), youkai, youkai.m_9236_());
		// Bullets always start at center, whatever vec is.
		danmaku.m_146884_(center());
		danmaku.setItem(type.get(color).asStack());
		danmaku.setup(type.damage(), life, true, true, vec);
		return danmaku;
	}

	@Override
	public ItemLaserEntity prepareLaser(int life, Vec3 pos, Vec3 vec, float len, DanmakuLaser type, DyeColor color) {
		var danmaku = new ItemLaserEntity(DanmakuEntities.ITEM_LASER.get(), youkai, youkai.m_9236_());
		danmaku.setItem(type.get(color).asStack());
		danmaku.setup(type.damage(), life, len, true, vec);
		// Lasers instead start at the given pos, which is set after setup.
		danmaku.m_146884_(pos);
		return danmaku;
	}

	@Override
	public void shoot(SimplifiedProjectile danmaku) {
		// Nothing prepared enters the world until this call.
		youkai.m_9236_().m_7967_(danmaku);
	}

	@Override
	public LivingEntity self() {
		return youkai;
	}

}
