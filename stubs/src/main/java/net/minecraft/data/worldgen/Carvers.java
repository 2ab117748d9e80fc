// Stand-in for Minecraft's Carvers (net.minecraft.data.worldgen): keys of the game's own carvers, named by their field names.
package net.minecraft.data.worldgen;

import net.minecraft.world.level.levelgen.carver.ConfiguredWorldCarver;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class Carvers {

    /* The mod names these by field only, so each key keeps its field name as its id. */
    public static final ResourceKey<ConfiguredWorldCarver<?>> f_126848_ = key("f_126848_");
    public static final ResourceKey<ConfiguredWorldCarver<?>> f_194741_ = key("f_194741_");

    protected Carvers() {
    }

    private static ResourceKey<ConfiguredWorldCarver<?>> key(String path) {
        return ResourceKey.m_135785_(Registries.f_257003_, new ResourceLocation("minecraft", path));
    }

}
