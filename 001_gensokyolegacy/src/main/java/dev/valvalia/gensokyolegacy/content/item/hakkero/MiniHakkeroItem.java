/*
 * Makes the mini hakkero work from the inventory. On the server, using it opens a HakkeroMenu over
 * the slot that holds it, and every inventory tick advances its cooking. The tooltip reads a fresh
 * load of the stack.
 */
package dev.valvalia.gensokyolegacy.content.item.hakkero;

import dev.valvalia.gensokyolegacy.init.registrate.GLMisc;

import java.util.Optional;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.NetworkHooks;

/**
 * The mini hakkero: a furnace carried in the inventory. It cooks while anywhere in the player's
 * inventory; using it opens its menu.
 */
public class MiniHakkeroItem extends Item {

	public MiniHakkeroItem(Properties props) {
		super(props.m_41487_(1));
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
		ItemStack stack = player.m_21120_(hand);
		if (player instanceof ServerPlayer sp) {
			// The main hand uses f_35977_ and the off hand 40. The same index goes to the server's
			// menu and, through the buffer, to HakkeroMenu.fromNetwork.
			int slot = hand == InteractionHand.MAIN_HAND ? sp.m_150109_().f_35977_ : 40;
			NetworkHooks.openScreen(sp, new SimpleMenuProvider((wid, inv, p) ->
					new HakkeroMenu(GLMisc.MINI_HAKKERO.get(), wid, inv, slot), stack.m_41786_()),
					buf -> buf.writeInt(slot));
		}
		return InteractionResultHolder.m_19092_(stack, level.f_46443_);
	}

	/**
	 * While the player has this stack's menu open, the menu's contents are the ones that cook.
	 */
	@Override
	public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
		// Cooking advances only on the server.
		if (!(level instanceof ServerLevel sl)) return;
		// Needs the very stack the menu loaded, so an open menu's slot edits and the cooking act
		// on one instance. Otherwise a fresh load ticks and saves straight into this stack's tag.
		HakkeroInventory inv = entity instanceof Player player && player.f_36096_ instanceof HakkeroMenu menu
				&& menu.inventory().owner() == stack ? menu.inventory() : HakkeroInventory.load(stack);
		inv.tick(sl);
	}

	@Override
	public Optional<TooltipComponent> m_142422_(ItemStack stack) {
		// Loaded again on each call, so the tooltip shows the tag as last saved.
		return Optional.of(HakkeroInventory.load(stack).tooltip());
	}

}
