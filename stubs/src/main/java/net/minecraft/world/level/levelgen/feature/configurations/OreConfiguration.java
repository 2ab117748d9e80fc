// Stand-in for Minecraft's OreConfiguration (net.minecraft.world.level.levelgen.feature.configurations): which ore state replaces which blocks.
package net.minecraft.world.level.levelgen.feature.configurations;

import java.util.List;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.structure.templatesystem.RuleTest;

public class OreConfiguration implements FeatureConfiguration {

    /** targetStates */
    public final List<TargetBlockState> f_161005_;

    /**
     * Only targets; the game's config also holds size and an air-exposure discard chance, and has
     * a codec.
     */
    public OreConfiguration(List<TargetBlockState> targets) {
        this.f_161005_ = targets;
    }

    public static class TargetBlockState {

        /** target: the blocks this ore may replace */
        public final RuleTest f_161032_;
        /** state: the ore placed */
        public final BlockState f_161033_;

        public TargetBlockState(RuleTest target, BlockState state) {
            this.f_161032_ = target;
            this.f_161033_ = state;
        }

    }

}
