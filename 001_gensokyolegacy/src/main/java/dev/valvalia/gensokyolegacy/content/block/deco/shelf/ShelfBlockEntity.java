/*
 * Holds one shelf's sale: an item, a price and a stock count, all saved as serial fields. put
 * replaces the item and rerolls price and stock from the MORICHIKA_OFFER metadata, which is keyed
 * by the item's registry key. buy charges through CoinPurse and hands out the item. Every change
 * marks the entity and syncs it, so clients see the new state.
 */
package dev.valvalia.gensokyolegacy.content.block.deco.shelf;

import dev.valvalia.gensokyolegacy.content.item.currency.CoinPurse;
import dev.valvalia.gensokyolegacy.init.registrate.GLMeta;
import dev.valvalia.gensokyolegacy.init.registrate.block.GLFurniture;
import dev.valvalia.l2library.base.tile.BaseBlockEntity;
import dev.valvalia.l2modularblock.impl.BlockEntityBlockMethodImpl;
import dev.valvalia.l2modularblock.type.BlockMethod;
import dev.valvalia.l2serial.serialization.SerialClass;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

/**
 * What a shelf sells: one item, its price in coins and the stock left, both rolled from the item's
 * offer data when it is put on the shelf.
 */
@SerialClass
public class ShelfBlockEntity extends BaseBlockEntity {

	/**
	 * Block method that binds this entity class to the SHELF_BE type for the shelf block.
	 */
	public static final BlockMethod TE = new BlockEntityBlockMethodImpl<>(GLFurniture.SHELF_BE, ShelfBlockEntity.class);

	/**
	 * The empty stack, not null, marks an empty shelf.
	 */
	@SerialClass.SerialField
	public ItemStack stack = ItemStack.f_41583_;

	@SerialClass.SerialField
	public int price, stock;

	public ShelfBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
		super(type, pos, state);
	}

	/**
	 * One of item goes on the shelf, with price and stock rolled from its offer data, or from the
	 * default offer where it has none.
	 */
	public void put(ItemStack item) {
		var data = GLMeta.MORICHIKA_OFFER.get(BuiltInRegistries.f_257033_.m_263177_(item.m_41720_()));
		if (data == null) data = MorichikaOfferData.DEFAULT;
		stack = item.m_255036_(1);
		price = data.rollPrice(f_58857_.m_213780_());
		stock = data.rollStock(f_58857_.m_213780_());
		m_6596_();
		sync();
	}

	/**
	 * Sells one for the price, paid in coins as trades pay; nothing is sold without stock or
	 * without enough coins.
	 */
	public boolean buy(ServerPlayer sp) {
		// Short-circuit order means payment is attempted only once the shelf has an item and
		// stock, so coins are never taken for nothing.
		if (stack.m_41619_() || stock <= 0 || !CoinPurse.pay(sp, price)) return false;
		sp.m_150109_().m_150079_(stack.m_41777_());
		// Stock only goes down here. Once it reaches 0, buy refuses further sales until put
		// rerolls it.
		stock--;
		m_6596_();
		sync();
		return true;
	}

}
