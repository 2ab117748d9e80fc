// Stand-in for Minecraft's FluidTags (net.minecraft.tags): fluid tag names.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.material.Fluid;

public final class FluidTags {

    /** WATER */
    public static final TagKey<Fluid> f_13131_ = TagKey.create(Registries.f_256808_, new ResourceLocation("minecraft", "water"));
    public static final TagKey<Fluid> WATER = f_13131_;
    /** LAVA */
    public static final TagKey<Fluid> f_13132_ = TagKey.create(Registries.f_256808_, new ResourceLocation("minecraft", "lava"));

    private FluidTags() {
    }

}
