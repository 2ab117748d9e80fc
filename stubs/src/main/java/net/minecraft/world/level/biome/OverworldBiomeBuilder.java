// Stand-in for Minecraft's OverworldBiomeBuilder (net.minecraft.world.level.biome): how the overworld lays out its biomes by climate.
package net.minecraft.world.level.biome;

import java.util.List;

/**
 * One whole-range spawn target here; Minecraft's gives two narrower ones.
 */
public final class OverworldBiomeBuilder {

    /** spawnTarget: the climate points players spawn near; the stand-in asks for the whole climate space at depth 0 */
    public List<Climate.ParameterPoint> m_187154_() {
        var full = Climate.Parameter.m_186822_(-1, 1);
        return List.of(new Climate.ParameterPoint(full, full, full, full, Climate.Parameter.point(0), full, 0));
    }

}
