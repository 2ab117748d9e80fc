// Stand-in for Minecraft's FluidState (net.minecraft.world.level.material): the fluid in a block space.
package net.minecraft.world.level.material;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public final class FluidState {

    private final Fluid type;
    private final boolean source;
    private final boolean falling;

    FluidState(Fluid type, boolean source, boolean falling) {
        this.type = type;
        this.source = source;
        this.falling = falling;
    }

    public Fluid getType() {
        return type;
    }

    /** getType */
    public Fluid m_76152_() {
        return getType();
    }

    public boolean isEmpty() {
        return type == Fluids.f_76191_;
    }

    /** isEmpty */
    public boolean m_76178_() {
        return isEmpty();
    }

    /** isSource */
    public boolean m_76170_() {
        return source && !isEmpty();
    }

    public boolean isFalling() {
        return falling;
    }

    public boolean is(TagKey<Fluid> tag) {
        return type.m_205067_(tag);
    }

    /** is(TagKey) */
    public boolean m_205070_(TagKey<Fluid> tag) {
        return is(tag);
    }

    /** The fluid's volume: a source fills 8/9 of the block. */
    public VoxelShape getShape(BlockGetter level, BlockPos pos) {
        // The height comes from the falling flag alone, unlike the game, which gives full height
        // only when the same fluid lies in the block above.
        return isEmpty() ? Shapes.empty() : Shapes.box(0, 0, 0, 1, falling ? 1 : 8 / 9.0, 1);
    }

    public BlockState createLegacyBlock() {
        return type.createLegacyBlock(this);
    }

    @Override
    public String toString() {
        return type + (falling ? "[falling]" : "");
    }

}
