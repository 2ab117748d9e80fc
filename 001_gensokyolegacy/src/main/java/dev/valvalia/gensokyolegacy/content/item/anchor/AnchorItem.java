/*
 * A diamond-tier pickaxe that is also a thrown anchor with three modes; the mode and the UUID of a
 * live hook entity are stored as data on the stack. On use, a linked stack retrieves its hook,
 * VOYAGE throws a pulling hook at once, and DESTROY or STORM start a hold. m_5929_ runs during a
 * STORM hold, and m_5551_ turns the hold length into a throw. Every throw goes through
 * throwAnchors, which checks the link, cooldown and spiritual power before it spawns anything.
 * m_6883_ clears the link once its hook is gone, and that unblocks further throws.
 */
package dev.valvalia.gensokyolegacy.content.item.anchor;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import dev.valvalia.danmakuapi.api.GrazeHelper;
import dev.valvalia.danmakuapi.content.spell.item.SpellContainer;
import dev.valvalia.danmakuapi.init.registrate.DanmakuItems;
import dev.valvalia.gensokyolegacy.content.entity.misc.anchor.AnchorBulletEntity;
import dev.valvalia.gensokyolegacy.content.entity.misc.anchor.AnchorHookEntity;
import dev.valvalia.gensokyolegacy.content.entity.misc.anchor.AnchorStorm;
import dev.valvalia.gensokyolegacy.content.item.spiritual.SpiritualDanmakuItem;
import dev.valvalia.gensokyolegacy.content.item.spiritual.SpiritualPower;
import dev.valvalia.gensokyolegacy.init.data.GLLang;
import dev.valvalia.gensokyolegacy.init.registrate.GLEntities;
import dev.valvalia.gensokyolegacy.init.registrate.GLItems;
import dev.valvalia.l2itemselector.init.data.L2Keys;
import dev.valvalia.l2library.util.raytrace.RayTraceUtil;

import java.util.List;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.Mth;
import net.minecraft.util.Unit;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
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
import net.minecraft.world.item.Tiers;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ToolAction;
import net.minecraftforge.common.ToolActions;

import org.jetbrains.annotations.Nullable;

public class AnchorItem extends SpiritualDanmakuItem {

	public static final int MAX_POWER = 1000;
	// Cooldown after any anchor throw.
	private static final int COOLDOWN = 10;

	// Storm: minimum charge before release.
	private static final int CHARGE_TIME = 20;

	// Destroy charge: minimum hold, max hold, radius tiers, damage range.
	// Damage scales linearly from MIN to MAX across the charge window.
	private static final int DESTROY_CHARGE_MIN = 20;
	private static final int DESTROY_CHARGE_MAX = 40;
	private static final int DESTROY_RADIUS_BASE = 2;
	private static final int DESTROY_RADIUS_MIN = 3;
	private static final int DESTROY_RADIUS_MAX = 4;
	private static final float DESTROY_DAMAGE_MIN = 1.5f;
	private static final float DESTROY_DAMAGE_MAX = 2.5f;

	// Melee damage radius.
	private static final double MELEE_RADIUS = 3;
	/**
	 * Scales the unit look vector given to the unbound bullet's setup, so its starting vector has
	 * length 1.5.
	 */
	private static final double FLY_SPEED = 1.5;
	private static final int LIFE = 200;
	private static final Multimap<Attribute, AttributeModifier> DEFAULT_MODIFIERS;

	static {
		ImmutableMultimap.Builder<Attribute, AttributeModifier> builder = ImmutableMultimap.builder();
		builder.put(Attributes.f_22281_, new AttributeModifier(Item.f_41374_, "Weapon modifier", 14.0, AttributeModifier.Operation.ADDITION));
		builder.put(Attributes.f_22283_, new AttributeModifier(Item.f_41375_, "Weapon modifier", -3.2, AttributeModifier.Operation.ADDITION));
		DEFAULT_MODIFIERS = builder.build();
	}

	public AnchorItem(Properties properties) {
		super(properties, DanmakuItems.Bullet.DAGGER, DyeColor.WHITE, 1.0f, MAX_POWER);
	}

	@Override
	public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot slot) {
		return slot == EquipmentSlot.MAINHAND ? DEFAULT_MODIFIERS : super.m_7167_(slot);
	}

	// ── Tool ─────────────────────────────────────────────────────────────────

	@Override
	public boolean m_8096_(BlockState state) {
		// Correct for drops only when the block has this tag and diamond tier is allowed to drop
		// it.
		return state.m_204336_(BlockTags.f_144282_)
				&& net.minecraftforge.common.TierSortingRegistry.isCorrectTierForDrops(net.minecraft.world.item.Tiers.DIAMOND, state);
	}

	@Override
	public float m_8102_(ItemStack stack, BlockState state) {
		return isCorrectToolForDrops(stack, state) ? Tiers.DIAMOND.m_6624_() : super.m_8102_(stack, state);
	}

	@Override
	public boolean canPerformAction(ItemStack stack, ToolAction toolAction) {
		// Accepts every default pickaxe action, whatever the stack's mode or link.
		return ToolActions.DEFAULT_PICKAXE_ACTIONS.contains(toolAction);
	}

	// ── Data accessors ───────────────────────────────────────────────────────

	public static AnchorMode getMode(ItemStack stack) {
		// A stack with no stored mode behaves as VOYAGE.
		return GLItems.ANCHOR_MODE.getOrDefault(stack, AnchorMode.VOYAGE);
	}

	public static void setMode(ItemStack stack, AnchorMode mode) {
		GLItems.ANCHOR_MODE.set(stack, mode);
	}

	@Nullable
	public static UUID getLink(ItemStack stack) {
		// Null when unlinked; when set, it holds the UUID of the hook entity spawned by
		// throwAnchors.
		return GLItems.ANCHOR_LINK.get(stack);
	}

	public static boolean isLinked(ItemStack stack) {
		return GLItems.ANCHOR_LINK.has(stack);
	}

	public static void setLink(ItemStack stack, UUID id) {
		GLItems.ANCHOR_LINK.set(stack, id);
	}

	public static void clearLink(ItemStack stack) {
		GLItems.ANCHOR_LINK.remove(stack);
	}

	public static void melee(ServerPlayer sp, Entity target) {
		AnchorStorm.melee(sp, target.m_20182_(), MELEE_RADIUS);
	}

	// ── Display icons ────────────────────────────────────────────────────────

	public static ItemStack displayStack(AnchorMode mode) {
		ItemStack stack = GLItems.MINAMITSU_ANCHOR.asStack();
		setMode(stack, mode);
		stack.m_41714_(mode.getDisplayName());
		return stack;
	}

	public static ItemStack iconStack(AnchorMode mode) {
		ItemStack stack = displayStack(mode);
		// The ICON marker moves displayPredicate into its upper value range, so the model shows
		// the flat wheel sprite.
		GLItems.ICON.set(stack, Unit.INSTANCE);
		return stack;
	}

	public static float displayPredicate(ItemStack stack, Level level, LivingEntity entity, int seed) {
		// Normal stacks give ordinal+1 (1 to 3), and icon stacks give values().length+1+ordinal (4
		// to 6). These match the override thresholds that AnchorModel registers; for example, a
		// DESTROY icon gives 3+1+1 = 5.
		var mode = getMode(stack).ordinal();
		return GLItems.ICON.has(stack) ?
				AnchorMode.values().length + 1 + mode :
				mode + 1;
	}

	public static float chargeProgress(LivingEntity user) {
		if (user.m_6117_()) {
			// The fraction of CHARGE_TIME is capped at 1 and squared, so 10 ticks gives 0.5 and
			// then 0.25. The result is 0 whenever m_6117_ is false.
			float t = Math.min(user.m_21252_() / (float) CHARGE_TIME, 1f);
			return t * t;
		}
		return 0;
	}

	// ── Use / Release ────────────────────────────────────────────────────────

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
		ItemStack stack = player.m_21120_(hand);
		// Retrieval is checked before the danmaku ban, so a linked anchor can still be recalled
		// while throwing is forbidden.
		if (isLinked(stack)) return retrieve(level, player, stack);
		if (GrazeHelper.forbidDanmaku(player)) return InteractionResultHolder.m_19100_(stack);
		// DESTROY and STORM only start holding here; their throw happens in m_5551_ on release.
		if (getMode(stack) != AnchorMode.VOYAGE) {
			player.m_6672_(hand);
			return InteractionResultHolder.m_19096_(stack);
		}
		// The client does no throwing; only the server spawns entities and spends power.
		if (level.m_5776_()) {
			return InteractionResultHolder.m_19092_(stack, true);
		}
		if (player instanceof ServerPlayer sp) {
			// VOYAGE throws a PULL hook with the default radius 0 and scale 1.
			return throwAnchors(sp, hand, AnchorThrow.PULL) ?
					InteractionResultHolder.m_19092_(stack, false) :
					InteractionResultHolder.m_19100_(stack);
		}
		return InteractionResultHolder.m_19100_(stack);
	}

	private static InteractionResultHolder<ItemStack> retrieve(Level level, Player player, ItemStack stack) {
		if (level.m_5776_()) {
			return InteractionResultHolder.m_19092_(stack, true);
		}
		if (player instanceof ServerPlayer sp) {
			var id = getLink(stack);
			// Only a hook entity found under the stored UUID is told to retrieve. If none is
			// found, nothing happens here, and m_6883_ later clears the stale link.
			if (id != null && sp.m_284548_().m_8791_(id) instanceof AnchorHookEntity proj) {
				proj.onRetrieve(sp);
			}
			return InteractionResultHolder.m_19092_(stack, false);
		}
		return InteractionResultHolder.m_19100_(stack);
	}

	@Override
	public int m_8105_(ItemStack stack) {
		// A very long use duration, so a hold never runs out; the ticks held are computed as 72000
		// minus the remaining ticks.
		return 72000;
	}

	@Override
	public net.minecraft.world.item.UseAnim m_6164_(ItemStack stack) {
		return net.minecraft.world.item.UseAnim.SPEAR;
	}

	@Override
	public void m_5929_(Level level, LivingEntity user, ItemStack stack, int remaining) {
		// Only STORM reacts while holding. On the client it draws charge particles every tick;
		// once CHARGE_TIME ticks have passed, every tick calls m_21253_ on the player.
		if (getMode(stack) != AnchorMode.STORM) return;
		if (level.m_5776_() && user instanceof Player player) {
			AnchorRain.chargeParticles(player);
		}
		if (m_8105_(stack) - remaining < CHARGE_TIME) return;
		if (user instanceof Player player) {
			player.m_21253_();
		}
	}

	@Override
	public void m_5551_(ItemStack stack, Level level, LivingEntity entity, int timeLeft) {
		if (entity instanceof Player player) {
			if (level.m_5776_()) return;
			if (player instanceof ServerPlayer sp) {
				// The number of ticks held, because the use duration always starts at 72000.
				int used = m_8105_(stack) - timeLeft;
				switch (getMode(stack)) {
					case STORM -> {
						// A STORM release before 20 ticks throws nothing and costs no power.
						if (used < CHARGE_TIME) return;
						throwAnchors(sp, player.m_7655_(), AnchorThrow.STORM_RAIN);
					}
					case DESTROY -> {
						// Capped charge: up to DESTROY_CHARGE_MAX ticks of hold provides both
						// radius and damage.
						if (used < DESTROY_CHARGE_MIN) return;
						// Worked example: 30 ticks gives 30/20 = 1, so radius = clamp(2+1, 3, 4) =
						// 3 and t = (30-20)/20 = 0.5, so scale = 2.0. 45 ticks is capped at 40, so
						// radius = 4 and scale = 2.5. Radius 4 is reached only at 40 ticks or
						// more, because of the integer division.
						int held = Math.min(used, DESTROY_CHARGE_MAX) / 20; // 1 or 2 full seconds
						int radius = Mth.m_14045_(DESTROY_RADIUS_BASE + held, DESTROY_RADIUS_MIN, DESTROY_RADIUS_MAX);
						float t = (Mth.m_14045_(used, DESTROY_CHARGE_MIN, DESTROY_CHARGE_MAX) - DESTROY_CHARGE_MIN)
								/ (float)(DESTROY_CHARGE_MAX - DESTROY_CHARGE_MIN);
						float scale = Mth.m_14179_(t, DESTROY_DAMAGE_MIN, DESTROY_DAMAGE_MAX);
						throwAnchors(sp, player.m_7655_(), AnchorThrow.DESTROY_CHARGED, radius, scale);
					}
				}
			}
		}
	}

	// ── Core throw ───────────────────────────────────────────────────────────

	public static boolean throwAnchors(ServerPlayer sp, InteractionHand hand, AnchorThrow type) {
		// Overload for uncharged throws: radius 0 and damage scale 1.
		return throwAnchors(sp, hand, type, 0, 1f);
	}

	public static boolean throwAnchors(ServerPlayer sp, InteractionHand hand, AnchorThrow type,
	                                   int radius, float scale) {
		ItemStack stack = sp.m_21120_(hand);
		// The stack in that hand must still be an anchor. A throw is refused while a hook is
		// linked (one hook at a time) or while the cooldown runs, and every refusal spends nothing
		// and sets no cooldown.
		if (!(stack.m_41720_() instanceof AnchorItem item)) return false;
		if (isLinked(stack)) return false;
		if (sp.m_36335_().m_41519_(item)) return false;

		int cost = type.cost();
		// Power is checked before it is deducted. If the power is too low, the player gets a
		// NEED_POWER message naming the cost, and a cost of 0 skips both steps.
		if (cost > 0 && SpiritualPower.get(stack) < cost) {
			sp.m_5661_(GLLang.ItemAnchor.NEED_POWER.get(cost), true);
			return false;
		}
		if (cost > 0) SpiritualPower.add(stack, -cost);

		var level = sp.m_284548_();
		// look is the unit direction from the player's pitch and yaw; from is the point 2 blocks
		// ahead of the eye along that direction.
		Vec3 look = RayTraceUtil.getRayTerm(Vec3.f_82478_, sp.m_146909_(), sp.m_146908_(), 1.0);
		Vec3 from = RayTraceUtil.getRayTerm(sp.m_146892_(), sp.m_146909_(), sp.m_146908_(), 2);

		// The rain flag is checked first, so a type marked as both rain and storm makes rain and
		// no bullet.
		if (type.isRain()) {
			AnchorRain.rain(sp);
		} else if (type.isStorm()) {
			throwUnbound(sp, level, from, look);
		} else {
			var proj = new AnchorHookEntity(GLEntities.ANCHOR_HOOK.get(), sp, level);
			// Hook damage is the player's attack attribute times scale, so a main-hand throw
			// includes this item's +14 modifier.
			float damage = (float) sp.m_21133_(Attributes.f_22281_) * scale;
			proj.launch(type, damage, from, look);
			proj.setRadius(radius);
			// The stack is linked only if the level accepted the hook entity.
			if (level.m_7967_(proj)) setLink(stack, proj.m_20148_());
		}

		// Cooldown, swing, use statistic and sound follow every successful throw, including rain
		// and unbound bullets.
		sp.m_36335_().m_41524_(item, COOLDOWN);
		sp.m_21011_(hand, true);
		sp.m_36246_(net.minecraft.stats.Stats.f_12982_.m_12902_(item));
		var sound = type.isStorm() ? SoundEvents.f_12517_ : SoundEvents.f_12520_;
		level.m_6263_(null, sp.m_20185_(), sp.m_20186_(), sp.m_20189_(), sound,
				net.minecraft.sounds.SoundSource.PLAYERS, 1f, 1f);
		return true;
	}

	private static void throwUnbound(ServerPlayer sp, ServerLevel level, Vec3 from, Vec3 look) {
		var proj = new AnchorBulletEntity(GLEntities.ANCHOR_BULLET.get(), sp, level);
		// The unbound bullet never sets the stack link, so storm throws block nothing beyond the
		// cooldown.
		proj.setItem(new ItemStack(GLItems.MINAMITSU_ANCHOR.get()));
		proj.configure(from);
		proj.setup(0, LIFE, false, false, look.m_82490_(FLY_SPEED));
		proj.m_20219_(from);
		level.m_7967_(proj);
		SpellContainer.track(sp, proj);
	}

	// ── Inventory tick: clear stale link ────────────────────────────────────

	@Override
	public void m_6883_(ItemStack stack, Level level, net.minecraft.world.entity.Entity entity, int slot, boolean selected) {
		// Runs server-side only. The link is dropped when the UUID no longer resolves to a hook or
		// the hook reports m_213877_, and that re-enables throwAnchors and normal use.
		if (level instanceof ServerLevel sl) {
			var id = getLink(stack);
			if (id == null) return;
			if (!(sl.m_8791_(id) instanceof AnchorHookEntity proj) || proj.m_213877_()) {
				clearLink(stack);
			}
		}
	}

	// ── Tooltip ──────────────────────────────────────────────────────────────

	@Override
	public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> list, TooltipFlag flag) {
		// Order: lore first, then the superclass lines, then a grey hint naming the key bound to
		// the wheel.
		list.add(GLLang.ItemLores.MINAMITSU_ANCHOR_LORE.get());
		super.m_7373_(stack, level, list, flag);
		list.add(GLLang.ItemGlove.WHEEL.get(L2Keys.WHEEL.map.getKey().m_84875_()).m_130940_(ChatFormatting.GRAY));
	}
}
