/*
 * Gives all three of the umbrella's wheels one class, set up with two functions: one builds the
 * entries from a stack, the other finds the current index on a stack. Entries come from the stack
 * captured at creation, while the index is read from whichever umbrella the player holds at that
 * moment. A selection is sent to the server by packet and also written to the captured stack, so
 * the client's stack shows the choice at once.
 */
package dev.valvalia.gensokyolegacy.content.item.umbrella.wheel;

import dev.valvalia.gensokyolegacy.content.item.common.network.SelectorSelectPacket;
import dev.valvalia.gensokyolegacy.content.item.umbrella.BorderUmbrellaItem;
import dev.valvalia.gensokyolegacy.content.item.umbrella.BorderUmbrellaSelectionListener;
import dev.valvalia.gensokyolegacy.content.item.umbrella.data.BorderUmbrellaSlots;
import dev.valvalia.gensokyolegacy.content.item.umbrella.network.BorderUmbrellaWheelSelectPacket;
import dev.valvalia.gensokyolegacy.init.GensokyoLegacy;
import dev.valvalia.gensokyolegacy.init.registrate.GLItems;
import dev.valvalia.l2itemselector.wheel.ItemWheelEntry;
import dev.valvalia.l2itemselector.wheel.PersistentWheel;

import java.util.Arrays;
import java.util.List;
import java.util.function.Function;
import java.util.function.ToIntFunction;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * The umbrella's three wheels: modes (0), slots (1) and distances (2). Holds the stack captured
 * when the wheel opened; a selection is sent to the server and set on that stack at once.
 */
public class BorderUmbrellaWheel<E> implements PersistentWheel<E> {

	/**
	 * The umbrella as held when the wheel was built. Content, selection writes and the icon all
	 * use it.
	 */
	private final ItemStack stack;
	private final int wheel;
	private final Function<ItemStack, List<E>> content;
	/**
	 * Maps a stack to its current entry index, or -1 when the stored value is not among the
	 * entries.
	 */
	private final ToIntFunction<ItemStack> index;

	private BorderUmbrellaWheel(ItemStack stack, int wheel, Function<ItemStack, List<E>> content, ToIntFunction<ItemStack> index) {
		this.stack = stack;
		this.wheel = wheel;
		this.content = content;
		this.index = index;
	}

	public static BorderUmbrellaWheel<ItemWheelEntry> modes(ItemStack stack) {
		return new BorderUmbrellaWheel<>(stack, 0,
				s -> BorderUmbrellaSelectionListener.shownModes(s).stream().map(m -> new ItemWheelEntry(m.mode().icon())).toList(),
				s -> BorderUmbrellaSelectionListener.shownModes(s).indexOf(BorderUmbrellaItem.getMode(s)));
	}

	public static BorderUmbrellaWheel<ItemWheelEntry> slots(ItemStack stack) {
		return new BorderUmbrellaWheel<>(stack, 1,
				s -> GLItems.UMBRELLA_SLOTS.getOrDefault(s, BorderUmbrellaSlots.defaultSlots()).slots().stream()
						.map(e -> new ItemWheelEntry(e.displayIcon().m_41777_().m_41714_(e.displayName()))).toList(),
				s -> GLItems.UMBRELLA_SLOT_SELECTED.getOrDefault(s, 0));
	}

	public static BorderUmbrellaWheel<BorderUmbrellaDistanceEntry> distances(ItemStack stack) {
		return new BorderUmbrellaWheel<>(stack, 2,
				s -> Arrays.stream(BorderUmbrellaDistanceEntry.DISTANCES).mapToObj(BorderUmbrellaDistanceEntry::new).toList(),
				s -> Arrays.stream(BorderUmbrellaDistanceEntry.DISTANCES).boxed().toList()
						.indexOf(GLItems.UMBRELLA_DISTANCE.getOrDefault(s, 1000)));
	}

	@Override
	public boolean isValid(Player player) {
		// Valid while either hand holds an umbrella, not necessarily the captured one.
		return BorderUmbrellaSelectionListener.getHeldUmbrella(player) != null;
	}

	@Override
	public List<E> getWheelContent() {
		return content.apply(stack);
	}

	@Override
	public int getIndex(Player player) {
		ItemStack held = BorderUmbrellaSelectionListener.getHeldUmbrella(player);
		// -1 when no umbrella is held.
		return held == null ? -1 : index.applyAsInt(held);
	}

	@Override
	public void select(int i) {
		// Out-of-range indices are dropped before anything is sent.
		if (i < 0 || i >= getWheelContent().size()) return;
		if (wheel == 0) {
			// The mode is looked up against the captured stack's shown modes, the same list the
			// wheel's entries came from.
			var mode = BorderUmbrellaSelectionListener.shownModes(stack).get(i);
			GensokyoLegacy.HANDLER.toServer(new SelectorSelectPacket(i));
			BorderUmbrellaItem.setMode(stack, mode);
			return;
		}
		// Wheels 1 and 2 share one packet that carries the wheel number. Picking the third
		// distance sends (2, 2) and stores 500 locally.
		GensokyoLegacy.HANDLER.toServer(new BorderUmbrellaWheelSelectPacket(wheel, i));
		if (wheel == 1) GLItems.UMBRELLA_SLOT_SELECTED.set(stack, i);
		else GLItems.UMBRELLA_DISTANCE.set(stack, BorderUmbrellaDistanceEntry.distanceOf(i));
	}

	@Override
	public void renderIcon(GuiGraphics g, int x0, int y0, boolean left, float sideWidth, boolean hover) {
		float cx = left ? sideWidth / 2 : g.m_280182_() - sideWidth / 2;
		// Every wheel shows the current mode's icon, centred in the side area by shifting 8 pixels
		// left and up.
		g.m_280480_(BorderUmbrellaItem.getMode(stack).mode().icon(), (int) cx - 8, y0 - 8);
	}

}
