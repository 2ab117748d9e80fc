// Stand-in for Youkai's Homecoming's FoodSaucerBlock (dev.valvalia.youkaishomecoming.content.block.food): a placed saucer of one dish.
package dev.valvalia.youkaishomecoming.content.block.food;

import net.minecraft.world.level.block.Block;

public class FoodSaucerBlock extends Block {

    public FoodSaucerBlock(Properties properties) {
        super(properties);
    }

}
