/*
 * Implements a glove item whose behaviour depends on a mode index stored on the stack. Most
 * actions go through the mode selected by getMode. Using the item, in the air or on a block, goes
 * to the mode's handleUse. Interacting with a loadout-capable doll opens its loadout screen
 * instead. Left-clicking an entity in an attack-command mode makes the mode attack unless the
 * glove is cooling down. The targeting hooks use the same mode to filter candidates and choose a
 * glow colour.
 */
package dev.valvalia.gensokyolegacy.content.item.glove;

import dev.valvalia.gensokyolegacy.content.entity.dolls.BaseDollEntity;
import dev.valvalia.gensokyolegacy.content.entity.dolls.DollEntity;
import dev.valvalia.gensokyolegacy.content.entity.dolls.menu.DollLoadoutProvider;
import dev.valvalia.gensokyolegacy.content.item.common.GloveTargeting;
import dev.valvalia.gensokyolegacy.content.item.glove.mode.DollGloveMode;
import dev.valvalia.gensokyolegacy.init.data.GLLang;
import dev.valvalia.gensokyolegacy.init.registrate.GLItems;
import dev.valvalia.l2itemselector.init.data.L2Keys;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Unit;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.OwnableEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

public class DollGloveItem extends Item implements GloveTargeting {

	public static final double TARGET_RANGE = 48.0;
	public static final long TARGET_TTL = 100L;

	/**
	 * A stack with no stored index reads as 0. floorMod keeps any index in range: with N modes, a
	 * stored -1 gives mode N-1 and a stored N gives mode 0.
	 */
	public static DollGloveMode getMode(ItemStack stack) {
		int i = GLItems.DOLL_GLOVE_MODE.getOrDefault(stack, 0);
		var vals = DollGloveMode.values();
		return vals[Math.floorMod(i, vals.length)]; // wraps stored indices outside the mode range
	}

	/**
	 * Returns 1..N for ordinary stacks and N+1..2N for stacks with the ICON marker, where N is the
	 * number of modes. For example, ordinal 0 gives 1, or N+1 when marked. The result is never 0.
	 */
	public static float displayPredicate(ItemStack stack, Level level, LivingEntity entity, int seed) {
		int mode = getMode(stack).ordinal();
		return GLItems.ICON.has(stack) ? DollGloveMode.values().length + 1 + mode : mode + 1;
	}

	public static ItemStack displayStack(DollGloveMode mode) {
		ItemStack stack = new ItemStack(GLItems.DOLL_GLOVE.get());
		GLItems.DOLL_GLOVE_MODE.set(stack, mode.ordinal());
		return stack;
	}

	/**
	 * The ICON marker shifts displayPredicate into its upper range, so an icon stack's value never
	 * matches a held glove in the same mode.
	 */
	public static ItemStack iconStack(DollGloveMode mode) {
		ItemStack stack = displayStack(mode);
		GLItems.ICON.set(stack, Unit.INSTANCE);
		return stack;
	}

	public DollGloveItem(Properties props) {
		super(props.m_41487_(1));
	}

	@Override
	public void m_7373_(ItemStack stack, Level level, List<Component> list, TooltipFlag flag) {
		var mode = getMode(stack);
		list.add(GLLang.ItemGlove.MODE.get(mode.displayName()).m_130940_(ChatFormatting.GRAY));
		list.add(GLLang.ItemGlove.WHEEL.get(L2Keys.WHEEL.map.getKey().m_84875_()).m_130940_(ChatFormatting.GRAY));
		list.add(mode.description());
	}

	/**
	 * Returns PASS when there is no player. Otherwise it uses the same mode handler as use in the
	 * air and keeps only the result from the returned holder.
	 */
	@Override
	public InteractionResult m_6225_(UseOnContext context) {
		ItemStack stack = context.m_43722_();
		Player player = context.m_43723_();
		if (player == null) return InteractionResult.PASS;
		var res = getMode(stack).handleUse(context.m_43725_(), player, context.m_43724_(), stack, this);
		return res.m_19089_();
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
		ItemStack stack = player.m_21120_(hand);
		return getMode(stack).handleUse(level, player, hand, stack, this);
	}

	/**
	 * Passes unless the target is a loadout-capable doll and the player is its owner or has the
	 * ability flag checked below. The screen and the 10-tick cooldown happen only on the server.
	 * The cooldown is skipped when the player check below is true.
	 */
	@Override
	public InteractionResult m_6880_(ItemStack stack, Player player, LivingEntity target, InteractionHand hand) {
		if (!(target instanceof DollEntity doll) || !doll.nature().loadoutCapable())
			return InteractionResult.PASS;
		if (!doll.isOwner(player) && !player.m_150110_().f_35937_)
			return InteractionResult.PASS;
		if (player instanceof ServerPlayer sp) {
			DollLoadoutProvider.open(sp, doll);
			if (!sp.m_7500_())
				sp.m_36335_().m_41524_(this, 10); // the cooldown also holds back the glove's attack commands
		}
		return InteractionResult.m_19078_(player.m_9236_().m_5776_());
	}

	/**
	 * Returns true for every attack-command mode, so the click is consumed even on the client or
	 * during cooldown, when no attack runs. A target that is not a LivingEntity is passed as null.
	 */
	@Override
	public boolean onLeftClickEntity(ItemStack stack, Player player, Entity entity) {
		var mode = getMode(stack);
		if (!mode.isAttackCommand()) return false;
		if (player instanceof ServerPlayer sp && !sp.m_36335_().m_41519_(this)) {
			mode.performAttackOn(sp, entity instanceof LivingEntity le ? le : null, InteractionHand.MAIN_HAND, stack, this);
		}
		return true;
	}

	@Override
	public double targetRange() {
		return 48;
	}

	@Override
	public boolean blockedByBlocks() {
		return true;
	}

	@Override
	public long targetTtl() {
		return TARGET_TTL;
	}

	/**
	 * Summon mode rejects every candidate. All other modes use the attack-target rules.
	 */
	@Override
	public boolean acceptsTarget(ItemStack stack, Player holder, LivingEntity candidate) {
		if (getMode(stack) == DollGloveMode.SUMMON) return false; // summon mode takes no target
		return isValidAttackTarget(holder, candidate);
	}

	@Override
	public Integer targetGlow(ItemStack stack) {
		return getMode(stack).glowColor();
	}

	/**
	 * Rejects the holder, entities the holder owns and any doll before the final checks on the
	 * target itself.
	 */
	public static boolean isValidAttackTarget(Player holder, LivingEntity target) {
		if (isAlly(holder, target)) return false;
		if (target instanceof BaseDollEntity) return false;
		return target.m_6097_() && !target.m_5833_();
	}

	/**
	 * An ownable entity with no owner is not an ally, because equals(null) is false.
	 */
	private static boolean isAlly(Player holder, LivingEntity target) {
		if (target == holder) return true;
		if (target instanceof OwnableEntity own) {
			return holder.m_20148_().equals(own.m_21805_());
		}
		return false;
	}
}
