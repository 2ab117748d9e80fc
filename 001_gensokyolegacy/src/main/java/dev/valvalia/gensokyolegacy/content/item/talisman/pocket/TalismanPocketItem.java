/*
 * Stores up to nine folded talismans in the pocket stack's tag, as a list of stacks each tagged
 * with its slot byte. contents rebuilds a live container from that list and writes the whole list
 * back on every change; both the menu and the talisman loop go through it. getActiveTalismans
 * hands out each talisman with its slot index and the pocket as its source, so putBack can return
 * a used talisman to the same slot. Using the pocket on the server opens TalismanPocketMenu and
 * sends the pocket's inventory index to the client.
 */
package dev.valvalia.gensokyolegacy.content.item.talisman.pocket;

import dev.valvalia.gensokyolegacy.content.item.talisman.core.FoldedPaperTalisman;
import dev.valvalia.gensokyolegacy.content.item.talisman.core.TalismanContext;
import dev.valvalia.gensokyolegacy.content.item.talisman.core.TalismanCurioItem;
import dev.valvalia.gensokyolegacy.init.registrate.GLMisc;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.NetworkHooks;

/**
 * A pocket of folded talismans: the talismans in it are the ones active for its wearer. Using it
 * opens its menu.
 */
public class TalismanPocketItem extends TalismanCurioItem {

	/**
	 * Number of pocket slots. Stored slot bytes outside 0 to 8 are dropped on read, and
	 * TalismanPocketMenu lays out this many slots in one row.
	 */
	public static final int SIZE = 9;
	/**
	 * Tag key of the list that holds the pocket's stacks.
	 */
	private static final String KEY = "Talismans";

	public TalismanPocketItem(Properties props) {
		super(props);
	}

	/**
	 * The pocket's contents; a change is written back to the stack.
	 */
	public static SimpleContainer contents(ItemStack pocket) {
		SimpleContainer ans = new SimpleContainer(SIZE) {
			@Override
			public void m_6596_() {
				ListTag list = new ListTag();
				for (int i = 0; i < SIZE; i++) {
					if (m_8020_(i).m_41619_()) continue;
					CompoundTag e = m_8020_(i).m_41739_(new CompoundTag());
					// The slot byte keeps each stack's position across gaps. A talisman alone in
					// slot 4 is saved as one entry with Slot 4.
					e.m_128344_("Slot", (byte) i);
					list.add(e);
				}
				pocket.m_41784_().m_128365_(KEY, list);
			}
		};
		CompoundTag root = pocket.m_41783_();
		// A stack with no tag has nothing stored. Reading alone does not create a tag; only a
		// later change does.
		if (root == null) return ans;
		// 10 is the compound tag type, so entries of any other type are not read.
		ListTag list = root.m_128437_(KEY, 10);
		for (int i = 0; i < list.size(); i++) {
			CompoundTag e = list.m_128728_(i);
			int slot = e.m_128445_("Slot");
			// Each placement goes through m_6836_, which in a SimpleContainer runs the change hook
			// above. That rewrites the list from the slots filled so far, so after the loop the
			// tag holds only the in-range entries.
			if (slot >= 0 && slot < SIZE) ans.m_6836_(slot, ItemStack.m_41712_(e));
		}
		return ans;
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
		ItemStack stack = player.m_21120_(hand);
		if (player instanceof ServerPlayer sp) {
			// The menu finds the pocket by player inventory index: the selected hotbar slot for
			// the main hand, and 40 for the off hand.
			int slot = hand == InteractionHand.MAIN_HAND ? sp.m_150109_().f_35977_ : 40;
			// The same index is written to the open-screen buffer, so the client's menu, built by
			// TalismanPocketMenu.fromNetwork, reads the pocket from the same slot. The stack's
			// hover name becomes the menu title.
			NetworkHooks.openScreen(sp, new SimpleMenuProvider((wid, inv, p) ->
					new TalismanPocketMenu(GLMisc.TALISMAN_POCKET.get(), wid, inv, slot), stack.m_41786_()),
					buf -> buf.writeInt(slot));
		}
		return InteractionResultHolder.m_19092_(stack, level.f_46443_);
	}

	/**
	 * Each folded talisman in the pocket, at its slot index, with the pocket as its source.
	 */
	@Override
	public List<TalismanContext> getActiveTalismans(LivingEntity wearer, ItemStack stack) {
		List<TalismanContext> ans = new ArrayList<>();
		SimpleContainer inv = contents(stack);
		for (int i = 0; i < SIZE; i++) {
			ItemStack talisman = inv.m_8020_(i);
			// paper returns null for anything that is not a folded talisman, so empty or foreign
			// stacks are skipped while i still counts every slot.
			var paper = FoldedPaperTalisman.paper(talisman);
			if (paper != null) ans.add(new TalismanContext(wearer, talisman, i, stack, paper));
		}
		return ans;
	}

	/**
	 * A talisman that acted is written back into its pocket slot.
	 */
	@Override
	protected void putBack(TalismanContext ctx) {
		// Loads a fresh container from the source pocket and sets the slot; its change hook then
		// writes the whole list back to the pocket's tag.
		contents(ctx.source()).m_6836_(ctx.index(), ctx.stack());
	}

}
