// Stand-in for Youkai's Homecoming's YHBlocks (dev.valvalia.youkaishomecoming.init.registrate): its cuisine board and steamer blocks.
package dev.valvalia.youkaishomecoming.init.registrate;

import java.util.function.Supplier;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class YHBlocks {

    /**
     * These blocks have default properties and are never registered, unlike the mod's real,
     * registered blocks.
     */
    private static final Block CUISINE_BOARD_BLOCK = new Block(BlockBehaviour.Properties.of());
    private static final Block STEAMER_RACK_BLOCK = new Block(BlockBehaviour.Properties.of());
    private static final Block STEAMER_POT_BLOCK = new Block(BlockBehaviour.Properties.of());

    public static final Supplier<Block> CUISINE_BOARD = () -> CUISINE_BOARD_BLOCK;
    public static final Supplier<Block> STEAMER_RACK = () -> STEAMER_RACK_BLOCK;
    public static final Supplier<Block> STEAMER_POT = () -> STEAMER_POT_BLOCK;

}
