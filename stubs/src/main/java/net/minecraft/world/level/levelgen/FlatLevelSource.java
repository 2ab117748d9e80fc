// Stand-in for Minecraft's FlatLevelSource (net.minecraft.world.level.levelgen): the flat world generator; the stand-in's lays no layers, one biome everywhere.
package net.minecraft.world.level.levelgen;

import com.mojang.serialization.Codec;

import net.minecraft.core.Holder;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.FixedBiomeSource;
import net.minecraft.world.level.chunk.ChunkGenerator;

public class FlatLevelSource extends ChunkGenerator {

    /** CODEC: {"settings": {"biome": id}} */
    public static final Codec<FlatLevelSource> CODEC = Biome.f_47431_.fieldOf("biome").codec().fieldOf("settings")
            .xmap(FlatLevelSource::new, g -> g.biome).codec();

    private final Holder<Biome> biome;

    /**
     * Takes only a biome, unlike the game, whose flat generator takes settings with layers,
     * structure overrides and features.
     */
    public FlatLevelSource(Holder<Biome> biome) {
        super(new FixedBiomeSource(biome));
        this.biome = biome;
    }

    @Override
    protected Codec<? extends ChunkGenerator> m_6909_() {
        return CODEC;
    }

}
