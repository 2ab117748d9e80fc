// Stand-in for Kaleidoscope Cookery's PlateBlock (com.github.ysbbbbbb.kaleidoscopecookery.block.decoration): a placed plate of food.
package com.github.ysbbbbbb.kaleidoscopecookery.block.decoration;

import net.minecraft.world.level.block.Block;

public class PlateBlock extends Block {

    public PlateBlock(Properties properties) {
        super(properties);
    }

}
