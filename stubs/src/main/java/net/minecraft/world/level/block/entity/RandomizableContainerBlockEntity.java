// Stand-in for Minecraft's RandomizableContainerBlockEntity (net.minecraft.world.level.block.entity): a container block entity that may still hold an unrolled loot table.
package net.minecraft.world.level.block.entity;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Only the table field: no items, seed or rolling, unlike Minecraft's.
 */
public abstract class RandomizableContainerBlockEntity extends BlockEntity {

    /** lootTable: the table not yet rolled into the container, or null */
    @Nullable
    public ResourceLocation f_59605_;

    protected RandomizableContainerBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

}
