/*
 * Wild ghost mob that hovers about, looks at nearby players and is animated with GeckoLib. Its
 * variant and power are kept in synced entity data so clients see them, and both are saved to and
 * loaded from the tag under "Variant" and "Power". Spawn eggs, commands and natural spawns roll a
 * random variant and power. Other spawn reasons keep the defaults of CURIOS and 500. Power is
 * clamped to 0–1000 on every set, and an unnamed ghost shows its variant's name.
 */
package dev.valvalia.gensokyolegacy.content.entity.dolls.ghost;

import dev.valvalia.gensokyolegacy.content.entity.dolls.StrayFlyingMob;
import dev.valvalia.gensokyolegacy.content.entity.dolls.goals.HoverStrollGoal;
import dev.valvalia.gensokyolegacy.init.GensokyoLegacy;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * The wild ghost: a stray flying mob with a synced variant and power.
 */
public class StrayGhostEntity extends StrayFlyingMob implements GeoEntity, GhostVariantHolder, GhostPowerHolder {

	public static final ResourceLocation TYPE = GensokyoLegacy.loc("stray_ghost");

	/**
	 * The variant is stored as its enum ordinal, and getVariant maps it back through byId.
	 */
	public static final EntityDataAccessor<Integer> DATA_VARIANT = SynchedEntityData.defineId(StrayGhostEntity.class, EntityDataSerializers.INT);
	public static final EntityDataAccessor<Integer> DATA_POWER = SynchedEntityData.defineId(StrayGhostEntity.class, EntityDataSerializers.INT);

	private static final RawAnimation IDLE = RawAnimation.begin().thenLoop("idle");
	private static final RawAnimation FLY = RawAnimation.begin().thenLoop("fly");

	/**
	 * One animation cache per ghost, returned by getAnimatableInstanceCache.
	 */
	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

	public StrayGhostEntity(EntityType<? extends StrayGhostEntity> type, Level level) {
		super(type, level);
	}

	public static AttributeSupplier.Builder createAttributes() {
		return StrayFlyingMob.createMobAttributes()
				.add(Attributes.MAX_HEALTH, 20)
				.add(Attributes.MOVEMENT_SPEED, 0.25)
				.add(Attributes.FLYING_SPEED, 0.3)
				.add(Attributes.FOLLOW_RANGE, 16);
	}

	@Override
	protected void registerGoals() {
		// A lower number means higher priority, so hover-strolling is considered before looking at
		// players or around.
		goalSelector.addGoal(1, new HoverStrollGoal(this, 1));
		goalSelector.addGoal(2, new LookAtPlayerGoal(this, Player.class, 8));
		goalSelector.addGoal(3, new RandomLookAroundGoal(this));
	}

	@Override
	protected void defineSynchedData() {
		super.defineSynchedData();
		// Both keys must be defined here, after super, before any get or set touches them.
		entityData.define(DATA_VARIANT, GhostVariant.CURIOS.ordinal());
		entityData.define(DATA_POWER, 500);
	}

	@Override
	public SpawnGroupData finalizeSpawn(ServerLevelAccessor level, DifficultyInstance difficulty,
										MobSpawnType reason, @Nullable SpawnGroupData spawnData, @Nullable CompoundTag tag) {
		// The base spawn setup runs first, and the variant and power are then overwritten for the
		// listed reasons.
		var data = super.finalizeSpawn(level, difficulty, reason, spawnData, tag);
		// Spawn eggs, commands and natural spawns roll a random variant and power.
		if (reason == MobSpawnType.SPAWN_EGG || reason == MobSpawnType.COMMAND || reason == MobSpawnType.NATURAL) {
			setVariant(GhostVariant.random(getRandom()));
			setPower(GhostPowerHolder.wildPower(getRandom()));
		}
		return data;
	}

	@Override
	public void addAdditionalSaveData(CompoundTag tag) {
		super.addAdditionalSaveData(tag);
		// Saved as an ordinal, so reordering GhostVariant changes which variant old saves load as.
		tag.putInt("Variant", getVariant().ordinal());
		tag.putInt("Power", getPower());
	}

	@Override
	public void readAdditionalSaveData(CompoundTag tag) {
		super.readAdditionalSaveData(tag);
		// Missing keys keep the synced defaults. A loaded power goes through setPower's clamp, so
		// a stored 1500 loads as 1000.
		if (tag.contains("Variant")) setVariant(GhostVariant.byId(tag.getInt("Variant")));
		if (tag.contains("Power")) setPower(tag.getInt("Power"));
	}

	@Override
	public GhostVariant getVariant() {
		return GhostVariant.byId(entityData.get(DATA_VARIANT));
	}

	@Override
	public void setVariant(GhostVariant variant) {
		entityData.set(DATA_VARIANT, variant.ordinal());
	}

	@Override
	public int getPower() {
		return entityData.get(DATA_POWER);
	}

	@Override
	public void setPower(int power) {
		// For example, -5 is stored as 0 and 1200 as 1000.
		entityData.set(DATA_POWER, Mth.clamp(power, 0, 1000));
	}

	@Override
	public Component getName() {
		// A custom name always wins over the variant's display name.
		if (getCustomName() != null) return super.getName();
		return getVariant().getDisplayName();
	}

	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
		// The "main" controller blends over 3 ticks and plays the looping fly animation while
		// moving, and idle otherwise.
		controllers.add(new AnimationController<>(this, "main", 3, e ->
				e.setAndContinue(e.isMoving() ? FLY : IDLE)));
	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return cache;
	}
}
