/*
 * Hooks the umbrella into the item selector. One shared instance is registered, the umbrella is
 * looked for in the main hand before the off hand, and selector indices are mapped onto the modes
 * currently shown for that stack. The client's getIndex and the server's swap both go through
 * shownModes, so an index resolves to the same mode on both sides only while both see the same
 * unlock state.
 */
package dev.valvalia.gensokyolegacy.content.item.umbrella;

import dev.valvalia.gensokyolegacy.content.item.umbrella.data.BorderUmbrellaMode;
import dev.valvalia.gensokyolegacy.content.item.umbrella.wheel.BorderUmbrellaWheel;
import dev.valvalia.gensokyolegacy.init.GensokyoLegacy;
import dev.valvalia.l2itemselector.select.item.IItemSelector;
import dev.valvalia.l2itemselector.wheel.WheelAdaptor;

import java.util.Arrays;
import java.util.List;
import java.util.Optional;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

/**
 * Wheel 0 picks the mode (through {@code SelectorSelectPacket}), wheel 1 the active slot and
 * wheel 2 the travel distance (both through {@code BorderUmbrellaWheelSelectPacket}). Modes hidden
 * while locked are left off the mode wheel, so wheel indices count the shown modes only.
 */
public class BorderUmbrellaSelectionListener extends IItemSelector implements WheelAdaptor.Provider {
	/**
	 * The one instance, registered under the border_umbrella id. register must run before the
	 * selector can use it.
	 */
	public static final BorderUmbrellaSelectionListener INSTANCE =
			new BorderUmbrellaSelectionListener(GensokyoLegacy.loc("border_umbrella"));

	public BorderUmbrellaSelectionListener(ResourceLocation id) {
		super(id);
	}

	public static void register() {
		IItemSelector.register(INSTANCE);
	}

	@Nullable
	public static ItemStack getHeldUmbrella(Player player) {
		// The main hand wins when both hands hold an umbrella, so every wheel and swap acts on
		// that one.
		ItemStack main = player.m_21205_();
		if (main.m_41720_() instanceof BorderUmbrellaItem) {
			return main;
		}
		ItemStack off = player.m_21206_();
		if (off.m_41720_() instanceof BorderUmbrellaItem) {
			return off;
		}
		return null;
	}

	/**
	 * The modes the wheel shows for this stack, in ordinal order.
	 */
	public static List<BorderUmbrellaMode> shownModes(ItemStack stack) {
		return Arrays.stream(BorderUmbrellaMode.values())
				.filter(m -> !m.mode().isHiddenWhenLocked() || m.mode().isAvailable(stack)).toList();
	}

	@Override
	public boolean test(ItemStack stack) {
		return stack.m_41720_() instanceof BorderUmbrellaItem;
	}

	@Override
	public int getIndex(Player player) {
		ItemStack held = getHeldUmbrella(player);
		// indexOf yields -1 when the stored mode is not shown; that is clamped to 0.
		return held == null ? 0 : Math.max(0, shownModes(held).indexOf(BorderUmbrellaItem.getMode(held)));
	}

	@Override
	public List<ItemStack> getList() {
		// Unlike the mode wheel, this list covers every mode, shown or not, in ordinal order.
		return Arrays.stream(BorderUmbrellaMode.values()).map(m -> m.mode().icon()).toList();
	}

	@Override
	public void swap(Player sender, int index) {
		ItemStack held = getHeldUmbrella(sender);
		if (held == null) return;
		List<BorderUmbrellaMode> modes = shownModes(held);
		// An index past the shown modes (a locked mode) is ignored.
		if (index < 0 || index >= modes.size()) return;
		// The chosen mode is written onto the held stack, which is where BorderUmbrellaItem reads
		// it on its next call.
		BorderUmbrellaItem.setMode(held, modes.get(index));
	}

	@Override
	public Optional<WheelAdaptor<?>> get(@Nullable Player player, int wheelIndex, boolean main) {
		// With no player or no held umbrella, no wheel is offered.
		if (player == null) return Optional.empty();
		ItemStack stack = getHeldUmbrella(player);
		if (stack == null) return Optional.empty();
		// main is not consulted; the same wheels are offered either way.
		return switch (wheelIndex) {
			case 0 -> Optional.of(BorderUmbrellaWheel.modes(stack));
			case 1 -> Optional.of(BorderUmbrellaWheel.slots(stack));
			// The distance wheel is offered only by modes that use a distance.
			case 2 -> BorderUmbrellaItem.getMode(stack).mode().showsDistance() ?
					Optional.of(BorderUmbrellaWheel.distances(stack)) : Optional.empty();
			default -> Optional.empty();
		};
	}
}
