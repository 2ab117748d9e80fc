/*
 * Common base for dolls. Each server tick it refreshes its owner's ledger row from the live entity
 * and, when it is idle and far from the owner, flies back. Behaviour is split into DollModules,
 * built during synched-data setup, which add synced data, copy values to and from a DollData row
 * and get first say on clicks. The owner is a synced UUID, resolved lazily through a cache.
 */
package dev.valvalia.gensokyolegacy.content.entity.dolls;

import dev.valvalia.gensokyolegacy.content.attachment.doll.DelegateDollHost;
import dev.valvalia.gensokyolegacy.content.attachment.doll.DollAttachment;
import dev.valvalia.gensokyolegacy.content.attachment.doll.DollData;
import dev.valvalia.gensokyolegacy.content.attachment.doll.DollHost;
import dev.valvalia.gensokyolegacy.content.attachment.doll.DollLedger;
import dev.valvalia.gensokyolegacy.content.attachment.doll.DollNature;
import dev.valvalia.gensokyolegacy.content.entity.dolls.goals.LookAtDollOwnerGoal;
import dev.valvalia.gensokyolegacy.content.entity.dolls.impl.DollModule;
import dev.valvalia.gensokyolegacy.content.entity.dolls.impl.DollRig;
import dev.valvalia.gensokyolegacy.content.entity.foundation.DamageRefactorEntity;
import dev.valvalia.gensokyolegacy.content.item.doll.DollItem;
import dev.valvalia.gensokyolegacy.init.registrate.GLMeta;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.OwnableEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

/**
 * A doll: an owned, flying entity whose damage is kept in its combat data, made of
 * {@link DollModule}s, and stored as a {@link DollData} row by its owner's {@link DollHost} while
 * it is out. Broken, it goes back to its owner as an item (or is gone, for summons); its owner
 * takes it back into an item by clicking it empty-handed when its nature allows.
 */
public abstract class BaseDollEntity extends DamageRefactorEntity implements OwnableEntity, DollRig {

	private static final EntityDataAccessor<Optional<UUID>> DATA_OWNER =
			SynchedEntityData.m_135353_(BaseDollEntity.class, EntityDataSerializers.f_135041_);

	/** Farther than this (blocks) from its owner, a following doll flies back. */
	private static final double FOLLOW_DISTANCE = 3;

	/**
	 * Made in m_8097_, which the entity constructor calls before the fields of this class are set,
	 * so it has no initializer.
	 */
	private List<DollModule> modules;
	@Nullable
	private LivingEntity ownerCache;

	protected BaseDollEntity(EntityType<? extends BaseDollEntity> type, Level level) {
		super(type, level);
		moveControl = new DollMoveControl(this);
		m_20242_(true);
	}

	/** The attributes every doll has: its health is its combat data, so only movement and strength count. */
	public static AttributeSupplier.Builder createAttributes() {
		return LivingEntity.m_21183_()
				.m_22268_(Attributes.f_22279_, 0.3)
				.m_22268_(Attributes.FLYING_SPEED, 0.3)
				.m_22268_(Attributes.FOLLOW_RANGE, 16)
				.m_22268_(Attributes.f_22281_, 2);
	}

	public abstract DollNature nature();

	/** The modules of this doll; subclasses add theirs after the parent's. */
	protected void createDollModules(List<DollModule> modules) {
		// Runs from m_8097_ during construction, so an override sees its own subclass's fields
		// still unset.
		modules.add(new DollRigModule(this));
	}

	@Nullable
	public <T extends DollModule> T getModule(Class<T> cls) {
		for (var m : modules) if (cls.isInstance(m)) return cls.cast(m);
		return null;
	}

	@Override
	protected void m_8097_() {
		super.m_8097_();
		f_19804_.m_135372_(DATA_OWNER, Optional.empty());
		// The list is built here rather than in the constructor, so every module's synced entries
		// are defined while the entity is still being constructed.
		modules = new ArrayList<>();
		createDollModules(modules);
		for (var m : modules) m.defineSynchedData(f_19804_);
	}

	@Override
	protected void registerGoals() {
		goalSelector.m_25352_(2, new LookAtDollOwnerGoal(this));
	}

	// ---- stored values

	public void writeValuesTo(DollData data) {
		// Position and dimension are written but readValuesFrom never restores them. lastUpdate
		// stamps the game time of this write. Modules write after the base values.
		data.position = m_20182_();
		data.yRot = m_146908_();
		data.combat = combat;
		data.customName = m_7770_();
		data.dimension = m_9236_().m_46472_().m_135782_();
		data.lastUpdate = m_9236_().m_46467_();
		for (var m : modules) m.writeValuesTo(f_19804_, data);
	}

	public void readValuesFrom(DollData data) {
		combat = data.combat;
		m_146922_(data.yRot);
		m_6593_(data.customName);
		for (var m : modules) m.readValuesFrom(f_19804_, data);
	}

	// ---- owner

	public void setOwner(LivingEntity owner) {
		f_19804_.m_135381_(DATA_OWNER, Optional.of(owner.m_20148_()));
		ownerCache = owner;
	}

	@Nullable
	@Override
	public UUID m_21805_() {
		return f_19804_.m_135370_(DATA_OWNER).orElse(null);
	}

	@Nullable
	@Override
	public LivingEntity m_269323_() {
		UUID id = m_21805_();
		if (id == null) return null;
		// The cache counts only while m_213877_ is false for it and it still has the stored UUID.
		// Otherwise the level is searched, one way on a server level and another elsewhere. A miss
		// or a non-living result caches null, so the search repeats on the next call.
		if (ownerCache != null && !ownerCache.m_213877_() && id.equals(ownerCache.m_20148_())) return ownerCache;
		var found = m_9236_() instanceof ServerLevel sl ? sl.m_8791_(id) : m_9236_().m_46003_(id);
		ownerCache = found instanceof LivingEntity le ? le : null;
		return ownerCache;
	}

	public boolean isOwner(Player player) {
		return player.m_20148_().equals(m_21805_());
	}

	public boolean isPlayerOwned() {
		return m_269323_() instanceof Player;
	}

	/** The owner's doll host: a player's doll attachment, or what a delegating owner names. */
	@Nullable
	public DollHost getHost() {
		// Checked in this order. A player owner always gets an attachment, created if absent. No
		// owner, or an owner that is none of the three kinds, yields null.
		var owner = m_269323_();
		if (owner instanceof Player player) return GLMeta.DOLL.type().getOrCreate(player);
		if (owner instanceof DelegateDollHost delegate) return delegate.dolls();
		return owner instanceof DollHost host ? host : null;
	}

	// ---- movement

	public boolean followsOwner() {
		return true;
	}

	/** Whether the doll flies straight at where it goes rather than following a path. */
	public boolean fliesDirectly() {
		return false;
	}

	public void stopMove() {
		// Clears the path, sets the move target to the doll's own position at speed 0 and zeroes
		// velocity, so neither the navigator, the move control nor leftover momentum carries it
		// on.
		m_21573_().m_26573_();
		m_21566_().m_6849_(m_20185_(), m_20186_(), m_20189_(), 0);
		m_20256_(Vec3.f_82478_);
	}

	@Override
	public void m_8119_() {
		super.m_8119_();
		// Stops on the client or once m_213877_ holds. Otherwise the host's ledger row is
		// refreshed every tick, before any movement.
		if (m_9236_().m_5776_() || m_213877_()) return;
		if (getHost() instanceof DollLedger ledger) ledger.update(this);
		var owner = m_269323_();
		if (owner == null || m_5448_() != null || !followsOwner() || owner.m_9236_() != m_9236_()) return;
		// Compared squared: 3 blocks gives 9, so an owner 4 blocks away (16) makes the doll move
		// and one 2 blocks away (4) does not.
		if (m_20280_(owner) <= FOLLOW_DISTANCE * FOLLOW_DISTANCE) return;
		// Direct fliers aim the move control at the owner at speed 1; the others path toward the
		// owner through the navigator.
		if (fliesDirectly()) m_21566_().m_6849_(owner.m_20185_(), owner.m_20188_(), owner.m_20189_(), 1);
		else m_21573_().m_5624_(owner, 1);
	}

	/**
	 * A player's doll gone for good (killed or discarded) leaves his ledger with it; other hosts
	 * look after their rows themselves.
	 */
	@Override
	public void m_142687_(RemovalReason reason) {
		super.m_142687_(reason);
		// super runs first. Then, on the server only, the row is dropped by this doll's UUID when
		// the reason passes m_146965_ and the host is a DollAttachment.
		if (!m_9236_().m_5776_() && reason.m_146965_() && getHost() instanceof DollAttachment att) att.drop(m_20148_());
	}

	// ---- damage and recall

	@Override
	protected void takeDamage(DamageSource source, float amount) {
		super.takeDamage(source, amount);
		if (combat.amount() <= 0) onBroken();
	}

	/**
	 * A broken doll leaves: an itemizable one drops as its (broken) item, any other is forgotten.
	 */
	protected void onBroken() {
		// The row is refreshed first so the detached data carries the final, broken state. Without
		// a ledger host nothing is stored or dropped, and only the final removal call runs.
		if (getHost() instanceof DollLedger ledger) {
			ledger.update(this);
			if (nature().itemizable()) {
				var data = ledger.detach(m_20148_());
				if (data != null) spawnAtLocation(DollItem.makeItem(data));
			} else ledger.drop(m_20148_());
		}
		m_146870_();
	}

	@Override
	protected InteractionResult m_6071_(Player player, InteractionHand hand) {
		for (var m : modules) {
			var ans = m.interact(player, hand);
			if (ans != InteractionResult.PASS) return ans;
		}
		// Recall needs the owner, a recallable nature and a hand item passing m_41619_. The server
		// performs it, and both sides return the matching result.
		if (isOwner(player) && nature().recallable() && player.m_21120_(hand).m_41619_()) {
			if (!m_9236_().m_5776_()) recall(player);
			return InteractionResult.m_19078_(m_9236_().m_5776_());
		}
		return super.m_6071_(player, hand);
	}

	/** Takes the doll back into its item, given to the player (dropped when the inventory is full). */
	private void recall(Player player) {
		if (!(getHost() instanceof DollLedger ledger)) return;
		ledger.update(this);
		var data = ledger.detach(m_20148_());
		if (data == null) return;
		var stack = DollItem.makeItem(data);
		if (!player.m_150109_().m_36054_(stack)) player.m_36176_(stack, false);
		m_146870_();
	}

}
