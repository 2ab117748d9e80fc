// Stand-in for Forge's TierSortingRegistry (net.minecraftforge.common): whether a tool tier is high enough to drop a block.
package net.minecraftforge.common;

import net.minecraft.world.item.Tier;
import net.minecraft.world.level.block.state.BlockState;

public final class TierSortingRegistry {

    private TierSortingRegistry() {
    }

    /** The stand-in's blocks need no particular tier, so every tier is high enough. */
    public static boolean isCorrectTierForDrops(Tier tier, BlockState state) {
        // Always true here; Forge checks the block's needed tier.
        return true;
    }
}
