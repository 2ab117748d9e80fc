// Stand-in for Minecraft's IceBlock (net.minecraft.world.level.block): ice.
package net.minecraft.world.level.block;

public class IceBlock extends Block {

    public IceBlock(Properties properties) {
        super(properties);
    }

}
