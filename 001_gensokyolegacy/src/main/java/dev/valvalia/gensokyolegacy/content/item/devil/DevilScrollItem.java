/*
 * Implements a single-stack scroll item whose mode (PASSIVE, SUPERHUMAN or DEVIL) is stored on the
 * stack through GLItems.DEVILS_SCROLL_MODE. It gives fixed attribute modifiers in the main and off
 * hand. In SUPERHUMAN mode it acts as a glove-targeting item: right click locks the view on the
 * client side and, on the server, casts a DevilScrollDash at the remembered target if
 * acceptsTarget still allows it, then starts a cooldown. While in SUPERHUMAN mode it also
 * refreshes invisibility on the holder every 20 ticks. summonLasers and the isDevil check are
 * static helpers for DEVIL-mode callers.
 */
package dev.valvalia.gensokyolegacy.content.item.devil;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import dev.valvalia.danmakuapi.api.IDanmakuEntity;
import dev.valvalia.danmakuapi.content.entity.ItemLaserEntity;
import dev.valvalia.danmakuapi.content.spell.item.SpellContainer;
import dev.valvalia.danmakuapi.init.registrate.DanmakuEntities;
import dev.valvalia.danmakuapi.init.registrate.DanmakuItems;
import dev.valvalia.fastprojectileapi.collision.EntityStorageHelper;
import dev.valvalia.gensokyolegacy.content.item.common.GloveTargeting;
import dev.valvalia.gensokyolegacy.content.item.devil.client.DevilScrollAim;
import dev.valvalia.gensokyolegacy.content.spell.item.DevilScrollDash;
import dev.valvalia.gensokyolegacy.init.data.GLLang;
import dev.valvalia.gensokyolegacy.init.registrate.GLItems;
import dev.valvalia.gensokyolegacy.init.registrate.GLMeta;
import dev.valvalia.l2itemselector.init.data.L2Keys;
import dev.valvalia.l2library.util.math.MathHelper;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

public class DevilScrollItem extends Item implements GloveTargeting {

	/** Glove target range in blocks. */
	public static final double TARGET_RANGE = 32;
	/** Target memory in ticks. */
	public static final long TARGET_TTL = 40L;
	/** View alignment threshold, cos 20°. */
	public static final double AIM_COS = Math.cos(Math.toRadians(20));

	/**
	 * This glow colour is returned by targetGlow only in SUPERHUMAN mode.
	 */
	private static final int TARGET_GLOW = 0xFF8800;

	/**
	 * This is the cooldown in ticks that m_7203_ puts on the item after each dash cast.
	 */
	private static final int DASH_COOLDOWN = 10;
	private static final int JUMP_DURATION = 40;

	/**
	 * The laser damage, length and the four timing phases are applied identically to each of the
	 * four lasers in summonLasers.
	 */
	private static final float LASER_DAMAGE = 6;
	private static final float LASER_LENGTH = 80;
	private static final int LASER_PREPARE = 5;
	private static final int LASER_SETUP = 5;
	private static final int LASER_DURATION = 20;
	private static final int LASER_CLOSE = 5;
	public static final int LASER_COOLDOWN = 5;

	private static final Multimap<Attribute, AttributeModifier> MAIN_MODIFIERS;
	private static final Multimap<Attribute, AttributeModifier> OFF_MODIFIERS;

	static {
		// In the main hand, the first attribute gets +7 by ADDITION and the second a MULTIPLY_BASE
		// of 1, which adds 100% of its base. Each UUID is built from its own string key.
		var main = ImmutableMultimap.<Attribute, AttributeModifier>builder();
		main.put(Attributes.f_22281_, new AttributeModifier(MathHelper.getUUIDFromString(
				"gensokyolegacy:devils_scroll_main_damage"), "devils_scroll_main_damage", 7, AttributeModifier.Operation.ADDITION));
		main.put(Attributes.f_22279_, new AttributeModifier(MathHelper.getUUIDFromString(
				"gensokyolegacy:devils_scroll_main_speed"), "devils_scroll_main_speed", 1, AttributeModifier.Operation.MULTIPLY_BASE));
		MAIN_MODIFIERS = main.build();

		// In the off hand, both modifiers are MULTIPLY_BASE, adding 20% and 50% of the respective
		// base values.
		var off = ImmutableMultimap.<Attribute, AttributeModifier>builder();
		off.put(Attributes.f_22281_, new AttributeModifier(MathHelper.getUUIDFromString(
				"gensokyolegacy:devils_scroll_off_damage"), "devils_scroll_off_damage", 0.2, AttributeModifier.Operation.MULTIPLY_BASE));
		off.put(Attributes.f_22279_, new AttributeModifier(MathHelper.getUUIDFromString(
				"gensokyolegacy:devils_scroll_off_speed"), "devils_scroll_off_speed", 0.5f, AttributeModifier.Operation.MULTIPLY_BASE));
		OFF_MODIFIERS = off.build();
	}

	public DevilScrollItem(Properties properties) {
		super(properties.m_41487_(1));
	}

	@Override
	public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot slot) {
		// Slots other than the two hands fall back to the superclass modifiers.
		return switch (slot) {
			case MAINHAND -> MAIN_MODIFIERS;
			case OFFHAND -> OFF_MODIFIERS;
			default -> super.m_7167_(slot);
		};
	}

	// --- Modes ---

	public static DevilScrollMode getMode(ItemStack stack) {
		// A stack without a stored mode reads as PASSIVE.
		return GLItems.DEVILS_SCROLL_MODE.getOrDefault(stack, DevilScrollMode.PASSIVE);
	}

	public static void setMode(ItemStack stack, DevilScrollMode mode) {
		GLItems.DEVILS_SCROLL_MODE.set(stack, mode);
	}

	/**
	 * This checks only the stack from m_21205_, unlike isDevil, which checks every
	 * InteractionHand.
	 */
	public static boolean isSuperhuman(Player player) {
		ItemStack stack = player.m_21205_();
		return stack.m_41720_() instanceof DevilScrollItem && getMode(stack) == DevilScrollMode.SUPERHUMAN;
	}

	/**
	 * Returns true if either hand holds a scroll in DEVIL mode.
	 */
	public static boolean isDevil(Player player) {
		for (var hand : InteractionHand.values()) {
			ItemStack stack = player.m_21120_(hand);
			if (stack.m_41720_() instanceof DevilScrollItem && getMode(stack) == DevilScrollMode.DEVIL) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Builds a fresh stack with the given mode and a custom name. DevilScrollMode.icon uses it for
	 * wheel and selector entries.
	 */
	public static ItemStack displayStack(DevilScrollMode mode) {
		ItemStack ans = new ItemStack(GLItems.DEVILS_SCROLL.get());
		setMode(ans, mode);
		ans.m_41714_(mode.getDisplayName());
		return ans;
	}

	/**
	 * Returns the mode ordinal as a float: PASSIVE 0, SUPERHUMAN 1, DEVIL 2. These values match
	 * the override thresholds 1 and 2 that DevilScrollModel writes under "devils_scroll_mode".
	 */
	public static float displayPredicate(ItemStack stack, @Nullable Level level, @Nullable LivingEntity entity, int seed) {
		return getMode(stack).ordinal();
	}

	// --- Superhuman right-click cast ---

	/**
	 * Right click in <strong>Superhuman</strong> mode (main hand only): the client locks its view, the server casts a
	 * dash toward the locked glove target, if one is still accepted.
	 */
	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
		ItemStack stack = player.m_21120_(hand);
		// The item passes in the off hand, or when the main-hand stack is not in SUPERHUMAN mode.
		if (hand != InteractionHand.MAIN_HAND || !isSuperhuman(player)) {
			return InteractionResultHolder.m_19098_(stack);
		}
		// While the cooldown from an earlier dash is running, the use fails without casting.
		if (player.m_36335_().m_41519_(this)) {
			return InteractionResultHolder.m_19100_(stack);
		}
		// On the side where level.m_5776_() is true, only the view lock runs, and no spell is cast
		// there.
		if (level.m_5776_()) {
			DevilScrollAim.lockView(player, stack);
			return InteractionResultHolder.m_19092_(stack, true);
		}
		if (player instanceof ServerPlayer sp) {
			// Drop a locked target the scroll no longer accepts.
			LivingEntity target = GLMeta.GLOVE_TARGET.type().getOrCreate(sp).resolve(sp, stack);
			// A target that is no longer accepted is cleared to null, and the dash is still cast
			// with a null target.
			if (target != null && !acceptsTarget(stack, sp, target)) {
				target = null;
			}
			SpellContainer.castSpell(sp, DevilScrollDash::new, target);
			// The cooldown starts only after a successful server cast.
			sp.m_36335_().m_41524_(this, DASH_COOLDOWN);
			sp.m_21011_(hand, true);
			return InteractionResultHolder.m_19092_(stack, false);
		}
		return InteractionResultHolder.m_19100_(stack);
	}

	// --- Superhuman invisibility ---

	@Override
	public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
		// Only runs for a player whose m_21205_ stack is this exact instance, compared by
		// reference rather than by contents.
		if (level.m_5776_() || !(entity instanceof Player player) || player.m_21205_() != stack) {
			return;
		}
		if (!isSuperhuman(player)) {
			return;
		}
		// Refresh invisibility every second while held in the main hand; the short duration lets it lapse soon after.
		if (player.f_19797_ % 20 == 4) {
			// Ticks 4, 24, 44 and so on match. Each 40-tick effect is therefore renewed with 20
			// ticks left and ends at most 40 ticks after the last refresh.
			player.m_147207_(new MobEffectInstance(MobEffects.f_19609_, 40, 1, true, false, false), player);
		}
	}

	// --- Tooltip ---

	@Override
	public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> list, TooltipFlag flag) {
		// Tooltip order: lore, current mode, mode description, then the wheel key hint using the
		// bound key's name.
		list.add(GLLang.ItemLores.DEVILS_SCROLL_LORE.get());
		DevilScrollMode mode = getMode(stack);
		list.add(GLLang.ItemDevilScroll.MODE.get(mode.getDisplayName()).m_130940_(ChatFormatting.GRAY));
		list.add(mode.getDescription().m_130940_(ChatFormatting.GRAY));
		list.add(GLLang.ItemGlove.WHEEL.get(L2Keys.WHEEL.map.getKey().m_84875_()).m_130940_(ChatFormatting.GRAY));
	}

	// --- Devil laser salvo ---

	/**
	 * Summon four orange item lasers at offsets around the caster's eyes, each aimed at the center of the target, all
	 * sharing the same timing parameters.
	 */
	public static void summonLasers(ServerPlayer player, LivingEntity target) {
		ServerLevel level = player.m_284548_();
		Vec3 eye = player.m_146892_();
		Vec3 look = player.m_20154_();
		// The side axis is look crossed with world up. When looking nearly straight up or down,
		// that product is near zero, so the code falls back to the x axis.
		Vec3 side = look.m_82537_(new Vec3(0, 1, 0));
		side = side.m_82556_() < 1.0E-6 ? new Vec3(1, 0, 0) : side.m_82541_();
		Vec3 center = target.m_20191_().m_82399_();
		double r = 1.5;
		// The bits of i pick the corners: i=0 gives (-r,-r), 1 gives dy=+r and dx=-r, 2 gives
		// dy=-r and dx=+r, 3 gives (+r,+r). Together they form a 3-block square around the eye,
		// vertical and across the view.
		for (int i = 0; i < 4; i++) {
			double dy = (i & 1) == 0 ? -r : r;
			double dx = (i & 2) == 0 ? -r : r;
			Vec3 origin = eye.m_82520_(0, dy, 0).m_82549_(side.m_82490_(dx));
			Vec3 dir = center.m_82546_(origin);
			// If an origin lands on the target's centre, the direction would be zero, so the
			// caster's look direction is used instead.
			dir = dir.m_82556_() < 1.0E-6 ? look : dir.m_82541_();
			ItemLaserEntity laser = new ItemLaserEntity(DanmakuEntities.ITEM_LASER.get(), player, level);
			laser.setItem(new ItemStack(DanmakuItems.Laser.LASER.get(DyeColor.ORANGE).get()));
			laser.setup(LASER_DAMAGE, 20, LASER_LENGTH, true, dir);
			laser.setupTime(LASER_PREPARE, LASER_SETUP, LASER_DURATION, LASER_CLOSE);
			laser.m_146884_(origin);
			// Each laser is spawned through EntityStorageHelper.fastAdd rather than the level's
			// own add call.
			EntityStorageHelper.fastAdd(level, laser);
		}
	}

	// --- GloveTargeting ---

	@Override
	public double targetRange() {
		return TARGET_RANGE;
	}

	@Override
	public boolean blockedByBlocks() {
		return false;
	}

	@Override
	public long targetTtl() {
		return TARGET_TTL;
	}

	@Override
	public boolean acceptsTarget(ItemStack stack, Player holder, LivingEntity candidate) {
		// A candidate needs a SUPERHUMAN stack held as the exact m_21205_ instance, must not be
		// the holder, must fail m_5833_, and must be hurtable by the holder.
		return getMode(stack) == DevilScrollMode.SUPERHUMAN
				&& holder.m_21205_() == stack
				&& candidate != holder
				&& !candidate.m_5833_()
				&& IDanmakuEntity.canHurt(holder, candidate);
	}

	@Override
	public @Nullable Integer targetGlow(ItemStack stack) {
		// Other modes return null rather than a colour.
		return getMode(stack) == DevilScrollMode.SUPERHUMAN ? TARGET_GLOW : null;
	}

}
