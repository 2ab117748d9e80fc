/*
 * Registers furniture through the shared registrate builder, each block a DelegateBlock assembled
 * from behaviour parts. Most of them take the horizontal template and a HalfImpl part. Three have
 * a block-entity type, declared right after the block so validBlocks can read it. Blocks with a
 * HalfImpl part also hand their own buildStates and genLoot to the builder.
 */
package dev.valvalia.gensokyolegacy.init.registrate.block;

import com.tterrag.registrate.util.entry.BlockEntityEntry;
import com.tterrag.registrate.util.entry.BlockEntry;

import dev.valvalia.gensokyolegacy.content.block.base.HalfImpl;
import dev.valvalia.gensokyolegacy.content.block.deco.donation.DonationBoxBlock;
import dev.valvalia.gensokyolegacy.content.block.deco.donation.DonationBoxBlockEntity;
import dev.valvalia.gensokyolegacy.content.block.deco.misc.GravestoneBlock;
import dev.valvalia.gensokyolegacy.content.block.deco.misc.GravestoneBlockEntity;
import dev.valvalia.gensokyolegacy.content.block.deco.misc.JizoBlock;
import dev.valvalia.gensokyolegacy.content.block.deco.misc.StoneLanternBlock;
import dev.valvalia.gensokyolegacy.content.block.deco.misc.WastelandGravestoneBlock;
import dev.valvalia.gensokyolegacy.content.block.deco.shelf.ShelfBlock;
import dev.valvalia.gensokyolegacy.content.block.deco.shelf.ShelfBlockEntity;
import dev.valvalia.gensokyolegacy.init.GensokyoLegacy;
import dev.valvalia.l2modularblock.BlockTemplates;
import dev.valvalia.l2modularblock.DelegateBlock;

/**
 * Large stone furniture. Each block also gets its item.
 */
public class GLFurniture {

	/**
	 * Two blocks tall and without a facing.
	 */
	public static final BlockEntry<DelegateBlock> STONE_LANTERN = GensokyoLegacy.REGISTRATE.block("stone_lantern",
					p -> DelegateBlock.newBaseBlock(p.noOcclusion(), new HalfImpl(), new StoneLanternBlock()))
			.blockstate((ctx, pvd) -> StoneLanternBlock.buildStates(ctx.get(), pvd, ctx.getName())).loot(StoneLanternBlock::genLoot)
			.simpleItem().register();

	/**
	 * Uses the same parts as the statues below, and takes the facing template that STONE_LANTERN
	 * leaves out.
	 */
	public static final BlockEntry<DelegateBlock> WASTELAND_GRAVESTONE = GensokyoLegacy.REGISTRATE.block("wasteland_gravestone",
					p -> DelegateBlock.newBaseBlock(p.noOcclusion(), BlockTemplates.HORIZONTAL, new HalfImpl(), new WastelandGravestoneBlock()))
			.blockstate((ctx, pvd) -> WastelandGravestoneBlock.buildStates(ctx.get(), pvd, ctx.getName()))
			.loot(WastelandGravestoneBlock::genLoot).simpleItem().register();

	/**
	 * Two-high statues, one with a bare head and one with a hat; both take offerings of experience.
	 */
	public static final BlockEntry<DelegateBlock> JIZO = GensokyoLegacy.REGISTRATE.block("jizo",
					p -> DelegateBlock.newBaseBlock(p.noOcclusion(), BlockTemplates.HORIZONTAL, new HalfImpl(), new JizoBlock(JizoBlock.HEAD_TOP_SHAPE)))
			.blockstate((ctx, pvd) -> JizoBlock.buildStates(ctx.get(), pvd, ctx.getName())).loot(JizoBlock::genLoot)
			.simpleItem().register();

	/**
	 * Differs from JIZO only in the top shape given to JizoBlock. Both share JizoBlock's
	 * buildStates and genLoot.
	 */
	public static final BlockEntry<DelegateBlock> JIZO_WITH_HAT = GensokyoLegacy.REGISTRATE.block("jizo_with_hat",
					p -> DelegateBlock.newBaseBlock(p.noOcclusion(), BlockTemplates.HORIZONTAL, new HalfImpl(), new JizoBlock(JizoBlock.HAT_TOP_SHAPE)))
			.blockstate((ctx, pvd) -> JizoBlock.buildStates(ctx.get(), pvd, ctx.getName())).loot(JizoBlock::genLoot)
			.simpleItem().register();

	/**
	 * Three blocks wide; the placed middle part holds the block entity.
	 */
	public static final BlockEntry<DelegateBlock> DONATION_BOX = GensokyoLegacy.REGISTRATE.block("donation_box",
					p -> DelegateBlock.newBaseBlock(p.noOcclusion(), BlockTemplates.HORIZONTAL, new DonationBoxBlock(), DonationBoxBlockEntity.TE))
			.loot(DonationBoxBlock::genLoot).simpleItem().register();

	/**
	 * Declared after DONATION_BOX because validBlocks reads that entry; the block itself receives
	 * DonationBoxBlockEntity.TE. The box's loot comes from DonationBoxBlock::genLoot, but its
	 * blockstate comes from the builder's default.
	 */
	public static final BlockEntityEntry<DonationBoxBlockEntity> DONATION_BOX_BE = GensokyoLegacy.REGISTRATE
			.blockEntity("donation_box", DonationBoxBlockEntity::new).validBlocks(DONATION_BOX).register();

	/**
	 * The shelf that sells Morichika's offers, listed under it in the recipe viewer; its block
	 * entity holds what it sells.
	 */
	public static final BlockEntry<DelegateBlock> SHELF = GensokyoLegacy.REGISTRATE.block("shelf",
					p -> DelegateBlock.newBaseBlock(p, new ShelfBlock(), ShelfBlockEntity.TE)).simpleItem().register();

	/**
	 * SHELF is built from bare properties, without noOcclusion or the horizontal template. Unlike
	 * the others here it does not opt out of occlusion, and it gets no facing from a template.
	 */
	public static final BlockEntityEntry<ShelfBlockEntity> SHELF_BE = GensokyoLegacy.REGISTRATE
			.blockEntity("shelf", ShelfBlockEntity::new).validBlocks(SHELF).register();

	/**
	 * Two blocks tall; the lower half holds the block entity that takes food offerings and
	 * summons a ghost.
	 */
	public static final BlockEntry<DelegateBlock> GRAVESTONE = GensokyoLegacy.REGISTRATE.block("gravestone",
					p -> DelegateBlock.newBaseBlock(p.noOcclusion(), BlockTemplates.HORIZONTAL, new HalfImpl(), new GravestoneBlock(), GravestoneBlockEntity.BE))
			.blockstate((ctx, pvd) -> GravestoneBlock.buildStates(ctx.get(), pvd, ctx.getName())).loot(GravestoneBlock::genLoot)
			.simpleItem().register();

	/**
	 * validBlocks binds this type only to GRAVESTONE, whose block receives
	 * GravestoneBlockEntity.BE.
	 */
	public static final BlockEntityEntry<GravestoneBlockEntity> GRAVESTONE_BE = GensokyoLegacy.REGISTRATE
			.blockEntity("gravestone", GravestoneBlockEntity::new).validBlocks(GRAVESTONE).register();

	/**
	 * Intentionally empty: calling it loads this class, which runs the static initializers above
	 * and so registers every entry.
	 */
	public static void register() {

	}

}
