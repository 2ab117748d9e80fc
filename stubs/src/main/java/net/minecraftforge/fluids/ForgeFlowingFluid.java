// Stand-in for Forge's ForgeFlowingFluid (net.minecraftforge.fluids): a mod fluid built from Properties; fluids do not flow in this stand-in.
package net.minecraftforge.fluids;

import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;

/**
 * Source, bucket and legacy block state stay abstract here, where Forge's ForgeFlowingFluid takes
 * them from its Properties.
 */
public abstract class ForgeFlowingFluid extends Fluid {

    /** Properties carry no settings here: the tick delay is water's, the block comes from m_5804_. */
    protected ForgeFlowingFluid(Properties properties) {
        super(5, null);
    }

    /** getFlowing: without flow, the fluid is its own flowing variant. */
    public Fluid m_5613_() {
        return this;
    }

    /** getSource */
    public abstract Fluid m_5615_();

    /** getBucket */
    public abstract Item m_6859_();

    /** createLegacyState */
    protected abstract BlockState m_5804_(FluidState state);

    @Override
    public BlockState createLegacyBlock(FluidState state) {
        return m_5804_(state);
    }

    /** isSource */
    public abstract boolean m_7444_(FluidState state);

    /** getAmount */
    public abstract int m_7430_(FluidState state);

    /** Settings of a mod fluid. */
    public static class Properties {
    }

}
