package dev.valvalia.gensokyolegacy.init.registrate.block;

import com.tterrag.registrate.util.entry.BlockEntry;

import dev.valvalia.gensokyolegacy.content.block.base.HalfImpl;
import dev.valvalia.gensokyolegacy.content.block.deco.misc.StoneLanternBlock;
import dev.valvalia.gensokyolegacy.content.block.deco.misc.WastelandGravestoneBlock;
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
			.simpleItem().register();

	public static final BlockEntry<DelegateBlock> WASTELAND_GRAVESTONE = GensokyoLegacy.REGISTRATE.block("wasteland_gravestone",
					p -> DelegateBlock.newBaseBlock(p.noOcclusion(), BlockTemplates.HORIZONTAL, new HalfImpl(), new WastelandGravestoneBlock()))
			.simpleItem().register();

	/**
	 * Intentionally empty: calling it loads this class, which runs the static initializers above
	 * and so registers every entry.
	 */
	public static void register() {

	}

}
