/*
 * Danmaku item bullet that leaves a trail particle each tick taken from its ButterflyDanmakuItem
 * and, once setHaunting(true) is called, inflicts HauntingEffect from its living owner onto any
 * living entity it hits. The haunting flag is serialized, so it persists with the entity.
 */
package dev.valvalia.gensokyolegacy.content.entity.misc;

import dev.valvalia.danmakuapi.content.entity.ItemBulletEntity;
import dev.valvalia.gensokyolegacy.content.effect.HauntingEffect;
import dev.valvalia.gensokyolegacy.content.item.ghost.ButterflyDanmakuItem;
import dev.valvalia.l2serial.serialization.marker.SerialClass;
import dev.valvalia.l2serial.serialization.marker.SerialField;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

@SerialClass
public class ButterflyDanmakuBulletEntity extends ItemBulletEntity {

	@SerialField
	private boolean haunting = false;

	public ButterflyDanmakuBulletEntity(EntityType<? extends ItemBulletEntity> type, Level level) {
		super(type, level);
	}

	public ButterflyDanmakuBulletEntity(EntityType<? extends ItemBulletEntity> type, LivingEntity owner, Level level) {
		super(type, owner, level);
	}

	public void setHaunting(boolean haunting) {
		this.haunting = haunting;
	}

	@Override
	public void onHitEntity(EntityHitResult result) {
		// The host is resolved before the parent hit logic runs. It is null on the client, when
		// haunting is off, or when the owner is not a LivingEntity, and in each of those cases no
		// effect is applied.
		var host = !level().isClientSide && haunting && getOwner() instanceof LivingEntity owner ? owner : null;
		super.onHitEntity(result);
		if (host != null && result.getEntity() instanceof LivingEntity target) HauntingEffect.inflict(target, host);
	}

	@Override
	public void tick() {
		super.tick();
		if (!(getItem().getItem() instanceof ButterflyDanmakuItem item)) return;
		// The particle sits at half the bounding-box height above the position, so the trail comes
		// from the bullet's middle.
		var center = position().add(0, getBbHeight() / 2.0F, 0);
		level().addParticle(item.trailParticle(), center.x, center.y, center.z, 0.0, 0.0, 0.0);
	}
}
