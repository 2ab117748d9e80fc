// Stand-in for Minecraft's FarmBlock (net.minecraft.world.level.block): farmland.
package net.minecraft.world.level.block;

/**
 * Minecraft's farmland has a moisture property; this stub has none.
 */
public class FarmBlock extends Block {

    public FarmBlock(Properties properties) {
        super(properties);
    }

}
