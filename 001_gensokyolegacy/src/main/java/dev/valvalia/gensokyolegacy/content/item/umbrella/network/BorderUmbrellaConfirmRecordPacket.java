/*
 * Stores a confirmed name entry as a border slot on the held umbrella. The index is wrapped, the
 * name trimmed, an icon taken from the block under the position, and the new BorderSlot written
 * into the umbrella's slot list before the player is told.
 */
package dev.valvalia.gensokyolegacy.content.item.umbrella.network;

import dev.valvalia.gensokyolegacy.content.item.umbrella.BorderUmbrellaSelectionListener;
import dev.valvalia.gensokyolegacy.content.item.umbrella.data.BorderSlot;
import dev.valvalia.gensokyolegacy.content.item.umbrella.data.BorderUmbrellaSlots;
import dev.valvalia.gensokyolegacy.init.data.GLLang;
import dev.valvalia.gensokyolegacy.init.registrate.GLItems;
import dev.valvalia.l2serial.network.RecordPacketBase;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

/**
 * C->S after the player confirms the name screen.
 * <p>Records a border slot at the given index on the currently held umbrella, using the given position and
 * dimension. The block below the position becomes the slot icon; a blank name falls back to the coordinates.</p>
 */
public record BorderUmbrellaConfirmRecordPacket(
		int slot,
		BlockPos pos,
		ResourceLocation dim,
		String name
) implements RecordPacketBase {

	@Override
	public void handle(Player player) {
		// Needs a server player for the level lookup and the message sent at the end.
		if (!(player instanceof ServerPlayer sp)) return;
		ItemStack held = BorderUmbrellaSelectionListener.getHeldUmbrella(player);
		if (held == null || held.m_41619_()) return;
		// Wraps any index into 0..7, so -1 becomes 7 and 9 becomes 1.
		int idx = Math.floorMod(slot, 8);
		String nm = name == null ? "" : name;
		// Null becomes empty and anything past 32 characters is cut, the same limit the name
		// screen's edit box uses.
		if (nm.length() > 32) nm = nm.substring(0, 32);
		if (pos == null || dim == null) return;
		ResourceKey<Level> dimKey = ResourceKey.m_135785_(Registries.f_256858_, dim);
		ServerLevel level = sp.f_8924_.m_129880_(dimKey);
		// An unknown dimension does not stop the record and only leaves the default icon in place.
		// A known dimension whose m_46749_ check fails for pos ends handling with nothing stored.
		if (level != null && !level.m_46749_(pos)) return;
		ItemStack icon = new ItemStack(Items.f_41905_);
		if (level != null) {
			BlockState below = level.m_8055_(pos.m_7495_());
			if (!below.m_60795_()) {
				Item item = below.m_60734_().m_5456_();
				if (item != null) {
					ItemStack cand = new ItemStack(item);
					if (!cand.m_41619_()) icon = cand;
				}
			}
		}
		// Blank names use the coordinates, so pos (10, 64, -3) gives "10, 64, -3".
		String finalName = nm.isBlank()
				? (pos.m_123341_() + ", " + pos.m_123342_() + ", " + pos.m_123343_())
				: nm;
		BorderSlot slotData = new BorderSlot(pos, dim, finalName, icon);
		// A missing slot list starts from defaultSlots, and the result of with(idx, slotData) is
		// written back with set.
		BorderUmbrellaSlots slots = GLItems.UMBRELLA_SLOTS.getOrDefault(held, BorderUmbrellaSlots.defaultSlots());
		GLItems.UMBRELLA_SLOTS.set(held, slots.with(idx, slotData));
		sp.m_5661_(GLLang.ItemUmbrella.RECORDED.get(idx, finalName), true);
	}

}
