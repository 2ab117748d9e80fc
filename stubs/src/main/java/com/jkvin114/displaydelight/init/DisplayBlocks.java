// Stand-in for DisplayDelight's DisplayBlocks (com.jkvin114.displaydelight.init): the empty plates a display leaves behind.
package com.jkvin114.displaydelight.init;

import java.util.function.Supplier;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class DisplayBlocks {

    public static final Block PLATE_BLOCK = new Block(BlockBehaviour.Properties.of());
    public static final Block SMALL_PLATE_BLOCK = new Block(BlockBehaviour.Properties.of());

    public static final Supplier<Block> PLATE = () -> PLATE_BLOCK;
    public static final Supplier<Block> SMALL_PLATE = () -> SMALL_PLATE_BLOCK;

}
