/*
 * Keeps spiritual power on the stack through SpiritualItem (constructed with 10000) and keeps a
 * mode stored under GLItems.YUYUKO_FAN_MODE. Using the item hands the stack, player and
 * DollAttachment to the current mode's handler. Only a true result plays the sound, records the
 * item stat and starts COOLDOWN. Using the fan on a ghost absorbs its power into the held stack or
 * releases the ghost, and this shares the same cooldown. The GloveTargeting overrides let a
 * HAUNT-mode fan lock targets for HauntFanHandler to resolve, and the static helpers build display
 * stacks and model property values from the mode.
 */
package dev.valvalia.gensokyolegacy.content.item.ghost;

import dev.valvalia.danmakuapi.api.IDanmakuEntity;
import dev.valvalia.gensokyolegacy.content.attachment.doll.DollAttachment;
import dev.valvalia.gensokyolegacy.content.entity.dolls.ghost.GhostEntity;
import dev.valvalia.gensokyolegacy.content.entity.dolls.ghost.GhostPowerHolder;
import dev.valvalia.gensokyolegacy.content.entity.dolls.ghost.StrayGhostEntity;
import dev.valvalia.gensokyolegacy.content.item.common.GloveTargeting;
import dev.valvalia.gensokyolegacy.content.item.spiritual.SpiritualItem;
import dev.valvalia.gensokyolegacy.content.item.spiritual.SpiritualPower;
import dev.valvalia.gensokyolegacy.init.data.GLLang;
import dev.valvalia.gensokyolegacy.init.registrate.GLItems;
import dev.valvalia.gensokyolegacy.init.registrate.GLMeta;
import dev.valvalia.l2itemselector.init.data.L2Keys;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.util.Unit;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

/** The ghost-control fan. Stores spiritual power, absorbs stray or owned ghosts on right-click (releasing owned
 * ones once full), and performs the selected {@link YuyukoFanMode}'s action on use. */
public class YuyukoFanItem extends SpiritualItem implements GloveTargeting {

	public static final double TARGET_RANGE = 64;
	public static final long TARGET_TTL = 60;
	/** Glow color of the locked haunt target. */
	private static final int TARGET_GLOW = 0xAA55FF;

	private static final int COOLDOWN = 10;

	public YuyukoFanItem(Properties properties) {
		super(properties, 10000);
	}

	public static YuyukoFanMode getMode(ItemStack stack) {
		// Stacks without a stored mode read as SUMMON, so a fresh fan acts in summon mode.
		return GLItems.YUYUKO_FAN_MODE.getOrDefault(stack, YuyukoFanMode.SUMMON);
	}

	public static void setMode(ItemStack stack, YuyukoFanMode mode) {
		GLItems.YUYUKO_FAN_MODE.set(stack, mode);
	}

	/** A fan set to {@code mode}, named after that mode. */
	public static ItemStack displayStack(YuyukoFanMode mode) {
		var stack = new ItemStack(GLItems.YUYUKO_FAN.get());
		setMode(stack, mode);
		stack.m_41714_(mode.getDisplayName());
		return stack;
	}

	/** {@link #displayStack} plus the {@link GLItems#ICON} flag. */
	public static ItemStack iconStack(YuyukoFanMode mode) {
		var stack = displayStack(mode);
		GLItems.ICON.set(stack, Unit.INSTANCE);
		return stack;
	}

	/** Item property: the mode's ordinal. */
	public static float modePredicate(ItemStack stack, @Nullable net.minecraft.world.level.Level level, @Nullable net.minecraft.world.entity.LivingEntity entity, int seed) {
		// Values follow the YuyukoFanMode declaration order, so reordering the enum changes which
		// model each stack picks.
		return getMode(stack).ordinal();
	}

	/** Item property: the mode's ordinal plus one for {@link #iconStack}-flagged fans, 0 otherwise. */
	public static float displayPredicate(ItemStack stack, @Nullable net.minecraft.world.level.Level level, @Nullable net.minecraft.world.entity.LivingEntity entity, int seed) {
		// The +1 keeps 0 for ordinary fans: an icon fan in the first mode yields 1, and a plain
		// fan yields 0 whatever its mode.
		return GLItems.ICON.has(stack) ? getMode(stack).ordinal() + 1 : 0;
	}

	/** Whether {@code candidate} is a valid {@link YuyukoFanMode#HAUNT} target for {@code holder}. */
	public static boolean isHauntTarget(ItemStack stack, Player holder, LivingEntity candidate) {
		// The mode test comes first, so a fan outside HAUNT accepts no candidate; acceptsTarget
		// delegates here, and HauntFanHandler repeats the check when the fan is used.
		return getMode(stack) == YuyukoFanMode.HAUNT
				&& candidate != holder
				&& !candidate.m_5833_()
				&& IDanmakuEntity.canHurt(holder, candidate);
	}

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
		return isHauntTarget(stack, holder, candidate);
	}

	@Nullable
	@Override
	public Integer targetGlow(ItemStack stack) {
		// Glow appears only while the fan is in HAUNT; null means no glow for the other modes.
		if (getMode(stack) != YuyukoFanMode.HAUNT)
			return null;
		return TARGET_GLOW;
	}

	@Override
	public InteractionResult m_6880_(ItemStack stack, Player player, LivingEntity target, InteractionHand hand) {
		boolean stray = target instanceof StrayGhostEntity;
		// The type tests run before the level check, so non-ghost targets return PASS at once, on
		// either side.
		boolean owned = target instanceof GhostEntity;
		if (!stray && !owned)
			return InteractionResult.PASS;
		if (player.m_9236_().m_5776_())
			return InteractionResult.SUCCESS;
		if (player instanceof ServerPlayer sp) {
			if (sp.m_36335_().m_41519_(this))
				return InteractionResult.FAIL;

			// Reading max and stored from the stack first lets the fullness checks below run
			// before any ghost is changed; a capacity of 0 or less rejects silently.
			int max = SpiritualPower.max(stack);
			int stored = SpiritualPower.get(stack);
			if (max <= 0)
				return InteractionResult.FAIL;

			if (owned) {
				var ghost = (GhostEntity) target;
				if (!ghost.isOwner(sp)) {
					sp.m_5661_(GLLang.Ghost.NOT_YOURS.get(), true);
					return InteractionResult.FAIL;
				}
				// Ownership is checked before this, so only the player's own ghost can be released
				// when the fan is full; a full fan facing a stray ghost falls through to FAN_FULL.
				if (stored >= max)
					return release(sp, ghost, hand);
			}

			if (stored >= max) {
				sp.m_5661_(GLLang.Ghost.FAN_FULL.get(), true);
				return InteractionResult.FAIL;
			}
			// The cast relies on both ghost types being GhostPowerHolder.
			int power = ((GhostPowerHolder) target).getPower();
			if (power <= 0) {
				sp.m_5661_(GLLang.Ghost.NO_POWER.get(), true);
				return InteractionResult.FAIL;
			}
			// Only the room left is added: with max 10000, stored 9500 and a ghost of 800, take is
			// 500.
			int take = Math.min(power, max - stored);

			// Owned ghosts go through DollAttachment.absorb, which can refuse; strays are removed
			// directly by the entity call below.
			if (owned) {
				var ghost = (GhostEntity) target;
				if (!GLMeta.DOLL.type().getOrCreate(sp).absorb(sp, ghost)) {
					sp.m_5661_(GLLang.Ghost.ABSORB_FAIL.get(), true);
					return InteractionResult.FAIL;
				}
			} else {
				target.m_146870_();
			}
			SpiritualPower.add(sp.m_21120_(hand), take);
			sp.m_5661_(GLLang.Ghost.ABSORBED.get(take), true);
			play(sp, 1.2f);
			// The cooldown starts only on success, so any FAIL above leaves the fan ready to
			// retry.
			sp.m_36335_().m_41524_(this, COOLDOWN);
			sp.m_21011_(hand, true);
			return InteractionResult.SUCCESS;
		}
		return InteractionResult.PASS;
	}

	/** Releases an owned ghost; used when the fan has no room left to absorb it. */
	private InteractionResult release(ServerPlayer sp, GhostEntity ghost, InteractionHand hand) {
		if (!GLMeta.DOLL.type().getOrCreate(sp).release(sp, ghost)) {
			sp.m_5661_(GLLang.Ghost.RELEASE_FAIL.get(), true);
			return InteractionResult.FAIL;
		}
		sp.m_5661_(GLLang.Ghost.RELEASED.get(), true);
		// Release uses the same sound at pitch 0.8 and the same COOLDOWN as absorption, so both
		// outcomes block the next use equally.
		play(sp, 0.8f);
		sp.m_36335_().m_41524_(this, COOLDOWN);
		sp.m_21011_(hand, true);
		return InteractionResult.SUCCESS;
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
		var stack = player.m_21120_(hand);
		if (level.m_5776_())
			return InteractionResultHolder.m_19092_(stack, true);
		if (player instanceof ServerPlayer sp) {
			if (sp.m_36335_().m_41519_(this))
				return InteractionResultHolder.m_19100_(stack);
			DollAttachment att = GLMeta.DOLL.type().getOrCreate(sp);
			var mode = getMode(stack);
			// A false return from the handler skips sound, stat and cooldown, so a failed mode
			// action can be retried at once.
			if (!mode.handler.use(sp, stack, att))
				return InteractionResultHolder.m_19100_(stack);
			return used(sp, stack, hand);
		}
		return InteractionResultHolder.m_19100_(stack);
	}

	private InteractionResultHolder<ItemStack> used(ServerPlayer sp, ItemStack stack, InteractionHand hand) {
		play(sp, 1f);
		sp.m_36246_(Stats.f_12982_.m_12902_(this));
		sp.m_36335_().m_41524_(this, COOLDOWN);
		sp.m_21011_(hand, true);
		return InteractionResultHolder.m_19092_(stack, false);
	}

	private static void play(ServerPlayer player, float pitch) {
		player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
				SoundEvents.f_12404_, SoundSource.PLAYERS, 0.8f, pitch);
	}

	@Override
	public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> list, TooltipFlag flag) {
		list.add(GLLang.ItemLores.YUYUKO_FAN_LORE.get());
		// Lines appear in a fixed order: lore, then SpiritualItem's own lines, then the selected
		// mode, then the wheel key hint in gray.
		super.m_7373_(stack, level, list, flag);
		list.add(GLLang.ItemYuyukoFan.SELECTED.get(getMode(stack).getDisplayName()));
		list.add(GLLang.ItemGlove.WHEEL.get(L2Keys.WHEEL.map.getKey().m_84875_()).m_130940_(ChatFormatting.GRAY));
	}
}
