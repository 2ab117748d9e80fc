// Stand-in for Minecraft's Fluid (net.minecraft.world.level.material): a fluid kind (empty, water, lava); fluids do not flow in this stand-in.
package net.minecraft.world.level.material;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class Fluid {

    private final int tickDelay;
    private final Supplier<Block> block;
    private final FluidState source;
    private final FluidState falling;

    public Fluid(int tickDelay, Supplier<Block> block) {
        this.tickDelay = tickDelay;
        this.block = block;
        this.source = new FluidState(this, true, false);
        this.falling = new FluidState(this, true, true);
    }

    /** defaultFluidState: the still source */
    public FluidState m_76145_() {
        return source;
    }

    /** getSource(falling) */
    public FluidState m_76068_(boolean falling) {
        return falling ? this.falling : source;
    }

    /** getTickDelay: ticks between flow updates */
    public int m_6718_(LevelReader level) {
        return tickDelay;
    }

    /** is(TagKey) */
    public boolean m_205067_(TagKey<Fluid> tag) {
        return BuiltInRegistries.f_257020_.m_263177_(this).m_203656_(tag);
    }

    /** A scheduled fluid tick; fluids do not spread here, so nothing happens. */
    public void tick(Level level, BlockPos pos, FluidState state) {
    }

    /** The block that holds this fluid on its own (air for the empty fluid). */
    public BlockState createLegacyBlock(FluidState state) {
        // The state is ignored, so every state gives the block's default state, unlike the game's
        // water and lava, which set the block's level from the fluid state's amount.
        return block.get().m_49966_();
    }

    @Override
    public String toString() {
        return "Fluid{" + BuiltInRegistries.f_257020_.m_7981_(this) + "}";
    }

}
