/*
 * Drives a flying doll mob that spawns with random gear, groups under a leader doll, and is
 * stunned when its guard is beaten. Spawn grouping picks a leader through shared GroupData, and
 * dolls without one poll for nearby leaders on a cooldown. The leader UUID is synced, so the leash
 * check in targeting and in each server tick can resolve it. A blocked hit or a shield-disabling
 * attacker starts a stun timer that turns off AI, zeroes movement input and drives the main
 * animation and client smoke. Attacks broadcast entity events that the client turns into triggered
 * one-shot animations.
 */
package dev.valvalia.gensokyolegacy.content.entity.dolls;

import dev.valvalia.gensokyolegacy.content.entity.dolls.goals.FollowStrayLeaderGoal;
import dev.valvalia.gensokyolegacy.content.entity.dolls.goals.HoverStrollGoal;
import dev.valvalia.gensokyolegacy.content.entity.dolls.goals.StrayMeleeAttackGoal;
import dev.valvalia.gensokyolegacy.content.entity.dolls.impl.DollOneShotController;
import dev.valvalia.gensokyolegacy.content.item.doll.DollShieldItem;
import dev.valvalia.gensokyolegacy.init.GensokyoLegacy;
import dev.valvalia.gensokyolegacy.init.registrate.GLItems;
import dev.valvalia.gensokyolegacy.init.registrate.GLParticles;

import java.util.Optional;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.phys.Vec3;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * A stray doll. Supports slap and lance attacks, can carry a mini-shield,
 * and follows a nearby leader doll, dropping targets too far from that leader.
 */
public class StrayDollEntity extends StrayFlyingMob implements GeoEntity {

	public static final ResourceLocation TYPE = GensokyoLegacy.loc("stray_doll");

	/**
	 * Synced so clients see the leader link; an empty value means no leader, and a value equal to
	 * this doll's own UUID marks it as a leader.
	 */
	private static final EntityDataAccessor<Optional<UUID>> DATA_LEADER =
			SynchedEntityData.defineId(StrayDollEntity.class, EntityDataSerializers.OPTIONAL_UUID);
	/**
	 * Synced copy of the stun state, read by client-side animation, smoke and travel; the
	 * countdown itself lives only in stunTicks on the server.
	 */
	private static final EntityDataAccessor<Boolean> DATA_STUNNED =
			SynchedEntityData.defineId(StrayDollEntity.class, EntityDataSerializers.BOOLEAN);

	/**
	 * The leash is measured from the leader to the target and compared squared: 24 blocks gives
	 * 576, so a target 20 blocks from the leader (400) is kept and one 25 blocks away (625) is
	 * dropped.
	 */
	private static final int LEADER_LEASH = 24;
	private static final double LEADER_LEASH_SQ = LEADER_LEASH * LEADER_LEASH;
	private static final int LEADER_SEARCH_RANGE = 8;
	private static final double LEADER_SEARCH_RANGE_SQ = LEADER_SEARCH_RANGE * LEADER_SEARCH_RANGE;
	/**
	 * Ticks to wait after a search that found no leader before searching again.
	 */
	private static final int LEADER_SEARCH_COOLDOWN = 100;
	/**
	 * rollEquipment reads these as consecutive bands of one roll, so together they must stay at or
	 * below 1; the remaining 0.2 leaves the hand empty.
	 */
	private static final float SPEAR_CHANCE = 0.4f;
	private static final float SHIELD_CHANCE = 0.4f;
	private static final int STUN_TICKS = 100;
	private static final int STUN_SMOKE_INTERVAL = 2;
	private static final int STUN_SMOKE_COUNT = 2;

	/** Entity event id broadcast when the doll's shield gets disabled. */
	private static final byte EVENT_SHIELD_BREAK = 30;

	private static final RawAnimation IDLE = RawAnimation.begin().thenLoop("DStoy_idle");
	private static final RawAnimation FLY = RawAnimation.begin().thenLoop("DStoy_fly");
	private static final RawAnimation WINK = RawAnimation.begin().thenLoop("DStoy_wink");
	private static final RawAnimation ATTACK = RawAnimation.begin().thenPlay("Dstoy_attack");
	private static final RawAnimation SLAP = RawAnimation.begin().thenPlay("Dstoy_slapattack");
	private static final RawAnimation SHIELD = RawAnimation.begin().thenLoop("Dstoy_shield");
	private static final RawAnimation STUNNED = RawAnimation.begin()
			.thenPlay("Dstoy_wrong_start").thenLoop("Dstoy_wrong");
	private static final RawAnimation STUN_END = RawAnimation.begin().thenPlay("Dstoy_wrong_end");

	/**
	 * Resolved leader entity, reused while it is alive and matches DATA_LEADER; setLeader and
	 * loading clear it so getLeader resolves a changed UUID afresh.
	 */
	@Nullable
	private StrayDollEntity cachedLeader;
	private int leaderSearchCooldown;
	private int stunTicks;
	/** True while the stun end animation still has to play out. */
	private boolean stunAnimEnding;

	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

	public StrayDollEntity(EntityType<? extends StrayDollEntity> type, Level level) {
		super(type, level);
	}

	public static AttributeSupplier.Builder createAttributes() {
		return Monster.createMonsterAttributes()
				.add(Attributes.MAX_HEALTH, 20)
				.add(Attributes.ATTACK_DAMAGE, 2)
				.add(Attributes.MOVEMENT_SPEED, 0.25)
				.add(Attributes.FLYING_SPEED, 0.3)
				.add(Attributes.FOLLOW_RANGE, 16);
	}

	@Override
	protected void defineSynchedData() {
		super.defineSynchedData();
		entityData.define(DATA_LEADER, Optional.empty());
		entityData.define(DATA_STUNNED, false);
	}

	@Override
	public SpawnGroupData finalizeSpawn(ServerLevelAccessor level, DifficultyInstance difficulty,
	                                    MobSpawnType reason, @Nullable SpawnGroupData spawnData, @Nullable CompoundTag pTag) {
		spawnData = super.finalizeSpawn(level, difficulty, reason, spawnData, pTag);
		// Dolls spawned together share one GroupData passed from spawn to spawn; a new one is made
		// when the incoming data is absent or of another type.
		var group = spawnData instanceof GroupData g ? g : new GroupData();
		group.count++;
		// Only the second doll of a group promotes itself: counts go 1, 2, 3, so the first and
		// third dolls stay followers and later find the leader through tickLeaderSearch.
		if (group.count == 2) {
			becomeLeader();
		}
		rollEquipment();
		return group;
	}

	private void rollEquipment() {
		// One roll picks the hand item: below 0.4 a lance, from 0.4 up to 0.8 a mini-shield,
		// otherwise nothing; for example 0.55 gives a shield and 0.9 leaves the hand empty.
		float roll = random.nextFloat();
		if (roll < SPEAR_CHANCE) {
			setItemSlot(EquipmentSlot.MAINHAND, GLItems.DOLL_LANCE.asStack());
		} else if (roll < SPEAR_CHANCE + SHIELD_CHANCE) {
			setItemSlot(EquipmentSlot.MAINHAND, GLItems.MINI_SHIELD.asStack());
		}
	}

	// --- Leader relationship -------------------------------------------------

	@Nullable
	public UUID getLeaderUUID() {
		return entityData.get(DATA_LEADER).orElse(null);
	}

	public boolean isLeader() {
		return getUUID().equals(getLeaderUUID());
	}

	@Nullable
	public StrayDollEntity getLeader() {
		var id = getLeaderUUID();
		// A doll that leads itself has no leader to follow, so this returns null rather than
		// itself.
		if (id == null || id.equals(getUUID())) return null;
		if (cachedLeader != null && cachedLeader.isAlive() && id.equals(cachedLeader.getUUID())) {
			return cachedLeader;
		}
		cachedLeader = null;
		// The lookup only works on the server; on the client the cache stays null, so getLeader
		// returns null there and leash checks pass.
		if (level() instanceof ServerLevel server && server.getEntity(id) instanceof StrayDollEntity leader
				&& leader != this && leader.isAlive()) {
			cachedLeader = leader;
		}
		return cachedLeader;
	}

	protected boolean m_8028_() {
		return true;
	}

	private void becomeLeader() {
		if (isLeader()) return;
		setLeader(getUUID());
	}

	private void setLeader(@Nullable UUID leader) {
		// Clearing the cache forces getLeader to resolve the new UUID instead of returning the old
		// entity.
		entityData.set(DATA_LEADER, Optional.ofNullable(leader));
		cachedLeader = null;
	}

	private void tickLeaderSearch() {
		// Any stored leader UUID, own or another's, skips the search and resets the cooldown, so a
		// search runs at once if the UUID is ever cleared.
		if (isLeader() || getLeaderUUID() != null) {
			leaderSearchCooldown = 0;
			return;
		}
		if (leaderSearchCooldown > 0) {
			leaderSearchCooldown--;
			return;
		}
		StrayDollEntity best = null;
		// Starting at the squared range trims the box query, whose corners reach beyond 8 blocks,
		// down to a sphere; because of <= a tie goes to the later entity in the list.
		double bestSqr = LEADER_SEARCH_RANGE_SQ;
		for (var other : level().getEntitiesOfClass(StrayDollEntity.class,
				getBoundingBox().inflate(LEADER_SEARCH_RANGE),
				e -> e != this && e.isAlive() && e.isLeader())) {
			double dist = distanceToSqr(other);
			if (dist <= bestSqr) {
				bestSqr = dist;
				best = other;
			}
		}
		// A failed search waits 100 ticks; a hit adopts the nearest leader, and later ticks skip
		// searching.
		if (best == null) {
			leaderSearchCooldown = LEADER_SEARCH_COOLDOWN;
		} else {
			setLeader(best.getUUID());
		}
	}

	/** Whether the target is within leash range of this doll's leader, if it has one. */
	public boolean targetAllowedByLeader(@Nullable LivingEntity target) {
		// A null target is always allowed, and so is any target when no leader resolves.
		if (target == null) return true;
		var leader = getLeader();
		return leader == null || leader.distanceToSqr(target) <= LEADER_LEASH_SQ;
	}

	// --- AI ------------------------------------------------------------------

	@Override
	protected void registerGoals() {
		// Lower numbers take priority: attacking beats following the leader, which beats strolling
		// and looking around.
		goalSelector.addGoal(1, new StrayMeleeAttackGoal(this));
		goalSelector.addGoal(2, new FollowStrayLeaderGoal(this));
		goalSelector.addGoal(3, new HoverStrollGoal(this, 1));
		goalSelector.addGoal(4, new LookAtPlayerGoal(this, Player.class, 8.0f));
		goalSelector.addGoal(5, new RandomLookAroundGoal(this));
		// Retaliates against whatever hurt it, except other stray dolls, and alerts nearby dolls
		// to the same attacker.
		targetSelector.addGoal(0, new HurtByTargetGoal(this, StrayDollEntity.class).setAlertOthers());
		// Picks the nearest visible player, checked on average once every 10 ticks, and only if
		// that player is within the leader's leash.
		targetSelector.addGoal(1, new NearestAttackableTargetGoal<>(this, Player.class, 10,
				true, false, this::targetAllowedByLeader));
	}

	@Override
	public void tick() {
		super.tick();
		// The client only renders stun smoke; the stun countdown, leash enforcement and leader
		// search run on the server.
		if (level().isClientSide) {
			tickStunSmoke();
			return;
		}
		// Pre-decrementing inside the guard stops at zero, so recovery runs exactly once per stun
		// and an unstunned doll never goes negative.
		if (stunTicks > 0 && --stunTicks == 0) {
			recoverFromStun();
		}
		var target = getTarget();
		// Drops a target once it is farther than the leash from the leader, even if a goal picked
		// it while it was closer.
		if (target != null && !targetAllowedByLeader(target)) {
			setTarget(null);
		}
		tickLeaderSearch();
	}

	/** Whether this doll is currently wielding a shield, in either hand. */
	private boolean hasShield() {
		return DollShieldItem.isShield(getMainHandItem()) || DollShieldItem.isShield(getOffhandItem());
	}

	@Override
	public boolean isBlocking() {
		// A stunned doll cannot block.
		if (isStunned()) return false;
		// Holding a shield in either hand counts as blocking at all times, without having to use
		// the item.
		return hasShield() || super.isBlocking();
	}

	@Override
	protected void hurtCurrentlyUsedShield(float damage) {
		if (hasShield()) {
			// Only a block sound is played here, with pitch between 0.8 and 1.2.
			this.playSound(SoundEvents.SHIELD_BLOCK, 1.0f, 0.8f + this.random.nextFloat() * 0.4f);
		}
	}

	public boolean isStunned() {
		return entityData.get(DATA_STUNNED);
	}

	/** Blocking a melee attack leaves the doll stunned. */
	@Override
	protected void blockUsingShield(LivingEntity defender) {
		super.blockUsingShield(defender);
		if (level().isClientSide) return;
		enterDisabledState();
	}

	/** An attacker able to disable shields breaks the doll's guard and stuns it. */
	@Override
	protected void m_6728_(LivingEntity attacker) {
		super.m_6728_(attacker);
		if (level().isClientSide) return;
		if (hasShield() && attacker.canDisableShield()) {
			// Event 30 goes to clients before the stun starts; this class's handleEntityEvent
			// passes it on to the superclass.
			level().broadcastEntityEvent(this, EVENT_SHIELD_BREAK);
			enterDisabledState();
		}
	}

	/** Stuns the doll: disables its AI and stops its navigation. */
	private void enterDisabledState() {
		// Resets the timer to the full 100 ticks even if already stunned, so repeated blocks
		// extend the stun.
		stunTicks = STUN_TICKS;
		entityData.set(DATA_STUNNED, true);
		// With AI off the goals stop running; the synced flag makes isBlocking, travel and the
		// animations react on both sides.
		setNoAi(true);
		getNavigation().stop();
	}

	/** Stunned dolls ignore movement input. */
	@Override
	public void travel(Vec3 input) {
		// The input is zeroed before the superclass travel, so StrayFlyingMob still applies its
		// hover correction while stunned.
		super.travel(isStunned() ? Vec3.ZERO : input);
	}

	private void recoverFromStun() {
		entityData.set(DATA_STUNNED, false);
		setNoAi(false);
	}

	private void tickStunSmoke() {
		// Runs every second tick with 2 particles each time, so a 100-tick stun gives about 100
		// puffs.
		if (!isStunned() || tickCount % STUN_SMOKE_INTERVAL != 0) return;
		var random = this.random;
		for (int i = 0; i < STUN_SMOKE_COUNT; i++) {
			// Positions spread across the bounding box, centred on x and z and from the feet to
			// the top in y; velocities are a small sideways jitter with a slow rise of 0.02 to
			// 0.04.
			double x = getX() + (random.nextDouble() - 0.5) * getBbWidth();
			double y = getY() + random.nextDouble() * getBbHeight();
			double z = getZ() + (random.nextDouble() - 0.5) * getBbWidth();
			level().addParticle(GLParticles.BLACK_SMOKE.get(), x, y, z,
					(random.nextDouble() - 0.5) * 0.01, 0.02 + random.nextDouble() * 0.02,
					(random.nextDouble() - 0.5) * 0.01);
		}
	}

	@Override
	public boolean doHurtTarget(Entity target) {
		// A stunned doll deals no damage and sends no animation event.
		if (isStunned()) return false;
		if (!level().isClientSide) {
			// Holding the lance chooses the lance animation and anything else the slap; the event
			// is sent before the superclass call, so it plays whatever that call returns.
			boolean charge = getMainHandItem().is(GLItems.DOLL_LANCE.get());
			// 66 plays the lance attack, 70 the slap
			level().broadcastEntityEvent(this, charge ? (byte) 66 : (byte) 70);
		}
		return super.doHurtTarget(target);
	}

	// --- Persistence ---------------------------------------------------------

	@Override
	public void addAdditionalSaveData(CompoundTag compound) {
		super.addAdditionalSaveData(compound);
		var leader = getLeaderUUID();
		// Values are written only when present; on load a missing StunTicks reads as 0, meaning
		// not stunned.
		if (leader != null) compound.putUUID("Leader", leader);
		if (stunTicks > 0) compound.putInt("StunTicks", stunTicks);
	}

	@Override
	public void readAdditionalSaveData(CompoundTag compound) {
		super.readAdditionalSaveData(compound);
		// Loading sets the synced leader directly and clears the cache, the same effect as
		// setLeader.
		UUID leader = compound.contains("Leader") ? compound.getUUID("Leader") : null;
		entityData.set(DATA_LEADER, Optional.ofNullable(leader));
		cachedLeader = null;
		stunTicks = compound.getInt("StunTicks");
		entityData.set(DATA_STUNNED, stunTicks > 0);
		// A doll saved mid-stun comes back stunned with AI off and its remaining ticks, and
		// recovers on the normal countdown.
		setNoAi(stunTicks > 0);
	}

	// --- Animation -----------------------------------------------------------

	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
		// The wink loop runs on its own controller with no transition, so it layers over whatever
		// the main controller plays.
		controllers.add(new AnimationController<>(this, "wink", 0,
				e -> e.setAndContinue(WINK)));
		// The main controller blends over 3 ticks between the states chosen by mainAnim.
		controllers.add(new AnimationController<>(this, "main", 3, this::mainAnim));
		// This controller keeps playing only while a triggered attack or slap animation runs, and
		// stops otherwise.
		controllers.add(new DollOneShotController<StrayDollEntity>(this, ATTACK,
				e -> e.getController().isPlayingTriggeredAnimation() ? PlayState.CONTINUE : PlayState.STOP)
				.receiveTriggeredAnimations()
				.triggerableAnim("attack", ATTACK)
				.triggerableAnim("slap", SLAP));
	}

	private PlayState mainAnim(AnimationState<StrayDollEntity> event) {
		// Priority: stun, then the stun end animation, then shield, then flying or idle depending
		// on movement.
		if (isStunned()) {
			stunAnimEnding = true;
			return event.setAndContinue(STUNNED);
		}
		if (stunAnimEnding) {
			// Let the end animation finish before returning to the regular animations.
			var controller = event.getController();
			// Compares by identity with the STUN_END constant, setting it again each frame until
			// that same animation reports finished; only then do the other states resume.
			if (controller.getCurrentRawAnimation() != STUN_END || !controller.hasAnimationFinished()) {
				return event.setAndContinue(STUN_END);
			}
			stunAnimEnding = false;
		}
		if (isBlocking()) {
			return event.setAndContinue(SHIELD);
		}
		return event.setAndContinue(event.isMoving() ? FLY : IDLE);
	}

	@Override
	public void handleEntityEvent(byte id) {
		// Events 66 and 70 from doHurtTarget are consumed here on the client; every other id,
		// including the shield break event, goes to the superclass.
		if (level().isClientSide) {
			if (id == 66) {
				triggerAnim("one_shot", "attack");
				return;
			}
			if (id == 70) {
				triggerAnim("one_shot", "slap");
				return;
			}
		}
		super.handleEntityEvent(id);
	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return cache;
	}

	/**
	 * Spawn data shared among the dolls of one spawn group; count numbers the dolls so the second
	 * becomes leader.
	 */
	private static final class GroupData implements SpawnGroupData {

		private int count;
		@Nullable
		private UUID first;

	}

}
