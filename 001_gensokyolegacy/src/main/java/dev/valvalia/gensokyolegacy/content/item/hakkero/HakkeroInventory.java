/*
 * Keeps one mini hakkero's 17 slots, per-channel cooking progress, fire and mode, read from the
 * owning stack's tag by load and written back by save. After loading, slot changes reach save
 * through the m_6596_ override, while setMode and tick call save themselves, so the tag follows
 * every step. The eight channels share one fire: burn drops once per tick, and the first channel
 * that can cook while it is out lights fuel from slot 16, which then serves the rest.
 */
package dev.valvalia.gensokyolegacy.content.item.hakkero;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.AbstractCookingRecipe;
import net.minecraftforge.common.ForgeHooks;

/**
 * The contents and cooking state of one mini hakkero, kept in its stack's tag under "Hakkero":
 * 8 input channels, an output per channel and one fuel slot. Every change is written back to the
 * stack.
 */
public class HakkeroInventory extends SimpleContainer {

	/**
	 * Inputs are slots 0 to 7, channel ch's output is at OUTPUT + ch (8 to 15) and fuel is at 16,
	 * so SIZE is 17.
	 */
	public static final int CHANNELS = 8, OUTPUT = 8, FUEL = 16, SIZE = 17;
	private static final String KEY = "Hakkero";

	/**
	 * HakkeroMenu and MiniHakkeroItem compare this by identity to find the instance that belongs
	 * to a given stack.
	 */
	private final ItemStack owner;
	/**
	 * progress counts the ticks cooked per channel; total holds the last recipe time read for it
	 * and serves only to turn progress into a 0 to 1 ratio.
	 */
	private final int[] progress = new int[CHANNELS], total = new int[CHANNELS];
	private int burn, burnTotal;
	private HakkeroMode mode = HakkeroMode.FURNACE;
	/**
	 * Changes are written back only once loading is done.
	 */
	private boolean loaded;

	private HakkeroInventory(ItemStack owner) {
		super(SIZE);
		this.owner = owner;
	}

	public static HakkeroInventory load(ItemStack owner) {
		HakkeroInventory ans = new HakkeroInventory(owner);
		CompoundTag root = owner.m_41783_();
		// A stack with no saved data yields an empty inventory in FURNACE mode with no fire.
		if (root == null || !root.m_128441_(KEY)) {
			ans.loaded = true;
			return ans;
		}
		CompoundTag tag = root.m_128469_(KEY);
		ListTag items = tag.m_128437_("Items", 10);
		for (int i = 0; i < items.size(); i++) {
			CompoundTag e = items.m_128728_(i);
			int slot = e.m_128445_("Slot");
			// Entries whose Slot lies outside 0 to 16 are skipped.
			if (slot >= 0 && slot < SIZE) ans.loadItem(slot, ItemStack.m_41712_(e));
		}
		int[] p = tag.m_128465_("Progress"), t = tag.m_128465_("Total");
		// Copying at most CHANNELS values copes with shorter or longer arrays: missing channels
		// stay 0 and extra ones are dropped.
		System.arraycopy(p, 0, ans.progress, 0, Math.min(p.length, CHANNELS));
		System.arraycopy(t, 0, ans.total, 0, Math.min(t.length, CHANNELS));
		ans.burn = tag.m_128451_("Burn");
		ans.burnTotal = tag.m_128451_("BurnTotal");
		ans.mode = HakkeroMode.byId(tag.m_128451_("Mode"));
		// Set last, so no write-back triggered while slots are filled can store a half-read state
		// over the tag.
		ans.loaded = true;
		return ans;
	}

	private void loadItem(int slot, ItemStack stack) {
		super.m_6836_(slot, stack);
	}

	public ItemStack owner() {
		return owner;
	}

	public void save() {
		CompoundTag tag = new CompoundTag();
		ListTag items = new ListTag();
		for (int i = 0; i < SIZE; i++) {
			ItemStack stack = m_8020_(i);
			if (stack.m_41619_()) continue;
			CompoundTag e = stack.m_41739_(new CompoundTag());
			e.m_128344_("Slot", (byte) i);
			items.add(e);
		}
		tag.m_128365_("Items", items);
		// The clones give the tag its own arrays, so later ticks that change progress do not alter
		// the stored tag until the next save.
		tag.m_128385_("Progress", progress.clone());
		tag.m_128385_("Total", total.clone());
		tag.m_128405_("Burn", burn);
		tag.m_128405_("BurnTotal", burnTotal);
		// Saved as the ordinal, which HakkeroMode.byId reads back.
		tag.m_128405_("Mode", mode.ordinal());
		owner.m_41784_().m_128365_(KEY, tag);
	}

	@Override
	public void m_6596_() {
		if (loaded) save();
	}

	public HakkeroMode mode() {
		return mode;
	}

	public void setMode(HakkeroMode mode) {
		this.mode = mode;
		// Progress made for another block's recipes does not carry over.
		java.util.Arrays.fill(progress, 0);
		// Saved directly because changing the mode or progress touches no slot.
		save();
	}

	public float burnProgress() {
		// A fire that is out or was never lit reads 0 instead of dividing by zero; burn 400 of
		// burnTotal 1600 reads 0.25.
		return burnTotal <= 0 ? 0 : (float) burn / burnTotal;
	}

	public float progress(int channel) {
		return total[channel] <= 0 ? 0 : (float) progress[channel] / total[channel];
	}

	public HakkeroTooltip tooltip() {
		List<ItemStack> slots = new ArrayList<>();
		List<Float> prog = new ArrayList<>();
		for (int i = 0; i < SIZE; i++) slots.add(m_8020_(i));
		for (int i = 0; i < CHANNELS; i++) prog.add(progress(i));
		return new HakkeroTooltip(slots, prog);
	}

	/**
	 * One tick of cooking: the fire burns down; each channel whose input has a recipe of the
	 * mode's block, and whose output can take the result, lights new fuel when the fire is out and
	 * cooks one step while it burns. A channel that cannot cook loses its progress.
	 */
	public void tick(ServerLevel level) {
		// The fire burns down before any channel is checked, even when nothing cooks. Fuel with
		// time 1600 cooks on exactly 1600 ticks: the tick it is lit, then burn 1599 down to 1.
		if (burn > 0) burn--;
		for (int ch = 0; ch < CHANNELS; ch++) {
			ItemStack input = m_8020_(ch);
			Optional<? extends AbstractCookingRecipe> recipe = input.m_41619_() ? Optional.empty() :
					level.m_7654_().m_129894_().m_44015_(mode.type(), new SimpleContainer(input), level);
			ItemStack result = recipe.map(r -> r.m_5874_(new SimpleContainer(input), level.m_9598_())).orElse(ItemStack.f_41583_);
			// No recipe, an empty result or an output that cannot take the result resets the
			// channel, so interrupted cooking starts over.
			if (result.m_41619_() || !fits(m_8020_(OUTPUT + ch), result)) {
				progress[ch] = 0;
				continue;
			}
			// Fuel burns only for a channel that can really cook. Once one channel has lit it,
			// burn is positive and later channels use the same fire.
			if (burn <= 0 && !light()) {
				progress[ch] = 0;
				continue;
			}
			// Read again every tick from the current recipe.
			total[ch] = recipe.get().m_43753_();
			// With a total of 200, the 200th cooking tick finishes one item. That item takes one
			// input, and the result goes into an empty output as a copy or grows a filled one.
			if (++progress[ch] >= total[ch]) {
				progress[ch] = 0;
				super.m_7407_(ch, 1);
				ItemStack out = m_8020_(OUTPUT + ch);
				if (out.m_41619_()) super.m_6836_(OUTPUT + ch, result.m_41777_());
				else out.m_41769_(result.m_41613_());
			}
		}
		// Saved once per tick after all channels, which covers fire and progress changes that no
		// slot change reports.
		save();
	}

	private static boolean fits(ItemStack out, ItemStack result) {
		// An empty output takes any result. Otherwise the stacks must match under m_150942_, and
		// the sum of their m_41613_ values must stay within out's m_41741_.
		if (out.m_41619_()) return true;
		return ItemStack.m_150942_(out, result) && out.m_41613_() + result.m_41613_() <= out.m_41741_();
	}

	/**
	 * Burns one fuel item, leaving its container (a bucket from lava) when it has one.
	 */
	private boolean light() {
		ItemStack fuel = m_8020_(FUEL);
		// The burn time comes from Forge for the current mode's recipe type; an empty slot gives
		// 0.
		int time = fuel.m_41619_() ? 0 : ForgeHooks.getBurnTime(fuel, mode.type());
		if (time <= 0) return false;
		// Setting both makes burnProgress start at 1.
		burn = burnTotal = time;
		Item rest = fuel.m_41720_().m_41469_();
		// The container replaces the slot only when a single fuel is left; a larger stack loses
		// one item and keeps no container.
		if (fuel.m_41613_() == 1 && rest != null) super.m_6836_(FUEL, new ItemStack(rest));
		else fuel.m_41774_(1);
		return true;
	}

}
