/*
 * A chunk generator with one fixed biome that adds no terrain features. The noise column is filled
 * with a single block state and the fill step returns the chunk untouched. The mob list is empty,
 * the hook overrides do nothing, and every size or height query returns 0. The codec stores only
 * the biome, and the same holder backs the FixedBiomeSource given to the parent, so a saved
 * generator reloads with the same biome it looks up.
 */
package dev.valvalia.gensokyolegacy.content.dimension;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.server.level.WorldGenRegion;
import net.minecraft.util.random.WeightedRandomList;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.NoiseColumn;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeManager;
import net.minecraft.world.level.biome.FixedBiomeSource;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.blending.Blender;

public class EmptyChunkGenerator extends ChunkGenerator {

	/**
	 * Reads and writes one "biome" field. The getter reads the private field, so encoding and
	 * decoding round-trip.
	 */
	public static final Codec<EmptyChunkGenerator> CODEC = RecordCodecBuilder.create((instance) -> {
		return instance.group(
				Biome.f_47431_.fieldOf("biome").forGetter(x -> x.biome)
		).apply(instance, EmptyChunkGenerator::new);
	});

	private final Holder<Biome> biome;

	public EmptyChunkGenerator(Holder<Biome> biome) {
		super(new FixedBiomeSource(biome));
		this.biome = biome;
	}

	@Override
	protected Codec<? extends ChunkGenerator> m_6909_() {
		return CODEC;
	}

	@Override
	public NoiseColumn m_214184_(int p_187736_, int p_187737_, LevelHeightAccessor p_187738_, RandomState p_224281_) {
		BlockState space = Blocks.f_50016_.m_49966_();
		// The array length is the accessor's m_141928_ value, and the column starts at its
		// m_141937_ value. Every position in that span gets the same state.
		BlockState[] states = new BlockState[p_187738_.m_141928_()];
		for (int i = 0; i < p_187738_.m_141928_(); i++)
			states[i] = space;
		return new NoiseColumn(p_187738_.m_141937_(), states);
	}

	@Override
	public WeightedRandomList<MobSpawnSettings.SpawnerData> m_223133_(Holder<Biome> p_204308_, StructureManager p_204309_, MobCategory p_204310_, BlockPos p_204311_) {
		// An empty weighted list, whatever the biome, category or position.
		return WeightedRandomList.m_146332_();
	}

	/**
	 * This override and the other empty ones below change nothing in the level or chunk.
	 */
	@Override
	public void m_213609_(WorldGenLevel p_187722_, ChunkAccess p_187723_, StructureManager p_187724_) {
	}

	@Override
	public void m_213679_(WorldGenRegion p_187706_, long p_187707_, RandomState p_224299_, BiomeManager p_187709_, StructureManager p_187710_, ChunkAccess p_187711_, GenerationStep.Carving p_187712_) {
	}

	/**
	 * The constant 0 overrides here and below ignore all their arguments.
	 */
	@Override
	public int m_6331_() {
		return 0;
	}

	@Override
	public CompletableFuture<ChunkAccess> m_213974_(Executor p_187748_, Blender p_187749_, RandomState p_224313_, StructureManager p_187751_, ChunkAccess p_187752_) {
		// Hands back the given chunk as an already completed future, so no blocks are written.
		return CompletableFuture.completedFuture(p_187752_);
	}

	@Override
	public int m_6337_() {
		return 0;
	}

	@Override
	public int m_142062_() {
		return 0;
	}

	/**
	 * Answers 0 for every column and heightmap type.
	 */
	@Override
	public int m_214096_(int p_223032_, int p_223033_, Heightmap.Types p_223034_, LevelHeightAccessor p_223035_, RandomState p_223036_) {
		return 0;
	}

	@Override
	public void m_214194_(WorldGenRegion level, StructureManager structureManager, RandomState random, ChunkAccess chunk) {
	}

	@Override
	public void m_6929_(WorldGenRegion p_62167_) {
	}

	@Override
	public void m_213600_(List<String> p_223085_, RandomState p_223086_, BlockPos p_223087_) {
	}

}
