/*
 * Block entity that serves the basket's item handler and opens its menu; the items themselves are
 * kept elsewhere.
 */
package dev.valvalia.gensokyolegacy.content.block.functional.treasure;

import dev.valvalia.gensokyolegacy.init.registrate.GLMisc;
import dev.valvalia.l2library.base.tile.BaseBlockEntity;
import dev.valvalia.l2serial.serialization.SerialClass;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;

import org.jetbrains.annotations.Nullable;

@SerialClass
public class TreasureBasketBlockEntity extends BaseBlockEntity implements MenuProvider {

	private IItemHandler handler;

	public TreasureBasketBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
		super(type, pos, state);
	}

	/**
	 * The handler is built on the first call and reused. On a server level it is a
	 * TreasureBasketItemHandler that reads the area data at this position; otherwise it is a plain
	 * 54-slot handler.
	 */
	public IItemHandler getItemCap(@Nullable Direction dir) {
		if (handler == null) {
			handler = f_58857_ instanceof ServerLevel sl
					? new TreasureBasketItemHandler(sl, m_58899_())
					: new ItemStackHandler(TreasureBasketEffectData.SLOTS);
		}
		return handler;
	}

	@Override
	public Component m_5446_() {
		// The menu title is the block's own name.
		return m_58900_().m_60734_().m_49954_();
	}

	@Override
	@Nullable
	public AbstractContainerMenu m_7208_(int id, Inventory inv, Player player) {
		// The menu gets this position so it can resolve the same handler and check the block in
		// its validity test.
		return new TreasureBasketMenu(GLMisc.TREASURE_BASKET.get(), id, inv, m_58899_());
	}
}
