/*
 * A thrown bullet that slows and falls each tick and breaks on blocks. On its first entity hit it
 * damages a living target and swaps the item in that target's hand for a wrapped form. Both the
 * damage and the one-hit flag are serial fields, so a reloaded projectile keeps them.
 */
package dev.valvalia.gensokyolegacy.content.entity.misc;

import dev.valvalia.danmakuapi.content.entity.ItemBulletEntity;
import dev.valvalia.fastprojectileapi.entity.ProjectileMovement;
import dev.valvalia.gensokyolegacy.content.item.nue.UfoItem;
import dev.valvalia.l2serial.serialization.SerialClass;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.entity.PartEntity;

@SerialClass
public class NueTridentProjectile extends ItemBulletEntity {

	private static final float DAMAGE = 8;

	@SerialClass.SerialField
	private boolean dealtDamage = false;

	@SerialClass.SerialField
	private float damage = DAMAGE;

	public NueTridentProjectile(EntityType<? extends ItemBulletEntity> pEntityType, Level pLevel) {
		super(pEntityType, pLevel);
	}

	public NueTridentProjectile(EntityType<? extends ItemBulletEntity> pEntityType, LivingEntity pShooter, Level pLevel) {
		super(pEntityType, pShooter, pLevel);
	}

	public void setDamage(float damage) {
		this.damage = damage;
	}

	/**
	 * Each tick keeps 99% of the velocity and takes 0.05 off y; for example, (1, 0, 0) becomes
	 * (0.99, -0.05, 0).
	 */
	protected ProjectileMovement updateVelocity(Vec3 vec, Vec3 pos) {
		return ProjectileMovement.of(vec.scale(0.99).subtract(0, 0.05, 0));
	}

	@Override
	public AABB getBoundingBoxForEntityHit() {
		// Grows the hit box by 0.2 on every side, so close passes still count as hits.
		return super.getBoundingBoxForEntityHit().inflate(0.2D);
	}

	@Override
	protected void onHitBlock(BlockHitResult result) {
		if (!this.level().isClientSide) {
			this.level().playSound(null, this, SoundEvents.TRIDENT_HIT_GROUND, SoundSource.PLAYERS, 1.0F, 1.0F);
			markErased(false);
		}
	}

	@Override
	public void onHitEntity(EntityHitResult result) {
		if (this.level().isClientSide || dealtDamage) {
			return;
		}
		// Set before any other work, so a later hit callback returns early and at most one entity
		// is hurt.
		dealtDamage = true;
		Entity target = result.getEntity();
		// Multipart pieces are walked up to their root entity, so the damage and the item swap
		// land on the whole mob.
		while (target instanceof PartEntity<?> part) {
			target = part.getParent();
		}
		if (target instanceof LivingEntity living) {
			Entity owner = getOwner();
			living.hurt(damageSources().thrown(this, owner), damage);
			this.level().playSound(null, this, SoundEvents.TRIDENT_HIT, SoundSource.PLAYERS, 1.0F, 1.0F);
			convert(living);
		}
		// The projectile is erased even when the target is not living.
		markErased(false);
	}

	private static void convert(LivingEntity target) {
		InteractionHand hand = InteractionHand.MAIN_HAND;
		ItemStack held = target.getMainHandItem();
		// The main hand is used unless it is empty; only then is the off hand tried.
		if (held.isEmpty()) {
			hand = InteractionHand.OFF_HAND;
			held = target.getOffhandItem();
		}
		// Stacks that are already wrapped are left alone, so a second hit never wraps them twice.
		if (held.isEmpty() || held.getItem() instanceof UfoItem) return;
		target.setItemInHand(hand, UfoItem.wrap(held, target.getRandom()));
		if (target instanceof Mob mob) {
			var slot = hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND;
			mob.setGuaranteedDrop(slot);
		}
		if (target instanceof Player pl) {
			pl.stopUsingItem();
		}
	}

}
