/*
 * Extends the base doll with a loadout, a dye colour and order handling. The loadout is the server
 * copy; changes are pushed into per-slot synced mirrors that the client reads, and its hand slots
 * double as the equipment hands. Each server tick, after the base logic, tickAction carries out
 * the current DollActions order against the target set by command. A ready shield absorbs hits in
 * place of the doll.
 */
package dev.valvalia.gensokyolegacy.content.entity.dolls;

import dev.valvalia.danmakuapi.content.item.DanmakuItem;
import dev.valvalia.gensokyolegacy.content.attachment.doll.DollData;
import dev.valvalia.gensokyolegacy.content.attachment.doll.DollNature;
import dev.valvalia.gensokyolegacy.content.attachment.doll.MutableDollInventory;
import dev.valvalia.gensokyolegacy.content.entity.dolls.action.DollActionType;
import dev.valvalia.gensokyolegacy.content.entity.dolls.action.DollActions;
import dev.valvalia.gensokyolegacy.content.entity.dolls.action.DollCardHolder;
import dev.valvalia.gensokyolegacy.content.entity.dolls.impl.DollOneShotController;
import dev.valvalia.gensokyolegacy.content.entity.dolls.impl.DollShield;
import dev.valvalia.gensokyolegacy.content.item.doll.DollItem;
import dev.valvalia.gensokyolegacy.content.item.doll.DollSlot;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;

/**
 * A player's doll: carries a loadout (its hands are the loadout's hands, so a lance adds its
 * damage), blocks with a shield, and takes the attack orders of the doll glove: a regular attack
 * strikes until the target falls, a super attack fires a volley of the danmaku in its core, a
 * suicide attack spends the TNT in its core on the target and breaks the doll.
 */
public class DollEntity extends BaseDollEntity implements DollShield {

	public static final ResourceLocation TYPE = DollItem.TYPE;

	/**
	 * Holds a DyeColor ordinal, red by default; getColor indexes DyeColor.values() with it.
	 */
	private static final EntityDataAccessor<Integer> DATA_COLOR =
			SynchedEntityData.m_135353_(DollEntity.class, EntityDataSerializers.f_135028_);
	/** The client-side mirror of the loadout, one entry per {@link DollSlot} by ordinal. */
	private static final List<EntityDataAccessor<ItemStack>> DATA_LOADOUT = new ArrayList<>();

	static {
		// One accessor per slot in declaration order, so the list index equals the slot ordinal;
		// getLoadoutItem and syncLoadoutMirror rely on that.
		for (DollSlot ignored : DollSlot.values())
			DATA_LOADOUT.add(SynchedEntityData.m_135353_(DollEntity.class, EntityDataSerializers.ITEM_STACK));
	}

	/**
	 * Strike reach in blocks, compared squared: 2.5 gives 6.25.
	 */
	private static final double REACH = 2.5;
	/**
	 * Bullets per volley; 8 spaces them 45 degrees apart around the aim.
	 */
	private static final int VOLLEY = 8;
	private static final int BULLET_LIFE = 40;
	private static final float SUICIDE_DAMAGE = 20;

	private static final RawAnimation IDLE = RawAnimation.begin().thenLoop("idle");
	private static final RawAnimation FLY = RawAnimation.begin().thenLoop("fly");
	private static final RawAnimation ATTACK = RawAnimation.begin().thenPlay("attack");

	public final DollActions actions = new DollActions();
	private MutableDollInventory loadout = new MutableDollInventory();

	public DollEntity(EntityType<? extends DollEntity> type, Level level) {
		super(type, level);
	}

	@Override
	public DollNature nature() {
		return DollNature.DOLL;
	}

	@Override
	protected void m_8097_() {
		super.m_8097_();
		f_19804_.m_135372_(DATA_COLOR, DyeColor.RED.ordinal());
		for (var data : DATA_LOADOUT) f_19804_.m_135372_(data, ItemStack.f_41583_);
	}

	public DyeColor getColor() {
		return DyeColor.values()[f_19804_.m_135370_(DATA_COLOR)];
	}

	// ---- loadout

	@Override
	public MutableDollInventory loadout() {
		return loadout;
	}

	/** The loadout as the client sees it. */
	public ItemStack getLoadoutItem(DollSlot slot) {
		return f_19804_.m_135370_(DATA_LOADOUT.get(slot.ordinal()));
	}

	public void syncLoadoutMirror() {
		for (DollSlot slot : DollSlot.values())
			f_19804_.m_135381_(DATA_LOADOUT.get(slot.ordinal()), loadout.get(slot).m_41777_());
	}

	@Override
	public ItemStack m_6844_(EquipmentSlot slot) {
		// Read while the entity is still being constructed, before the loadout exists.
		if (loadout == null) return ItemStack.f_41583_;
		if (slot == EquipmentSlot.MAINHAND) return loadout.get(DollSlot.MAIN_HAND);
		if (slot == EquipmentSlot.OFFHAND) return loadout.get(DollSlot.OFF_HAND);
		return super.m_6844_(slot);
	}

	@Override
	public void m_8061_(EquipmentSlot slot, ItemStack stack) {
		if (slot == EquipmentSlot.MAINHAND) loadout.set(DollSlot.MAIN_HAND, stack);
		else if (slot == EquipmentSlot.OFFHAND) loadout.set(DollSlot.OFF_HAND, stack);
		else super.m_8061_(slot, stack);
		syncLoadoutMirror();
	}

	@Override
	public void writeValuesTo(DollData data) {
		super.writeValuesTo(data);
		data.color = getColor();
		// The row gets a fresh MutableDollInventory built from toInventory(), not this doll's own
		// object.
		data.inventory = new MutableDollInventory(loadout.toInventory());
	}

	@Override
	public void readValuesFrom(DollData data) {
		super.readValuesFrom(data);
		f_19804_.m_135381_(DATA_COLOR, data.getColor().ordinal());
		// A row without an inventory gives an empty loadout. The mirror is synced afterwards so
		// the client sees the loaded items.
		loadout = data.inventory == null ? new MutableDollInventory() : new MutableDollInventory(data.inventory.toInventory());
		syncLoadoutMirror();
	}

	// ---- orders

	/** Whether this doll can carry out the action with its present loadout. */
	public boolean isValidFor(DollActionType type) {
		ItemStack core = loadout.get(DollSlot.CORE);
		// HEAL is never valid, so a HEAL order is cancelled on its first tick. A super attack
		// needs a DanmakuItem core; a suicide attack needs a TNT core.
		return switch (type) {
			case REGULAR_ATTACK -> true;
			case SUPER_ATTACK -> core.m_41720_() instanceof DanmakuItem;
			case SUICIDE_ATTACK -> core.m_150930_(Items.TNT);
			case HEAL -> false;
		};
	}

	/** Sends the doll after the target with the given action. */
	public void command(DollActionType type, LivingEntity target) {
		actions.start(type);
		m_6710_(target);
	}

	@Override
	public void m_8119_() {
		super.m_8119_();
		if (!m_9236_().m_5776_() && !m_213877_()) tickAction();
	}

	private void tickAction() {
		var type = actions.type();
		if (type == null) return;
		var target = m_5448_();
		// Any failed check ends the order and clears the target, which lets the base tick resume
		// following the owner.
		if (target == null || !target.m_6084_() || target.m_9236_() != m_9236_() || !isValidFor(type)) {
			actions.finish();
			m_6710_(null);
			return;
		}
		long time = m_9236_().m_46467_();
		// Aims at mid-height: a target 1.8 tall is aimed 0.9 above its position.
		var aim = target.m_20182_().m_82520_(0, target.m_20206_() / 2, 0);
		// A super attack fires one volley from where the doll stands and ends at once, with no
		// approach or reach check.
		if (type == DollActionType.SUPER_ATTACK) {
			volley(aim);
			actions.finish();
			m_6710_(null);
			return;
		}
		m_21566_().m_6849_(aim.f_82479_, aim.f_82480_, aim.f_82481_, 1);
		// The doll keeps closing in every tick and strikes only within reach and once the hand
		// lock has cleared; strike stamps that lock.
		if (m_20280_(target) > REACH * REACH || !actions.isHandReady(time)) return;
		actions.strike(time);
		if (type == DollActionType.SUICIDE_ATTACK) {
			m_9236_().m_7605_(this, EVENT_BOMB);
			loadout.get(DollSlot.CORE).m_41774_(1);
			target.m_6469_(m_269291_().m_269333_(this), SUICIDE_DAMAGE);
			actions.finish();
			m_6710_(null);
			// The doll is spent: it breaks and goes back to its owner as a broken item.
			combat = new CombatData(0, 0);
			// onBroken is called directly because no damage passes through takeDamage on this
			// path.
			onBroken();
			return;
		}
		// A regular attack keeps its order after striking, so it repeats each time the hand is
		// ready until a check above ends it.
		m_9236_().m_7605_(this, EVENT_ATTACK);
		m_7327_(target);
	}

	/** One volley of the core's danmaku, spread around the line to the target. */
	private void volley(net.minecraft.world.phys.Vec3 aim) {
		if (!(loadout.get(DollSlot.CORE).m_41720_() instanceof DanmakuItem item)) return;
		var holder = new DollCardHolder(this, aim);
		m_9236_().m_7605_(this, EVENT_SKILL);
		var forward = holder.forward();
		for (int i = 0; i < VOLLEY; i++) {
			double angle = 2 * Math.PI * i / VOLLEY;
			// Offsets are added on the world x and y axes, not relative to the aim. Bullet 2 has
			// angle pi/2 and gets (0, 0.1, 0) before normalising.
			var spread = forward.m_82520_(Math.cos(angle) * 0.1, Math.sin(angle) * 0.1, 0).m_82541_();
			holder.shoot(holder.prepareDanmaku(BULLET_LIFE, spread, item.type, item.color));
		}
	}

	@Override
	protected void takeDamage(DamageSource source, float amount) {
		long time = m_9236_().m_46467_();
		// A ready shield takes the hit and wears instead of the doll.
		if (hasReadyShield()) {
			// The whole amount is absorbed whatever its size; block stamps the shield lock held in
			// DollActions.
			actions.block(time);
			wearShield();
			return;
		}
		super.takeDamage(source, amount);
	}

	// ---- animation

	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
		// Loops fly while moving and idle otherwise. The one-shot controller plays only triggered
		// clips and stops between them, under the trigger name m_7822_ fires.
		controllers.add(new AnimationController<>(this, ANIM_CONTROLLER, ANIM_TRANSITION, e ->
				e.setAndContinue(e.isMoving() ? FLY : IDLE)));
		controllers.add(new DollOneShotController<DollEntity>(this, ATTACK,
				e -> e.getController().isPlayingTriggeredAnimation() ? PlayState.CONTINUE : PlayState.STOP)
				.receiveTriggeredAnimations().triggerableAnim("attack", ATTACK));
	}

	@Override
	public void m_7822_(byte id) {
		// Only EVENT_ATTACK becomes an animation here; bomb and skill events go to the parent
		// handler.
		if (m_9236_().m_5776_() && id == EVENT_ATTACK) {
			triggerAnim(ONE_SHOT_CONTROLLER, "attack");
			return;
		}
		super.m_7822_(id);
	}

}
