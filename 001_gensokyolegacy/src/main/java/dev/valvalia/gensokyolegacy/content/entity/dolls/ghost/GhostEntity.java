/*
 * A summoned doll whose behaviour is handed to the GhostVariant handler kept in synced data. Its
 * modules define and persist the variant and power. Each server tick it checks the owner, lets
 * weak ghosts leave, runs the handler's tick and, within 16 blocks, its aura. Player-owned ghosts
 * ignore damage. On clients, entity event 69 plays the one-shot skill animation; vanish broadcasts
 * event 60 before removal.
 */
package dev.valvalia.gensokyolegacy.content.entity.dolls.ghost;

import dev.valvalia.danmakuapi.api.GrazeHelper;
import dev.valvalia.gensokyolegacy.content.attachment.doll.DollLedger;
import dev.valvalia.gensokyolegacy.content.attachment.doll.DollNature;
import dev.valvalia.gensokyolegacy.content.entity.dolls.BaseDollEntity;
import dev.valvalia.gensokyolegacy.content.entity.dolls.impl.DollDanmakuAlly;
import dev.valvalia.gensokyolegacy.content.entity.dolls.impl.DollModule;
import dev.valvalia.gensokyolegacy.init.GensokyoLegacy;
import dev.valvalia.gensokyolegacy.init.data.GLLang;
import dev.valvalia.gensokyolegacy.init.registrate.GLMeta;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;

public class GhostEntity extends BaseDollEntity implements GhostVariantHolder, GhostPowerHolder, DollDanmakuAlly {

	public static final ResourceLocation TYPE = GensokyoLegacy.loc("ghost");

	/**
	 * Holds the GhostVariant ordinal. byId clamps out-of-range values, so a bad id reads as the
	 * first or last variant.
	 */
	public static final EntityDataAccessor<Integer> DATA_VARIANT =
			SynchedEntityData.m_135353_(GhostEntity.class, EntityDataSerializers.f_135028_);
	public static final EntityDataAccessor<Integer> DATA_POWER =
			SynchedEntityData.m_135353_(GhostEntity.class, EntityDataSerializers.f_135028_);

	/**
	 * Compared against squared distance in the tick, so 16 blocks becomes 256.
	 */
	private static final double ABILITY_RANGE = 16;

	private static final RawAnimation IDLE = RawAnimation.begin().thenLoop("idle");
	private static final RawAnimation FLY = RawAnimation.begin().thenLoop("fly");
	private static final RawAnimation SKILL = RawAnimation.begin().thenPlay("skill");

	public GhostEntity(EntityType<? extends GhostEntity> type, Level level) {
		super(type, level);
	}

	@Override
	public DollNature nature() {
		return DollNature.SUMMON;
	}

	@Override
	protected void createDollModules(List<DollModule> modules) {
		super.createDollModules(modules);
		modules.add(new GhostVariantModule());
		modules.add(new GhostPowerModule());
		modules.add(new HauntingGhostModule());
	}

	@Override
	public GhostVariant getVariant() {
		return GhostVariant.byId(m_20088_().m_135370_(DATA_VARIANT));
	}

	@Override
	public void setVariant(GhostVariant variant) {
		m_20088_().m_135381_(DATA_VARIANT, variant.ordinal());
	}

	@Override
	public int getPower() {
		return m_20088_().m_135370_(DATA_POWER);
	}

	@Override
	public void setPower(int power) {
		// Clamping keeps power in 0 to 1000: addPower(-1) at 0 stays 0, and 995 plus 20 gives
		// 1000.
		m_20088_().m_135381_(DATA_POWER, Mth.m_14045_(power, 0, GhostPower.MAX));
	}

	@Override
	public Component m_7755_() {
		// A custom name takes priority over the variant's display name.
		if (m_7770_() != null) return super.m_7755_();
		return getVariant().getDisplayName();
	}

	@Override
	public void m_8119_() {
		// The no-clip flag is set before super.tick so this tick's movement already uses the
		// variant's choice.
		f_19794_ = getVariant().handler.phasesThroughBlocks(this);
		super.m_8119_();
		// Owner logic runs only on the server. It stops for a removed ghost or for an owner that
		// is dead, in another level or spectating.
		if (m_9236_().m_5776_() || m_213877_()) return;
		var owner = m_269323_();
		if (owner == null || !owner.m_6084_() || owner.m_9236_() != m_9236_() || owner.m_5833_()) return;
		var variant = getVariant();
		// Weak ghosts whose variant allows it leave their player owner.
		if (getPower() < GhostPower.LEAVE_THRESHOLD && variant.handler.leavesWhenWeak() && owner instanceof ServerPlayer sp) {
			// Leaving returns before tick and aura, so a weak ghost that leaves does nothing else
			// this tick.
			leaveOwner(sp);
			return;
		}
		variant.handler.tick(this);
		// The handler's tick may remove the ghost, so removal is checked again before the aura.
		if (m_213877_()) return;
		if (m_20280_(owner) > ABILITY_RANGE * ABILITY_RANGE) return;
		variant.handler.aura(this, owner);
	}

	@Override
	public boolean m_6469_(DamageSource source, float amount) {
		// Player-owned ghosts cannot be hurt.
		return !isPlayerOwned() && super.m_6469_(source, amount);
	}

	@Override
	protected void takeDamage(DamageSource source, float amount) {
		// This matches hurt: player-owned ghosts also skip the doll's own damage path.
		if (!isPlayerOwned()) super.takeDamage(source, amount);
	}

	@Override
	public boolean followsOwner() {
		return getVariant().handler.followsOwner(this);
	}

	@Override
	public boolean fliesDirectly() {
		return getVariant().handler.fliesDirectly(this);
	}

	@Override
	public void m_7023_(Vec3 input) {
		// A stationary ghost has its velocity zeroed and skips normal travel, so no movement is
		// applied this tick.
		if (getVariant().handler.isStationary(this)) {
			m_20256_(Vec3.f_82478_);
			return;
		}
		super.m_7023_(input);
	}

	public void hunt(LivingEntity target) {
		getVariant().handler.hunt(this, target);
	}

	public boolean isFollowing() {
		// True when there is no live target in the same level, meaning the ghost is not hunting
		// anything.
		var target = m_5448_();
		return target == null || !target.m_6084_() || target.m_9236_() != m_9236_();
	}

	public void vanish() {
		m_9236_().m_7605_(this, (byte) 60);
		// Host and UUID are read before discard so the ledger can still drop this ghost's entry
		// after removal.
		var host = getHost();
		var uuid = m_20148_();
		m_146870_();
		if (host instanceof DollLedger ledger) {
			ledger.drop(uuid);
		}
	}

	@Override
	public boolean isNonEnemy(LivingEntity target) {
		// With a player owner, anything the player's danmaku would not hurt counts as a non-enemy;
		// otherwise the ally default decides.
		if (m_269323_() instanceof Player player) {
			return !GrazeHelper.shouldPlayerHurt(player, target);
		}
		return DollDanmakuAlly.super.isNonEnemy(target);
	}

	private void leaveOwner(ServerPlayer owner) {
		// Release goes through the owner's doll attachment, created if absent, and the message
		// shows only when the release succeeds.
		if (GLMeta.DOLL.type().getOrCreate(owner).release(owner, this)) {
			owner.m_5661_(GLLang.Ghost.LEFT.get(), true);
		}
	}

	public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
		// This looping controller switches between the fly and idle animations by whether the
		// ghost is moving.
		controllers.add(new AnimationController<>(this, "all", 3, event ->
				event.setAndContinue(event.isMoving() ? FLY : IDLE)));
		// This controller plays only the triggered skill animation and stops once it is no longer
		// playing.
		controllers.add(new AnimationController<GhostEntity>(this, "one_shot", 3, event ->
				event.getController().isPlayingTriggeredAnimation() ? PlayState.CONTINUE : PlayState.STOP
		).receiveTriggeredAnimations().triggerableAnim("skill", SKILL));
	}

	@Override
	public void m_7822_(byte id) {
		// Event 69 only triggers the skill animation on the client; any other id falls through to
		// the default handling.
		if (m_9236_().m_5776_() && id == 69) {
			triggerAnim("one_shot", "skill");
			return;
		}
		super.m_7822_(id);
	}

}
