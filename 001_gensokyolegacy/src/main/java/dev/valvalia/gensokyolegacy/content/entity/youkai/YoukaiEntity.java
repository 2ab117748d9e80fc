/*
 * Base entity of every youkai. It defines its synced values in two chained SyncedData groups and
 * holds per-entity helpers for spell casting, targets, combat and navigation. It also holds a
 * fixed list of behaviour modules made at construction. Server ticks run the combat, targeting,
 * spell, eating and pickup steps before the modules, while client ticks only run the modules and
 * crumbs. Saving writes the synced values plus each module under its id; hurt, death and kill
 * events pass to the impl interfaces and the modules.
 */
package dev.valvalia.gensokyolegacy.content.entity.youkai;

import dev.valvalia.danmakuapi.content.spell.spellcard.CardHolder;
import dev.valvalia.danmakuapi.content.spell.spellcard.SpellCard;
import dev.valvalia.gensokyolegacy.compat.l2lib.SyncedData;
import dev.valvalia.gensokyolegacy.content.entity.behavior.module.AbstractYoukaiModule;
import dev.valvalia.gensokyolegacy.content.entity.behavior.module.FeedModule;
import dev.valvalia.gensokyolegacy.content.entity.behavior.module.GiftModule;
import dev.valvalia.gensokyolegacy.content.entity.behavior.module.IPickupModule;
import dev.valvalia.gensokyolegacy.content.entity.behavior.module.TalkModule;
import dev.valvalia.gensokyolegacy.content.entity.youkai.impl.YoukaiCardHolder;
import dev.valvalia.gensokyolegacy.content.entity.youkai.impl.YoukaiCombat;
import dev.valvalia.gensokyolegacy.content.entity.youkai.impl.YoukaiCombatManager;
import dev.valvalia.gensokyolegacy.content.entity.youkai.impl.YoukaiEating;
import dev.valvalia.gensokyolegacy.content.entity.youkai.impl.YoukaiFeatures;
import dev.valvalia.gensokyolegacy.content.entity.youkai.impl.YoukaiFlags;
import dev.valvalia.gensokyolegacy.content.entity.youkai.impl.YoukaiHurt;
import dev.valvalia.gensokyolegacy.content.entity.youkai.impl.YoukaiNavigation;
import dev.valvalia.gensokyolegacy.content.entity.youkai.impl.YoukaiTargets;
import dev.valvalia.gensokyolegacy.init.registrate.GLSounds;
import dev.valvalia.l2serial.serialization.SerialClass;
import dev.valvalia.l2serial.serialization.codec.TagCodec;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializer;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

/**
 * Base of every character: synced flags and eating state, behaviour modules, and the combat,
 * eating and hurt rules of its impl interfaces.
 */
@SerialClass
public class YoukaiEntity extends PathfinderMob implements YoukaiCombat, YoukaiEating, YoukaiHurt {

	/**
	 * Handed to both SyncedData groups as the way they create keys owned by YoukaiEntity.
	 */
	private static <T> EntityDataAccessor<T> defineId(EntityDataSerializer<T> ser) {
		return SynchedEntityData.m_135353_(YoukaiEntity.class, ser);
	}

	/**
	 * Stores a stack as its own compound under the given name and reads it back from that
	 * compound.
	 */
	private static final SyncedData.Serializer<ItemStack> STACK = new SyncedData.Serializer<>(EntityDataSerializers.ITEM_STACK,
			(tag, name, val) -> tag.m_128365_(name, val.m_41739_(new CompoundTag())),
			(tag, name) -> ItemStack.m_41712_(tag.m_128469_(name)));

	/**
	 * The root group, which has no parent.
	 */
	protected static final SyncedData YOUKAI_DATA = new SyncedData(YoukaiEntity::defineId, null);
	public static final EntityDataAccessor<Integer> DATA_FLAGS_ID = YOUKAI_DATA.define(SyncedData.INT, 0, "youkai_flags");
	/**
	 * The chew in progress is not saved: a reloaded youkai has finished eating.
	 */
	public static final EntityDataAccessor<ItemStack> DATA_EAT_ITEM = YOUKAI_DATA.define(STACK, ItemStack.f_41583_, null);
	/**
	 * Like the eat item, this key is given no name, while the flags carry "youkai_flags".
	 */
	public static final EntityDataAccessor<Integer> DATA_EAT_TICKS = YOUKAI_DATA.define(SyncedData.INT, 0, null);

	/**
	 * Spell-card state clients draw: ticks the spell circle has been shown, 0 when hidden.
	 */
	protected static final SyncedData SPELL_DATA = new SyncedData(YoukaiEntity::defineId, YOUKAI_DATA);
	/**
	 * Lives in SPELL_DATA. The combat manager adds one to it each tick while casting and reads it
	 * to size the circle.
	 */
	private static final EntityDataAccessor<Integer> DATA_CIRCLE_TICKS = SPELL_DATA.define(SyncedData.INT, 0, null);

	/**
	 * Item entities are picked up within this distance of the bounding box.
	 */
	private static final double PICKUP_RANGE = 1;

	@Nullable
	public SpellCard spellCard;
	/**
	 * Each helper keeps a reference to this entity, and all of them are built before the subclass
	 * constructor body runs.
	 */
	public final CardHolder cardHolder = new YoukaiCardHolder(this);
	public final YoukaiTargets targets = new YoukaiTargets(this);
	public final YoukaiCombatManager combatManager = new YoukaiCombatManager(this);
	public final YoukaiNavigation navCtrl = new YoukaiNavigation(this);

	/**
	 * Fixed after construction; every loop over the modules walks them in creation order.
	 */
	private final List<AbstractYoukaiModule> modules;
	private int noTargetTime;
	/**
	 * A plain field: it is not in the synced groups and is not written by the save below.
	 */
	private boolean bossBarVisible;

	public YoukaiEntity(EntityType<? extends YoukaiEntity> type, Level level) {
		super(type, level);
		// createModules is overridable and is called from here, so an override runs before its own
		// class's fields are initialized. List.copyOf stops later changes to the returned list
		// from reaching the modules.
		modules = List.copyOf(createModules());
		// Equips every slot from getDefaultHeldItem, which returns an empty stack in this class.
		for (var slot : EquipmentSlot.values()) m_8061_(slot, getDefaultHeldItem(slot));
	}

	// ---- synced data and saving

	/** The synced values of this class and its parents, defined, saved and loaded together. */
	protected SyncedData data() {
		// Registering, writing and reading below all go through this one group.
		return SPELL_DATA;
	}

	@Override
	protected void m_8097_() {
		super.m_8097_();
		// Super runs first so the base entity's own keys exist before these are added.
		data().register(f_19804_);
	}

	@Override
	public void m_7380_(CompoundTag tag) {
		super.m_7380_(tag);
		data().write(tag, f_19804_);
		var mods = new CompoundTag();
		// Each module is stored under its id string inside a single "modules" compound.
		for (var m : modules) mods.m_128365_(m.getId().toString(), TagCodec.toTag(new CompoundTag(), m));
		tag.m_128365_("modules", mods);
	}

	@Override
	@SuppressWarnings("unchecked")
	public void m_7378_(CompoundTag tag) {
		super.m_7378_(tag);
		data().read(tag, f_19804_);
		// Loading fills the existing module objects in place. A module whose key is missing keeps
		// its constructor state, and saved keys with no matching module are ignored.
		var mods = tag.m_128469_("modules");
		for (var m : modules) {
			String key = m.getId().toString();
			if (mods.m_128441_(key)) TagCodec.fromTag(mods.m_128469_(key), (Class<AbstractYoukaiModule>) m.getClass(), m);
		}
	}

	// ---- modules

	/**
	 * The behaviour modules of this youkai, made once when it is constructed. Gifts come before
	 * talk, so a click with a gift gives it and any other click talks.
	 */
	protected List<AbstractYoukaiModule> createModules() {
		List<AbstractYoukaiModule> ans = new ArrayList<>();
		ans.add(new GiftModule(this));
		ans.add(new FeedModule(this));
		ans.add(new TalkModule(this));
		return ans;
	}

	public <T> Optional<T> getModule(Class<T> cls) {
		// Returns the first module of the class in list order, so if there are two of one type,
		// the earlier one wins.
		for (var m : modules) if (cls.isInstance(m)) return Optional.of(cls.cast(m));
		return Optional.empty();
	}

	@Override
	protected InteractionResult m_6071_(Player player, InteractionHand hand) {
		// Modules are asked in list order, and the first answer other than PASS ends the loop; the
		// super method runs only when every module passes.
		for (var m : modules) {
			var ans = m.interact(player, hand);
			if (ans != InteractionResult.PASS) return ans;
		}
		return super.m_6071_(player, hand);
	}

	// ---- ticking

	@Override
	public void m_8119_() {
		super.m_8119_();
		// The super tick may have removed the entity; if so, nothing more runs.
		if (m_213877_()) return;
		// The client path stops here after the module client ticks and crumbs.
		if (m_9236_().m_5776_()) {
			for (var m : modules) m.tickClient();
			crumbs();
			return;
		}
		// Combat runs first, so a target chosen this tick is already in place for the later steps.
		combatManager.tick();
		tickTargeting();
		tickSpell();
		tickEating();
		tickPickup();
		for (var m : modules) m.tickServer();
	}

	/**
	 * Offers nearby items someone threw, that may be picked up, to the modules that take items;
	 * an item nobody threw, such as a guest's gift left on the party table for the host, stays.
	 */
	private void tickPickup() {
		// An item must pass four tests: m_6084_, not m_32063_, a non-empty stack, and a non-null
		// owner. The owner test is what leaves ownerless items in place.
		var list = m_9236_().m_6443_(ItemEntity.class, m_20191_().m_82400_(PICKUP_RANGE), e -> e.m_6084_() && !e.m_32063_() && !e.m_32055_().m_41619_() && e.getOwner() != null);
		for (var e : list) {
			for (var m : modules) {
				// Each item goes to the first pickup module that accepts its stack; the break
				// stops a second module from being offered the same item.
				if (m instanceof IPickupModule p && p.canPickup(e.m_32055_())) {
					p.onPickup(e);
					break;
				}
			}
		}
	}

	// ---- combat

	@Override
	public boolean m_6673_(DamageSource source) {
		// Either source of invulnerability is enough.
		return super.m_6673_(source) || invulnerableTo(source);
	}

	@Override
	public boolean m_6469_(DamageSource source, float amount) {
		// Invulnerability is checked before super, so ignored sources never reach onDamaged or
		// targeting.
		if (m_6673_(source)) return false;
		if (!super.m_6469_(source, amount)) return false;
		onDamaged(source, amount);
		// Revenge targeting happens only after the damage took effect, while the youkai is still
		// present, and only for attackers that shouldIgnore lets through. The attacker goes into
		// the targets list and also becomes the current target.
		if (source.m_7639_() instanceof LivingEntity attacker && !m_213877_() && !shouldIgnore(attacker)) {
			targets.add(attacker);
			m_6710_(attacker);
		}
		return true;
	}

	@Override
	public void m_6667_(DamageSource source) {
		// Read before super, whose death handling may change it, so onDeath learns whether the
		// youkai was still present when death began.
		boolean fresh = !m_213877_();
		super.m_6667_(source);
		onDeath(fresh, source);
		// Modules hear of the death after onDeath.
		for (var m : modules) m.onKilled();
	}

	@Override
	public boolean killedEntity(ServerLevel level, LivingEntity entity) {
		// The youkai's own hook runs before the super call.
		onKillEntity(entity);
		return super.killedEntity(level, entity);
	}

	/** Gives the youkai its spell card; null for youkai that cast none. */
	public void initSpellCard() {
		// This constructor never calls it. Subclasses that cast, such as BossYoukaiEntity, call it
		// themselves.
		spellCard = createSpellCard();
	}

	@Nullable
	protected SpellCard createSpellCard() {
		return null;
	}

	public YoukaiFeatures getFeatures() {
		return YoukaiFeatures.DEFAULT;
	}

	/** How much of the fight the youkai has left; below max health it recovers once no target is left. */
	public float getCombatProgress() {
		return m_21223_();
	}

	public int noTargetTime() {
		return noTargetTime;
	}

	public void setNoTargetTime(int time) {
		noTargetTime = time;
	}

	public boolean isBossBarVisible() {
		return bossBarVisible;
	}

	public void setBossBarVisible(boolean visible) {
		bossBarVisible = visible;
	}

	public int getCircleTicks() {
		// Read from synced entity data, so the client's circle drawing sees the server's count.
		return f_19804_.m_135370_(DATA_CIRCLE_TICKS);
	}

	public void setCircleTicks(int ticks) {
		f_19804_.m_135381_(DATA_CIRCLE_TICKS, ticks);
	}

	/** Called every tick after targeting; youkai with idle behaviour look for something to do here. */
	public void refreshIdle() {
	}

	// ---- state and hooks for characters

	public boolean isPartying() {
		return getFlag(YoukaiFlags.PARTYING);
	}

	public boolean isVisiting() {
		return getFlag(YoukaiFlags.VISITING);
	}

	public SoundEvent getDialogChatSound() {
		return GLSounds.DIALOG_CHAT_YOUNG.get();
	}

	/** What the youkai holds in each slot when it is made. */
	public ItemStack getDefaultHeldItem(EquipmentSlot slot) {
		return ItemStack.f_41583_;
	}

	public boolean mayFly() {
		return false;
	}

	public boolean mayLand() {
		return true;
	}

}
