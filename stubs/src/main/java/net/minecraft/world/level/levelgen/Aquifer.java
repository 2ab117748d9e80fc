// Stand-in for Minecraft's Aquifer (net.minecraft.world.level.levelgen): which fluid fills open space underground.
package net.minecraft.world.level.levelgen;

import net.minecraft.world.level.block.state.BlockState;

public interface Aquifer {

    @FunctionalInterface
    interface FluidPicker {
        FluidStatus computeFluid(int x, int y, int z);
    }

    /** Fluid of the given type up to (below) the given level, air above it. */
    final class FluidStatus {

        public final int fluidLevel;
        public final BlockState fluidType;

        public FluidStatus(int fluidLevel, BlockState fluidType) {
            this.fluidLevel = fluidLevel;
            this.fluidType = fluidType;
        }

    }

}
