// Stand-in for Minecraft's Fluids (net.minecraft.world.level.material): the vanilla fluids, registered under minecraft ids.
package net.minecraft.world.level.material;

import java.util.function.Supplier;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public class Fluids {

    /** EMPTY */
    public static final Fluid f_76191_ = register("empty", 0, () -> Blocks.AIR);
    /** WATER */
    public static final Fluid f_76193_ = register("water", 5, () -> Blocks.WATER);
    /** LAVA */
    public static final Fluid f_76195_ = register("lava", 30, () -> Blocks.f_49991_);

    private static Fluid register(String id, int tickDelay, Supplier<Block> block) {
        // Each fluid gets one fixed tick delay here, unlike the game's lava, which ticks every 10
        // ticks in ultrawarm dimensions.
        Fluid fluid = new Fluid(tickDelay, block);
        BuiltInRegistries.f_257020_.register(new ResourceLocation("minecraft", id), fluid);
        return fluid;
    }

}
