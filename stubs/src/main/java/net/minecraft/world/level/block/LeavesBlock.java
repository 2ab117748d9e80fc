// Stand-in for Minecraft's LeavesBlock (net.minecraft.world.level.block): the leaves of a tree.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

public class LeavesBlock extends Block {

    public LeavesBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

}
