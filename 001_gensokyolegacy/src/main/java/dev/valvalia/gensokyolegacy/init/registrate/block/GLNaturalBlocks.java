/*
 * Registers the mod's plant and ground-cover blocks on GensokyoLegacy.REGISTRATE as static final
 * fields, so every registration runs once, in field order, when the class is first initialized.
 * Each builder chain adds an item before register(): simpleItem for most blocks,
 * PlaceOnWaterBlockItem for the two lilies. The bush and fallenLeaves helpers hold the settings
 * their groups share, and fallenLeaves also builds each id from its kind. Every block except the
 * lilies gets properties with noCollission, so entities pass through it.
 */
package dev.valvalia.gensokyolegacy.init.registrate.block;

import com.tterrag.registrate.util.entry.BlockEntry;

import dev.valvalia.gensokyolegacy.content.block.nature.FallenLeavesBlock;
import dev.valvalia.gensokyolegacy.content.block.nature.GoldenLotusBlock;
import dev.valvalia.gensokyolegacy.content.block.nature.HyphaeBlock;
import dev.valvalia.gensokyolegacy.content.block.nature.LargeWaterLilyBlock;
import dev.valvalia.gensokyolegacy.content.block.nature.SimpleBushBlock;
import dev.valvalia.gensokyolegacy.content.block.nature.WaterLilyBlock;
import dev.valvalia.gensokyolegacy.init.GensokyoLegacy;

import net.minecraft.world.item.PlaceOnWaterBlockItem;

/**
 * Plants and ground cover. Each block also gets its item.
 */
public class GLNaturalBlocks {

	/**
	 * Grows on random ticks.
	 */
	public static final BlockEntry<GoldenLotusBlock> GOLDEN_LOTUS = GensokyoLegacy.REGISTRATE.block("golden_lotus",
			p -> new GoldenLotusBlock(p.noCollission().randomTicks())).blockstate(GoldenLotusBlock::genGoldenLotusState)
			.loot(GoldenLotusBlock::genGoldenLotusLoot).simpleItem().register();

	/**
	 * Like the lotus it has no collision, but it lacks randomTicks, so it is never picked for
	 * random ticks; its drops come from HyphaeBlock::loot, and no blockstate generator is given.
	 */
	public static final BlockEntry<HyphaeBlock> HYPHAE = GensokyoLegacy.REGISTRATE.block("hyphae",
			p -> new HyphaeBlock(p.noCollission())).loot(HyphaeBlock::loot).simpleItem().register();

	/**
	 * The lilies take the properties exactly as the builder supplies them and keep their
	 * collision; their items are PlaceOnWaterBlockItem, which puts the block on the water surface
	 * the player aims at.
	 */
	public static final BlockEntry<WaterLilyBlock> WATER_LILY = GensokyoLegacy.REGISTRATE.block("water_lily",
			WaterLilyBlock::new).item(PlaceOnWaterBlockItem::new).register();

	public static final BlockEntry<LargeWaterLilyBlock> LARGE_WATER_LILY = GensokyoLegacy.REGISTRATE.block("large_water_lily",
			LargeWaterLilyBlock::new).item(PlaceOnWaterBlockItem::new).register();

	/**
	 * Plants the biomes scatter on dirt, one block each.
	 */
	public static final BlockEntry<SimpleBushBlock> STAR_FLOWER = bush("star_flower");
	public static final BlockEntry<SimpleBushBlock> BRACKEN = bush("bracken");
	public static final BlockEntry<SimpleBushBlock> TOWER_GRASS_SMALL = bush("tower_grass_small");
	public static final BlockEntry<SimpleBushBlock> TOWER_GRASS_LARGE = bush("tower_grass_large");
	public static final BlockEntry<SimpleBushBlock> SPOOKY_BUSH = bush("spooky_bush");
	public static final BlockEntry<SimpleBushBlock> EUGUNE_GHOST_FIRE = bush("eugune_ghost_fire");

	/**
	 * Registers id as a non-colliding SimpleBushBlock built with SimpleBushBlock.FULL and given a
	 * plain item; no loot or blockstate generator is set, so every bush takes whatever the builder
	 * uses by default.
	 */
	private static BlockEntry<SimpleBushBlock> bush(String id) {
		return GensokyoLegacy.REGISTRATE.block(id, p -> new SimpleBushBlock(p.noCollission(), SimpleBushBlock.FULL))
				.simpleItem().register();
	}

	/**
	 * One carpet per FallenLeafKind, named by its id, as FallenLeafKind.fallenLeaves looks them
	 * up.
	 */
	public static final BlockEntry<FallenLeavesBlock> CEDAR_FALLEN_LEAVES = fallenLeaves("cedar");
	public static final BlockEntry<FallenLeavesBlock> ORANGE_MAPLE_FALLEN_LEAVES = fallenLeaves("orange_maple");
	public static final BlockEntry<FallenLeavesBlock> RED_MAPLE_FALLEN_LEAVES = fallenLeaves("red_maple");
	public static final BlockEntry<FallenLeavesBlock> YELLOW_MAPLE_FALLEN_LEAVES = fallenLeaves("yellow_maple");
	public static final BlockEntry<FallenLeavesBlock> MIXED_MAPLE_FALLEN_LEAVES = fallenLeaves("mixed_maple");
	public static final BlockEntry<FallenLeavesBlock> PINK_CHERRY_FALLEN_LEAVES = fallenLeaves("pink_cherry");
	public static final BlockEntry<FallenLeavesBlock> PURPLE_CHERRY_FALLEN_LEAVES = fallenLeaves("purple_cherry");

	/**
	 * The id is the kind plus "_fallen_leaves", so "red_maple" becomes "red_maple_fallen_leaves";
	 * every kind gets its drops from FallenLeavesBlock::loot.
	 */
	private static BlockEntry<FallenLeavesBlock> fallenLeaves(String kind) {
		return GensokyoLegacy.REGISTRATE.block(kind + "_fallen_leaves", p -> new FallenLeavesBlock(p.noCollission()))
				.loot(FallenLeavesBlock::loot).simpleItem().register();
	}

	/**
	 * Intentionally empty: calling it loads this class, which runs the static initializers above
	 * and so registers every entry.
	 */
	public static void register() {

	}

}
