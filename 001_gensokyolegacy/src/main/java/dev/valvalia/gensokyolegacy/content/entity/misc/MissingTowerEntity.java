package dev.valvalia.gensokyolegacy.content.entity.misc;

import dev.valvalia.gensokyolegacy.content.attachment.index.IndexStorage;
import dev.valvalia.gensokyolegacy.content.attachment.index.MissingTowerManager;
import dev.valvalia.gensokyolegacy.content.attachment.index.MissingTowerState;

import java.util.Objects;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

/**
 * The missing tower as a world entity. It is bound to the tower state of its owner: while
 * the tower lies on the ground it stays at the stored position, while it is carried it
 * follows the owner. Right-clicking it tries to pick it up. It discards itself once the
 * stored state no longer refers to it.
 */
public class MissingTowerEntity extends Entity {
	/**
	 * Squared below, so 128 blocks gives a cutoff of 16384.
	 */
	private static final double RENDER_RANGE = 128.0;

	@Nullable
	private UUID owner;

	public MissingTowerEntity(EntityType<? extends MissingTowerEntity> type, Level level) {
		super(type, level);
		// Moved only by the tick code, never by physics or gravity.
		this.noPhysics = true;
		this.setNoGravity(true);
	}

	/**
	 * Must be set before the first server tick, or that tick discards the entity.
	 */
	public void setOwner(UUID owner) {
		this.owner = owner;
	}

	@Nullable
	public UUID getOwnerId() {
		return owner;
	}

	@Override
	protected void defineSynchedData() {
	}

	@Override
	public void tick() {
		super.tick();
		// All tower logic runs on the server; the client only renders the synced position.
		if (!level().isClientSide && level() instanceof ServerLevel level) {
			var storage = IndexStorage.get(level);
			MissingTowerState state = owner == null ? null : storage.getTower(owner);
			// Discarded when the state is gone, points to another entity, or belongs to another
			// dimension.
			if (state == null || !Objects.equals(state.entity(), this.getUUID()) || !state.dim().equals(level.dimension().location())) {
				this.discard();
				return;
			}
			if (!state.carried()) {
				// Stay at the stored ground position.
				Vec3 shrine = Vec3.atBottomCenterOf(state.pos()).add(0, 0.35, 0);
				this.setDeltaMovement(Vec3.ZERO);
				// Repositions only when more than 0.01 blocks off (squared 1e-4), so a resting
				// tower is not moved every tick. Block (10, 64, -3) gives (10.5, 64.35, -2.5).
				if (this.position().distanceToSqr(shrine) > 1e-4) {
					this.setPos(shrine.x, shrine.y, shrine.z);
				}
				return;
			}
			// Carried: follow the owner while they are alive, in this level and within range.
			ServerPlayer ply = owner == null ? null : level.getServer().getPlayerList().getPlayer(owner);
			// 1024 is 32 blocks squared.
			if (ply == null || ply.isDeadOrDying() || ply.level() != level || ply.distanceToSqr(this) > 1024) {
				// Owner gone, dead or too far: put the tower on the ground.
				MissingTowerManager.setGround(state, level, Vec3.atBottomCenterOf(ply == null ? this.blockPosition() : ply.blockPosition()));
				// Progress is synced only when the owner is online.
				if (ply != null) MissingTowerManager.syncProgress(ply);
				return;
			}
			follow(ply);
			// Position is stored every 10 ticks rather than every tick.
			if (this.tickCount % 10 == 0) MissingTowerManager.syncPos(state, this.blockPosition());
		}
	}

	/// Glides toward a spot slightly behind the owner at 0.8 of their eye height.
	private void follow(Player player) {
		Vec3 look = player.getLookAngle();
		Vec3 forward = new Vec3(look.x, 0, look.z);
		// Looking straight up or down leaves almost no horizontal look, so yaw gives the
		// direction.
		if (forward.lengthSqr() < 1e-4) forward = Vec3.directionFromRotation(0, player.getYRot());
		forward = forward.normalize();
		// With eye height 1.62 the target is 1.296 above the feet and 0.55 behind.
		Vec3 target = player.position().subtract(forward.scale(0.55)).add(0, player.getEyeHeight() * 0.8, 0);
		Vec3 offset = target.subtract(this.position());
		double dist = offset.length();
		// A quarter of the distance per tick, capped at 0.6: 1 block gives 0.25, 4 blocks give
		// 0.6.
		double speed = Math.min(dist * 0.25, 0.6);
		Vec3 desired = dist < 1e-4 ? Vec3.ZERO : offset.scale(speed / dist);
		// Moves only 20% toward the desired velocity each tick, which smooths turns.
		Vec3 next = this.getDeltaMovement().lerp(desired, 0.2);
		// Limit horizontal velocity toward the owner so it does not bring the tower
		// closer than 5 blocks.
		Vec3 away = horizontal(this.position().subtract(player.position()));
		double awayDist = away.length();
		if (awayDist > 1e-4) {
			Vec3 outward = away.scale(1 / awayDist);
			// radial is the inward horizontal speed and reach is the room left before 5 blocks. At
			// 6 blocks reach is 1, so 1.5 inward is cut to 1; at 5 blocks or closer no inward
			// motion remains.
			double radial = -next.dot(outward);
			double reach = Math.max(0, awayDist - 5);
			if (radial > reach)
				next = next.add(outward.scale(radial - reach));
		}
		this.setDeltaMovement(next);
		this.move(MoverType.SELF, next);
	}

	private static Vec3 horizontal(Vec3 v) {
		return new Vec3(v.x, 0, v.z);
	}

	@Override
	public InteractionResult interact(Player player, InteractionHand hand) {
		// The client only reports success; pickup is decided on the server.
		if (this.level().isClientSide) return InteractionResult.SUCCESS;
		if (player instanceof ServerPlayer sp && this.level() instanceof ServerLevel level)
			return MissingTowerManager.pickup(sp, level, this) ? InteractionResult.CONSUME : InteractionResult.FAIL;
		return InteractionResult.PASS;
	}

	@Override
	public boolean isPickable() {
		return true;
	}

	@Override
	public boolean isPushable() {
		return false;
	}

	@Override
	public boolean isAttackable() {
		return false;
	}

	@Override
	public boolean canBeCollidedWith() {
		// Can be aimed at for interaction but never blocks movement.
		return false;
	}

	@Override
	public boolean fireImmune() {
		return true;
	}

	@Override
	public boolean isInvulnerableTo(DamageSource source) {
		return true;
	}

	@Override
	public boolean canChangeDimensions() {
		return false;
	}

	@Override
	public boolean shouldRenderAtSqrDistance(double distance) {
		return distance < RENDER_RANGE * RENDER_RANGE;
	}

	@Override
	protected void readAdditionalSaveData(CompoundTag tag) {
		// Without an Owner tag the owner stays null, and the next server tick discards the entity.
		this.owner = tag.hasUUID("Owner") ? tag.getUUID("Owner") : null;
	}

	@Override
	protected void addAdditionalSaveData(CompoundTag tag) {
		if (owner != null) tag.putUUID("Owner", owner);
	}

}
