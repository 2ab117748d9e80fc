/*
 * Each tick, the broom copies the rider's yaw and builds its motion from the rider's input.
 * Forward input is scaled along the look vector, strafe input along the direction 90 degrees off
 * the yaw, and both are multiplied by SPEED. It then moves by the sum. No fields are saved or
 * synced and the GeckoLib controller hook is empty, so a broom holds nothing beyond the base
 * entity state.
 */
package dev.valvalia.gensokyolegacy.content.entity.broom;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * A broom the player rides. It flies where the rider looks while the rider walks forward, and
 * sideways while the rider strafes; it does not fall. A broom nobody rides is gone on the next
 * server tick, since the item that made it is not used up.
 */
public class BroomEntity extends Entity implements GeoEntity {

	/**
	 * Ticks before a dismount request is accepted, so the use that mounted the broom does not also
	 * dismount.
	 */
	private static final int READY_TIME = 10;
	/**
	 * Scales both input axes; the forward and sideways parts are added, not normalised.
	 */
	private static final double SPEED = 0.6;

	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

	public BroomEntity(EntityType<? extends BroomEntity> type, Level level) {
		super(type, level);
		m_20242_(true);
	}

	@Nullable
	public LivingEntity getRider() {
		return m_6688_();
	}

	public boolean readyForUse() {
		// Compared against the entity's own tick counter, so this is true once the counter passes
		// 10.
		return f_19797_ > READY_TIME;
	}

	@Nullable
	@Override
	public LivingEntity m_6688_() {
		// Only a Player passenger is returned, so any other passenger leaves the broom without
		// control.
		return m_146895_() instanceof Player player ? player : null;
	}

	@Override
	public void m_8119_() {
		super.m_8119_();
		// Removal runs only on the server and comes before the rider lookup, so a broom that is
		// removed does not move on that tick.
		if (!m_9236_().f_46443_ && !m_20160_()) {
			m_146870_();
			return;
		}
		LivingEntity rider = getRider();
		if (rider == null) return;
		m_146922_(rider.m_146908_());
		// Forward input flies along the full look vector, so looking up climbs; strafing moves
		// level and sideways.
		Vec3 forward = rider.m_20154_().m_82490_(rider.f_20902_ * SPEED);
		// Yaw minus 90 gives a level direction at right angles to where the rider faces, with no
		// vertical part.
		Vec3 side = Vec3.m_82498_(0, rider.m_146908_() - 90).m_82490_(rider.f_20900_ * SPEED);
		Vec3 move = forward.m_82549_(side);
		m_20256_(move);
		m_6478_(MoverType.SELF, move);
	}

	/**
	 * The data, load and save hooks are all empty, so the broom carries nothing across saves.
	 */
	@Override
	protected void m_8097_() {
	}

	@Override
	protected void m_7378_(CompoundTag tag) {
	}

	@Override
	protected void m_7380_(CompoundTag tag) {
	}

	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return cache;
	}

}
