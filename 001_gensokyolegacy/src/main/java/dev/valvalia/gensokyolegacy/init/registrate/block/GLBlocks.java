/*
 * Registers two functional blocks through the shared registrate builder, each with its block item
 * and its block-entity type. Every block is a DelegateBlock built from the horizontal template and
 * behaviour parts. Its block-entity type is then tied back to it with validBlocks, so each type is
 * declared after its block. Calling register() loads the class and performs it all.
 */
package dev.valvalia.gensokyolegacy.init.registrate.block;

import com.tterrag.registrate.util.entry.BlockEntityEntry;
import com.tterrag.registrate.util.entry.BlockEntry;

import dev.valvalia.gensokyolegacy.content.block.functional.plate.PlateBlock;
import dev.valvalia.gensokyolegacy.content.block.functional.plate.PlateBlockEntity;
import dev.valvalia.gensokyolegacy.content.block.functional.treasure.TreasureBasketBlock;
import dev.valvalia.gensokyolegacy.content.block.functional.treasure.TreasureBasketBlockEntity;
import dev.valvalia.gensokyolegacy.content.block.functional.treasure.TreasureBasketShape;
import dev.valvalia.gensokyolegacy.init.GensokyoLegacy;
import dev.valvalia.l2modularblock.BlockTemplates;
import dev.valvalia.l2modularblock.DelegateBlock;

/**
 * Functional blocks and their block entities. Each block also gets its item.
 */
public class GLBlocks {

	/**
	 * The plate faces the player who places it; its renderer turns the food by that facing.
	 */
	public static final BlockEntry<DelegateBlock> PLATE = GensokyoLegacy.REGISTRATE.block("plate",
					p -> DelegateBlock.newBaseBlock(p.noOcclusion(), BlockTemplates.HORIZONTAL, new PlateBlock(), PlateBlock.BE))
			.simpleItem().register();

	/**
	 * validBlocks(PLATE) limits this type to the plate block, which is why the entry has to come
	 * after PLATE. The block itself hands PlateBlock.BE to newBaseBlock.
	 */
	public static final BlockEntityEntry<PlateBlockEntity> PLATE_BE = GensokyoLegacy.REGISTRATE
			.blockEntity("plate", PlateBlockEntity::new).validBlocks(PLATE).register();

	/**
	 * Claims a protected area where it is placed; its 54 slots live in that area's data.
	 */
	public static final BlockEntry<DelegateBlock> TREASURE_BASKET = GensokyoLegacy.REGISTRATE.block("treasure_basket",
					p -> DelegateBlock.newBaseBlock(p.noOcclusion(), BlockTemplates.HORIZONTAL, new TreasureBasketBlock(), new TreasureBasketShape(), TreasureBasketBlock.BE))
			.simpleItem().register();

	/**
	 * Same pairing as PLATE_BE: only TREASURE_BASKET may hold this block entity. Its block gets
	 * TreasureBasketShape as an extra part next to its behaviour.
	 */
	public static final BlockEntityEntry<TreasureBasketBlockEntity> TREASURE_BASKET_BE = GensokyoLegacy.REGISTRATE
			.blockEntity("treasure_basket", TreasureBasketBlockEntity::new).validBlocks(TREASURE_BASKET).register();

	/**
	 * Intentionally empty: calling it loads this class, which runs the static initializers above
	 * and so registers every entry.
	 */
	public static void register() {

	}

}
