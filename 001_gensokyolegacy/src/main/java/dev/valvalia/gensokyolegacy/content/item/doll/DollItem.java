/*
 * Defines the doll item and the table that maps each doll type to its item. Constructing any
 * DollItem registers it in BY_TYPE, and makeItem picks an item from that table and builds the
 * stack through that item's makeStack, which copies combat state, name, colour and loadout into
 * stack data. Three overrides turn the combat amount, out of 20, into a flag, a width from 0 to 13
 * and a hue. m_7203_ and m_6225_ try to summon through the player's doll attachment, take one item
 * on success and otherwise send the reason found by summonBlocker. Inventory clicks open a loadout
 * screen, and the tooltip shows four loadout slots.
 */
package dev.valvalia.gensokyolegacy.content.item.doll;

import dev.valvalia.gensokyolegacy.content.attachment.doll.DollData;
import dev.valvalia.gensokyolegacy.content.attachment.doll.DollInventory;
import dev.valvalia.gensokyolegacy.content.entity.dolls.menu.DollItemLoadoutProvider;
import dev.valvalia.gensokyolegacy.content.item.common.InvClickItem;
import dev.valvalia.gensokyolegacy.content.item.common.InvTooltip;
import dev.valvalia.gensokyolegacy.init.GensokyoLegacy;
import dev.valvalia.gensokyolegacy.init.data.GLLang;
import dev.valvalia.gensokyolegacy.init.registrate.GLItems;
import dev.valvalia.gensokyolegacy.init.registrate.GLMeta;
import dev.valvalia.l2screentracker.init.L2ScreenTracker;
import dev.valvalia.l2screentracker.screen.packets.CacheMouseToClient;
import dev.valvalia.l2screentracker.screen.source.PlayerSlot;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

public class DollItem extends Item implements InvClickItem {

	/**
	 * The key the public constructor registers under, and so the type of the default doll.
	 */
	public static final ResourceLocation TYPE = GensokyoLegacy.loc("doll");

	// Maps a doll type to its singleton doll item. Doll variants register
	// themselves on construction (see {@link #DollItem(Item.Properties,
	// ResourceLocation)}); unknown / null types fall back to {@link
	// GLItems#DOLL} in {@link #makeItem(DollData)}.
	private static final Map<ResourceLocation, DollItem> BY_TYPE = new HashMap<>();

	/**
	 * The key this instance was put under in BY_TYPE.
	 */
	private final ResourceLocation type;

	public DollItem(Properties props) {
		this(props, TYPE);
	}

	protected DollItem(Properties props, ResourceLocation type) {
		super(props);
		this.type = type;
		// Registration happens at construction, so BY_TYPE only knows items already built; a
		// second item with the same type replaces the first entry.
		BY_TYPE.put(type, this);
	}

	/**
	 * The doll type this item stands for. Equal to {@link #TYPE} for the
	 * default doll, or a variant's own type for other dolls.
	 */
	public ResourceLocation dollType() {
		return type;
	}

	/**
	 * The doll item representing {@code data}. Null data — or a type with no
	 * variant item registered — yields the default {@link GLItems#DOLL}.
	 */
	public static ItemStack makeItem(@Nullable DollData data) {
		// A DollData whose type was never registered also gets GLItems.DOLL, and that item's
		// makeStack still receives the non-null data.
		var item = data == null
				? GLItems.DOLL.get()
				: BY_TYPE.getOrDefault(data.type, GLItems.DOLL.get());
		return item.makeStack(data);
	}

	/**
	 * Build the actual stack. Doll variants may override this to produce their
	 * own stack; a null {@code data} yields a blank doll.
	 */
	protected ItemStack makeStack(@Nullable DollData data) {
		if (data == null) return new ItemStack(this);
		var stack = new ItemStack(this);
		// Only combat goes into DOLL_DATA; the colour is set whenever data is present, while the
		// name and loadout are set only when present and non-empty.
		GLItems.DOLL_DATA.set(stack, new DollItemData(data.combat));
		if (data.customName != null) stack.m_41714_(data.customName);
		GLItems.DOLL_COLOR.set(stack, data.getColor());
		if (data.inventory != null && !data.inventory.isEmpty()) {
			GLItems.DOLL_LOADOUT.set(stack, data.inventory.toInventory());
		}
		return stack;
	}

	/**
	 * A blank default doll.
	 */
	public static ItemStack blank() {
		return new ItemStack(GLItems.DOLL.get());
	}

	public static DyeColor colorOf(ItemStack stack) {
		var color = GLItems.DOLL_COLOR.get(stack);
		if (color != null) return color;
		// No explicit colour → default to red.
		return DyeColor.RED;
	}

	public static int getColor(ItemStack stack, int tintIndex) {
		// Tint index 1 gets the dye's m_41071_ value with the alpha bits forced on; every other
		// index returns -1, e.g. index 0 gives -1.
		return tintIndex == 1 ? (0xFF000000 | colorOf(stack).m_41071_()) : -1;
	}

	@Override
	public boolean m_142522_(ItemStack stack) {
		var state = GLItems.DOLL_DATA.get(stack);
		// True only when the stack has DOLL_DATA and its amount is below 20, so full or data-less
		// dolls return false.
		return state != null && state.combat().amount() < 20f;
	}

	@Override
	public int m_142158_(ItemStack stack) {
		var state = GLItems.DOLL_DATA.get(stack);
		if (state == null) return 0;
		// Example: amount 10 gives round(6.5) = 7; amount 25 gives 16, clamped to 13; a negative
		// amount clamps to 0.
		return Mth.m_14045_(Math.round(13f * state.combat().amount() / 20f), 0, 13);
	}

	@Override
	public int m_142159_(ItemStack stack) {
		var state = GLItems.DOLL_DATA.get(stack);
		// The fraction over 20, or 0.5 without data, is divided by 3, so the first argument runs
		// from 0 at amount 0 to 1/3 at amount 20, and a data-less stack gets 1/6.
		float bar = state == null ? 0.5f : Mth.m_14036_(state.combat().amount() / 20f, 0f, 1f);
		return Mth.m_14169_(bar / 3.0f, 1.0f, 1.0f);
	}

	@Nullable
	private static Component summonBlocker(ServerPlayer sp, ItemStack stack) {
		// Called only after summon fails: a broken doll (amount at or below 0) is reported first,
		// then the attachment's cap; null means no message is sent.
		var att = GLMeta.DOLL.type().getOrCreate(sp);
		var data = GLItems.DOLL_DATA.get(stack);
		if (data != null && data.combat().amount() <= 0) return GLLang.Doll.BROKEN.get();
		if (att.summonCapped()) return GLLang.Doll.TOO_MANY.get(8);
		return null;
	}

	private static ItemStack consumeSummoned(ServerPlayer sp, InteractionHand hand, ItemStack stack) {
		// Takes one item and stores the result back in the hand, using the empty stack once the
		// count reaches zero.
		stack.m_41774_(1);
		var result = stack.m_41619_() ? ItemStack.f_41583_ : stack;
		sp.m_21008_(hand, result);
		return result;
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
		var stack = player.m_21120_(hand);
		// When m_5776_ holds, it returns the stack unchanged; summoning happens only in the
		// ServerPlayer branch.
		if (level.m_5776_()) return InteractionResultHolder.m_19092_(stack, true);
		if (player instanceof ServerPlayer sp) {
			// Spawn point: one block above the player's position, plus the m_20154_ vector scaled
			// by 2.
			Vec3 pos = player.m_20182_().m_82520_(0, 1, 0).m_82549_(player.m_20154_().m_82490_(2));
			var att = GLMeta.DOLL.type().getOrCreate(sp);
			if (att.summon(sp, stack, pos)) {
				return InteractionResultHolder.m_19096_(consumeSummoned(sp, hand, stack));
			}
			var blocker = summonBlocker(sp, stack);
			if (blocker != null) sp.m_5661_(blocker, true);
		}
		return InteractionResultHolder.m_19100_(stack);
	}

	@Override
	public InteractionResult m_6225_(UseOnContext ctx) {
		var level = ctx.m_43725_();
		if (level.m_5776_()) return InteractionResult.SUCCESS;
		if (ctx.m_43723_() instanceof ServerPlayer sp) {
			var clicked = ctx.m_8083_();
			var blockstate = level.m_8055_(clicked);
			// If the m_60812_ shape at the clicked block reports m_83281_, the doll spawns in that
			// block; otherwise it spawns in the neighbour given by m_121945_ with the m_43719_
			// result.
			var spawnPos = blockstate.m_60812_(level, clicked).m_83281_() ? clicked : clicked.m_121945_(ctx.m_43719_());
			// Centred in the chosen block and 0.05 above its base, e.g. block (3, 64, -2) gives
			// (3.5, 64.05, -1.5).
			Vec3 pos = new Vec3(spawnPos.m_123341_() + 0.5, spawnPos.m_123342_() + 0.05, spawnPos.m_123343_() + 0.5);
			var att = GLMeta.DOLL.type().getOrCreate(sp);
			var stack = ctx.m_43722_();
			if (att.summon(sp, stack, pos)) {
				// The consumed stack is not needed here since CONSUME is returned; a failed summon
				// falls through to FAIL after any blocker message.
				consumeSummoned(sp, ctx.m_43724_(), stack);
				return InteractionResult.CONSUME;
			}
			var blocker = summonBlocker(sp, stack);
			if (blocker != null) sp.m_5661_(blocker, true);
		}
		return InteractionResult.FAIL;
	}

	@Override
	public void handleClick(ServerPlayer sp, PlayerSlot<?> slot) {
		// CacheMouseToClient is sent to this player before the loadout screen for the clicked slot
		// is opened.
		L2ScreenTracker.PACKET_HANDLER.toClientPlayer(new CacheMouseToClient(), sp);
		DollItemLoadoutProvider.open(sp, slot);
	}

	@Override
	public Optional<TooltipComponent> m_142422_(ItemStack stack) {
		// No tooltip image while Screen.m_96638_() holds, or when the loadout is missing or empty.
		if (Screen.m_96638_()) return Optional.empty();
		DollInventory data = GLItems.DOLL_LOADOUT.get(stack);
		if (data == null || data.isEmpty()) return Optional.empty();
		// Fixed order main hand, off hand, core, cloth, laid out as a 4 by 1 grid.
		var list = List.of(data.get(DollSlot.MAIN_HAND), data.get(DollSlot.OFF_HAND),
				data.get(DollSlot.CORE), data.get(DollSlot.CLOTH));
		return Optional.of(new InvTooltip(list, 4, 1));
	}
}
