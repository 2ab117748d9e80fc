// Stand-in for Minecraft's GenerationStep (net.minecraft.world.level.levelgen): the stages of chunk generation.
package net.minecraft.world.level.levelgen;

public class GenerationStep {

    public enum Carving {
        AIR,
        LIQUID
    }

    public enum Decoration {
        RAW_GENERATION,
        LAKES,
        LOCAL_MODIFICATIONS,
        UNDERGROUND_STRUCTURES,
        SURFACE_STRUCTURES,
        STRONGHOLDS,
        UNDERGROUND_ORES,
        UNDERGROUND_DECORATION,
        FLUID_SPRINGS,
        VEGETAL_DECORATION,
        TOP_LAYER_MODIFICATION;

        public static final com.mojang.serialization.Codec<Decoration> CODEC = com.mojang.serialization.Codec.STRING.comapFlatMap(s -> {
            for (Decoration d : values()) if (d.name().toLowerCase(java.util.Locale.ROOT).equals(s)) return com.mojang.serialization.DataResult.success(d);
            return com.mojang.serialization.DataResult.error(() -> "Unknown generation step " + s);
        }, d -> d.name().toLowerCase(java.util.Locale.ROOT));
    }

}
