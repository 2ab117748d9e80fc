/*
 * Registers a minimal gap biome: build() supplies one integer, an empty spawn builder, an empty
 * PlainBuilder and a music setting, and the class overrides neither configured() nor placed().
 */
package dev.valvalia.gensokyolegacy.init.data.biome.biomes;

import dev.valvalia.gensokyolegacy.init.data.biome.AbstractBiomeGen;

import net.minecraft.data.worldgen.BootstapContext;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.Musics;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeGenerationSettings;
import net.minecraft.world.level.biome.MobSpawnSettings;

public class GapBiomeGen extends AbstractBiomeGen {

	public static final ResourceKey<Biome> KEY = biome("gap");

	public GapBiomeGen() {
		super(KEY);
	}

	@Override
	protected Biome build(BootstapContext<Biome> ctx) {
		// Because the PlainBuilder is new and nothing is added to it, this code gives the biome no
		// features and no carvers.
		return biome(0x685F70,
				new MobSpawnSettings.Builder(),
				new BiomeGenerationSettings.PlainBuilder(),
				Musics.m_263184_(SoundEvents.f_12151_));
	}

}
