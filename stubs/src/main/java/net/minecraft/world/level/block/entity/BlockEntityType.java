// Stand-in for Minecraft's BlockEntityType (net.minecraft.world.level.block.entity): a block entity kind: its factory and the blocks it belongs to.
package net.minecraft.world.level.block.entity;

import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public class BlockEntityType<T extends BlockEntity> {

    public static final BlockEntityType<JigsawBlockEntity> JIGSAW = new BlockEntityType<>(JigsawBlockEntity::new, Set.of(Blocks.f_50678_));
    /**
     * Three beds only, where Minecraft's bed type covers all sixteen bed colours.
     */
    public static final BlockEntityType<BedBlockEntity> BED = new BlockEntityType<>(BedBlockEntity::new, Set.of(Blocks.WHITE_BED, Blocks.CYAN_BED, Blocks.BLUE_BED));
    public static final BlockEntityType<StructureBlockEntity> STRUCTURE_BLOCK = new BlockEntityType<>(StructureBlockEntity::new, Set.of(Blocks.STRUCTURE_BLOCK));

    private final BlockEntitySupplier<? extends T> factory;
    private final Set<Block> validBlocks;

    public BlockEntityType(BlockEntitySupplier<? extends T> factory, Set<Block> validBlocks) {
        this.factory = factory;
        this.validBlocks = validBlocks;
    }

    @Nullable
    public T create(BlockPos pos, BlockState state) {
        return factory.create(pos, state);
    }

    public boolean isValid(BlockState state) {
        return validBlocks.contains(state.getBlock());
    }

    @FunctionalInterface
    public interface BlockEntitySupplier<T extends BlockEntity> {
        T create(BlockPos pos, BlockState state);
    }

}
