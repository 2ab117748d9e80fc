/*
 * Stores a plate's single item in a SerialClass field so it persists with the block entity. clear
 * swaps in ItemStack.f_41583_ and returns the old stack. take builds on clear and passes the item
 * to m_36176_ when m_36054_ fails. Every change goes through notifyTile, which pairs m_6596_ with
 * sync. getContainers builds a new one-slot SimpleContainer on each call and fills it only when
 * the stack fails m_41619_.
 */
package dev.valvalia.gensokyolegacy.content.block.functional.plate;

import dev.valvalia.l2library.base.tile.BaseBlockEntity;
import dev.valvalia.l2modularblock.tile_api.BlockContainer;
import dev.valvalia.l2serial.serialization.SerialClass;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

@SerialClass
public class PlateBlockEntity extends BaseBlockEntity implements BlockContainer {

	@SerialClass.SerialField
	public ItemStack stack = ItemStack.f_41583_;

	public PlateBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
		super(type, pos, state);
	}

	public ItemStack clear() {
		// The old stack is captured before the field is reset, so callers get what the plate held,
		// even an empty stack.
		var out = stack;
		stack = ItemStack.f_41583_;
		notifyTile();
		return out;
	}

	public void take(Player player) {
		var out = clear();
		if (!player.m_150109_().m_36054_(out)) {
			player.m_36176_(out, false);
		}
	}

	public void notifyTile() {
		m_6596_();
		sync();
	}

	@Override
	public List<Container> getContainers() {
		var c = new SimpleContainer(1);
		if (!stack.m_41619_()) {
			c.m_19173_(stack.m_41777_());
		}
		return List.of(c);
	}
}
