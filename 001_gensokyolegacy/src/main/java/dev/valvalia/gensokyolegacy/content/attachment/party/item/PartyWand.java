package dev.valvalia.gensokyolegacy.content.attachment.party.item;

import dev.valvalia.gensokyolegacy.content.attachment.party.core.PartyFoodHandler;
import dev.valvalia.gensokyolegacy.content.attachment.party.core.PartyFoodValue;
import dev.valvalia.gensokyolegacy.content.attachment.party.core.PartyPlanner;
import dev.valvalia.gensokyolegacy.content.attachment.party.core.PartySend;
import dev.valvalia.gensokyolegacy.content.attachment.party.food.FoodResult;
import dev.valvalia.gensokyolegacy.content.client.debug.DebugCharacterTooltip;
import dev.valvalia.gensokyolegacy.content.client.debug.IDebugOverlayWand;
import dev.valvalia.gensokyolegacy.init.data.GLLang;
import dev.valvalia.gensokyolegacy.init.data.GLTagGen;
import dev.valvalia.gensokyolegacy.init.registrate.GLItems;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

/**
 * The Party Wand: it answers to the thing it points at, not to a mode.
 *
 * <ul>
 *     <li>Used on a <b>food block</b>: the food is consumed.</li>
 *     <li>Used on a <b>Party Table</b>: the scan is stored as the wand's readout.</li>
 *     <li>Used on <b>anything else</b>: the readout is cleared.</li>
 * </ul>
 *
 * Its tooltip describes a youkai, a ghost or a debug-info block entity under the cursor, else the
 * food block being looked at, else the stored party readout.
 */
public class PartyWand extends Item implements IDebugOverlayWand {
	/**
	 * Distance for the block pick in describeFood, so food is only appraised within this range.
	 */
	private static final double REACH = 6;

	public PartyWand(Properties properties) {
		super(properties);
	}

	@Override
	public InteractionResult m_6225_(UseOnContext context) {
		// Without both a ServerPlayer and a ServerLevel the use returns CONSUME with no effect, so
		// eating, scanning and clearing only happen on the server side.
		if (!(context.m_43723_() instanceof ServerPlayer player)
				|| !(context.m_43725_() instanceof ServerLevel level)) {
			return InteractionResult.CONSUME;
		}
		ItemStack stack = context.m_43722_();
		BlockPos pos = context.m_8083_();
		BlockState state = level.m_8055_(pos);

		// A food block is consumed rather than scanned.
		if (PartyFoodValue.isFood(level, pos, state)) {
			PartyFoodValue.consume(level, pos, state);
			return InteractionResult.SUCCESS;
		}

		if (state.m_204336_(GLTagGen.PARTY_TABLE)) {
			var reputation = PartySend.reputationOf(player);
			PartySend.Outcome outcome = PartySend.plan(level, player, pos, reputation);
			// A new scan replaces any earlier readout, and a refused plan still stores its area
			// through readout.
			GLItems.PARTY_WAND_DATA.set(stack, readout(pos, outcome));
			return InteractionResult.SUCCESS;
		}

		// Some other block: no scan, and it is not food.
		GLItems.PARTY_WAND_DATA.remove(stack);
		return InteractionResult.CONSUME;
	}

	/**
	 * Builds the wand readout from a scan. A refused scan keeps only the area, with no guests.
	 */
	public static PartyWandData readout(BlockPos table, PartySend.Outcome outcome) {
		var area = outcome.area();
		var plan = outcome.plan();
		// If either part is missing the readout has no guests; refused also copes with a null
		// area.
		if (area == null || plan == null) return PartyWandData.refused(table, area);

		// Only pool candidates whose type is in the roster are kept, heaviest weight first, one
		// entry per candidate; the sort is stable, so equal weights keep pool order.
		List<EntityType<?>> guests = new ArrayList<>(plan.pool().stream()
				.filter(c -> plan.roster().contains(c.type()))
				.sorted(Comparator.comparingInt(PartyPlanner.Candidate::weight).reversed())
				.map(PartyPlanner.Candidate::type)
				.toList());

		// The plan's capacity goes into the hunger field; refused fills the same field from the
		// area instead.
		return new PartyWandData(table, area.tables(), area.seats(), area.food(),
				plan.capacity(), plan.appeal(), guests);
	}

	/** Stores the readout in the first held Party Wand; returns whether one was held. */
	public static boolean recordIfHeld(ServerPlayer player, BlockPos table,
									   PartySend.Outcome outcome) {
		// Hands are tried in InteractionHand order and only the first wand found is updated.
		for (var hand : InteractionHand.values()) {
			ItemStack stack = player.m_21120_(hand);
			if (!(stack.m_41720_() instanceof PartyWand)) continue;
			GLItems.PARTY_WAND_DATA.set(stack, readout(table, outcome));
			return true;
		}
		return false;
	}

	@Override
	public void addTooltip(Player player, ItemStack stack, List<Component> lines, long serverStableClientNow) {
		// A character, ghost or debug-info block entity under the crosshair owns the tooltip:
		// everything else in the world is answered by the food readout below, which is why this
		// has to come first.
		if (DebugCharacterTooltip.add(player, lines, serverStableClientNow)) return;
		var data = GLItems.PARTY_WAND_DATA.get(stack);
		// An invalid food caption is only allowed when there is no readout; with a readout, a
		// rejected food block falls through to the party readout.
		if (describeFood(player, lines, data == null)) return;
		if (data != null) describeParty(player, data, lines);
	}

	/**
	 * If the player is pointing at a food block, appraises it in the tooltip and returns true.
	 * A block claimed by a food handler but yielding no valid food gets an "invalid" caption only
	 * when {@code allowInvalid} is set (the wand holds no readout); otherwise this returns false so
	 * the caller can fall through to the party readout.
	 */
	private boolean describeFood(Player player, List<Component> lines, boolean allowInvalid) {
		if (!(player.m_19907_(REACH, 0, false) instanceof BlockHitResult hit)) return false;
		Level level = player.m_9236_();
		BlockPos pos = hit.m_82425_();
		BlockState state = level.m_8055_(pos);

		List<FoodResult> matches = PartyFoodValue.results(level, pos, state).stream()
				.filter(FoodResult::valid).toList();
		if (matches.isEmpty()) {
			// not food — but if the block has a claim it was registered as edible and rejected:
			// say so, so the registry entry explains itself at the point of use.
			if (PartyFoodHandler.claims(state.m_60734_()) == null) return false;
			// A readout is held, so false lets the caller show the party readout in place of the
			// invalid caption.
			if (!allowInvalid) return false;
			lines.add(GLLang.ItemDebug.PARTY_WAND_INVALID.get().m_130940_(ChatFormatting.DARK_RED));
			return true;
		}

		lines.add(GLLang.ItemDebug.PARTY_WAND_FOOD.get(state.m_60734_().m_49954_())
				.m_130940_(ChatFormatting.AQUA));
		// A single food shows its serving and per-serving values; several foods show totals.
		if (matches.size() == 1) {
			// one food per block: keep the familiar serving/nutrition framing
			FoodResult f = matches.get(0);
			lines.add(GLLang.ItemDebug.PARTY_WAND_SERVING.get(f.serving().m_41613_())
					.m_130940_(ChatFormatting.GRAY));
			lines.add(GLLang.ItemDebug.PARTY_WAND_FOOD_VALUES.get(
					f.nutrition(), String.format("%.1f", f.saturation())).m_130940_(ChatFormatting.GRAY));
		} else {
			// multi-food: total serves and total nutrition across all derivations
			int serves = 0;
			int nutrition = 0;
			for (FoodResult f : matches) {
				serves += f.serves();
				// Nutrition is weighted by serves: results of 3 serves at 4 and 2 serves at 6 give
				// 5 serves and 24 nutrition.
				nutrition += f.nutrition() * f.serves();
			}
			lines.add(GLLang.ItemDebug.PARTY_WAND_SERVES.get(serves).m_130940_(ChatFormatting.GRAY));
			lines.add(GLLang.ItemDebug.PARTY_WAND_TOTAL_HUNGER.get(nutrition).m_130940_(ChatFormatting.GRAY));
		}

		// appeal: summed over every food entry of the block
		int appeal = 0;
		// Appeal sums every entry from appealPerFood, not only the valid matches counted above.
		for (var entry : PartyFoodValue.appealPerFood(
				level.m_9598_(), level, pos, state)) {
			appeal += entry.appeal();
		}
		lines.add(GLLang.ItemDebug.PARTY_WAND_ATTRACTION.get(appeal)
				.m_130940_(ChatFormatting.GRAY));
		return true;
	}

	private void describeParty(Player player, PartyWandData data, List<Component> lines) {
		BlockPos bound = data.bound();
		lines.add(GLLang.ItemDebug.PARTY_WAND_PARTY.get(bound.m_123341_(), bound.m_123342_(), bound.m_123343_())
				.m_130940_(ChatFormatting.GOLD));
		lines.add(GLLang.ItemDebug.PARTY_WAND_COUNTS.get(
						data.tables().size(), data.seats().size(), data.foods().size())
				.m_130940_(ChatFormatting.GRAY));
		lines.add(GLLang.ItemDebug.PARTY_WAND_TOTALS.get(data.hunger(), data.appeal())
				.m_130940_(ChatFormatting.GRAY));

		// Counts and totals are still shown for a readout with no guests, such as a refused scan.
		if (data.empty()) {
			lines.add(GLLang.ItemDebug.PARTY_WAND_NOBODY.get().m_130940_(ChatFormatting.DARK_RED));
		} else {
			for (EntityType<?> type : data.guests()) {
				lines.add(GLLang.ItemDebug.PARTY_WAND_GUEST.get(type.m_20676_())
						.m_130940_(ChatFormatting.GREEN));
			}
		}

		// Warn that the readout may be stale once the player has moved away from the table it was
		// taken at.
		if (player.m_20183_().m_123331_(bound) > 64.0) {
			lines.add(GLLang.ItemDebug.PARTY_WAND_STALE.get().m_130940_(ChatFormatting.DARK_GRAY));
		}
	}

	@Override
	public void m_7373_(ItemStack stack, net.minecraft.world.level.Level level,
								List<Component> list, net.minecraft.world.item.TooltipFlag flag) {
		list.add(GLLang.ItemDebug.PARTY_WAND_HOVER.get().m_130940_(ChatFormatting.GRAY));
		list.add(GLLang.ItemDebug.PARTY_WAND_EAT.get().m_130940_(ChatFormatting.GRAY));
		list.add(GLLang.ItemDebug.PARTY_WAND_SIMULATE.get().m_130940_(ChatFormatting.GRAY));
	}

}
