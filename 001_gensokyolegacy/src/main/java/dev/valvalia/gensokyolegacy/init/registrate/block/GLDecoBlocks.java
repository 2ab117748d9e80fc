/*
 * Registers decorations through the shared registrate builder. Most are DelegateBlock built from
 * behaviour parts, and a few are plain block classes. Entries whose class provides buildStates or
 * genLoot hand these to the builder as their blockstate and loot generators. A static block adds
 * item models for two of the entries. Every entry sets noOcclusion, so its partial shape does not
 * hide the faces of neighbouring blocks.
 */
package dev.valvalia.gensokyolegacy.init.registrate.block;

import com.tterrag.registrate.providers.ProviderType;
import com.tterrag.registrate.util.entry.BlockEntry;

import dev.valvalia.gensokyolegacy.content.block.base.HalfImpl;
import dev.valvalia.gensokyolegacy.content.block.deco.misc.CartonShape;
import dev.valvalia.gensokyolegacy.content.block.deco.misc.CenserBlock;
import dev.valvalia.gensokyolegacy.content.block.deco.misc.FlagpoleBlock;
import dev.valvalia.gensokyolegacy.content.block.deco.misc.LanternBlock;
import dev.valvalia.gensokyolegacy.content.block.deco.misc.MyourenFenceBlock;
import dev.valvalia.gensokyolegacy.content.block.deco.misc.PlaqueBlock;
import dev.valvalia.gensokyolegacy.content.block.deco.misc.PlaqueItem;
import dev.valvalia.gensokyolegacy.content.block.deco.misc.ScrollBlock;
import dev.valvalia.gensokyolegacy.content.block.deco.misc.ScrollPile;
import dev.valvalia.gensokyolegacy.content.block.deco.misc.SimpleDecoBlock;
import dev.valvalia.gensokyolegacy.init.GensokyoLegacy;
import dev.valvalia.l2modularblock.BlockTemplates;
import dev.valvalia.l2modularblock.DelegateBlock;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * Small decorations. Each block also gets its item.
 */
public class GLDecoBlocks {

	/**
	 * The pile is shifted a little per position, as its shape follows the offset model.
	 */
	public static final BlockEntry<DelegateBlock> SCROLL_PILE = GensokyoLegacy.REGISTRATE.block("scroll_pile",
					p -> ScrollPile.create(p.noOcclusion().offsetType(BlockBehaviour.OffsetType.XZ)))
			.blockstate(ScrollPile::buildStates).simpleItem().register();

	/**
	 * Wall decorations two blocks tall: the facing comes first, since the wall checks read it.
	 */
	public static final BlockEntry<DelegateBlock> SCROLL = GensokyoLegacy.REGISTRATE.block("scroll",
					p -> DelegateBlock.newBaseBlock(p.noOcclusion(), BlockTemplates.HORIZONTAL, new HalfImpl(), new ScrollBlock()))
			.blockstate((ctx, pvd) -> ScrollBlock.buildStates(ctx.get(), pvd, ctx.getName())).loot(ScrollBlock::genLoot)
			.simpleItem().register();

	/**
	 * Built from the same parts as SCROLL. Its item, however, comes from PlaqueItem::new instead
	 * of the plain block item that simpleItem gives.
	 */
	public static final BlockEntry<DelegateBlock> PLAQUE = GensokyoLegacy.REGISTRATE.block("plaque",
					p -> DelegateBlock.newBaseBlock(p.noOcclusion(), BlockTemplates.HORIZONTAL, new HalfImpl(), new PlaqueBlock()))
			.blockstate((ctx, pvd) -> PlaqueBlock.buildStates(ctx.get(), pvd, ctx.getName())).loot(PlaqueBlock::genLoot)
			.item(PlaqueItem::new).register();

	/**
	 * Has no HalfImpl part, unlike the wall decorations; its states still come from its own
	 * buildStates.
	 */
	public static final BlockEntry<DelegateBlock> MYOUREN_FENCE = GensokyoLegacy.REGISTRATE.block("myouren_fence",
					p -> DelegateBlock.newBaseBlock(p.noOcclusion(), BlockTemplates.HORIZONTAL, new MyourenFenceBlock()))
			.blockstate((ctx, pvd) -> MyourenFenceBlock.buildStates(ctx.get(), pvd, ctx.getName())).simpleItem().register();

	/**
	 * Passes no blockstate or loot generator, so the builder's defaults apply. Its only part
	 * besides the facing template is CartonShape.
	 */
	public static final BlockEntry<DelegateBlock> CARTON = GensokyoLegacy.REGISTRATE.block("carton",
					p -> DelegateBlock.newBaseBlock(p.noOcclusion(), BlockTemplates.HORIZONTAL, new CartonShape()))
			.simpleItem().register();

	public static final BlockEntry<DelegateBlock> CENSER = GensokyoLegacy.REGISTRATE.block("censer",
					p -> DelegateBlock.newBaseBlock(p.noOcclusion(), BlockTemplates.HORIZONTAL, new CenserBlock()))
			.blockstate(CenserBlock::buildStates).simpleItem().register();

	/**
	 * LANTERN and FLAGPOLE are their own block classes rather than DelegateBlock, so all their
	 * behaviour lives in those classes.
	 */
	public static final BlockEntry<LanternBlock> LANTERN = GensokyoLegacy.REGISTRATE.block("lantern",
					p -> new LanternBlock(p.noOcclusion()))
			.simpleItem().register();

	public static final BlockEntry<FlagpoleBlock> FLAGPOLE = GensokyoLegacy.REGISTRATE.block("flagpole",
					p -> new FlagpoleBlock(p.noOcclusion()))
			.simpleItem().register();

	/**
	 * A plush to sit on a shelf or give away.
	 */
	public static final BlockEntry<SimpleDecoBlock> STURDY_TEDDY_BEAR = GensokyoLegacy.REGISTRATE.block("sturdy_teddy_bear",
					p -> new SimpleDecoBlock(p.noOcclusion(), Block.m_49796_(3, 0, 3, 13, 12, 13)))
			.simpleItem().register();

	static {
		// The two wall decorations' items have models of their own.
		GensokyoLegacy.REGISTRATE.addDataGenerator(ProviderType.ITEM_MODEL, pvd -> {
			// The ids are read inside the generator, which runs during data generation, so both
			// entries are registered by then. Each helper gets a value taken from its block's id.
			ScrollBlock.genItemModel(pvd, SCROLL.getId().m_135815_());
			PlaqueBlock.genItemModel(pvd, PLAQUE.getId().m_135815_());
		});
	}

	/**
	 * Intentionally empty: calling it loads this class, which runs the static initializers above
	 * and so registers every entry.
	 */
	public static void register() {

	}

}
