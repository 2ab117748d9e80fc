/*
 * Adds an overworld TerraBlender region that places two forest biomes in inland surface climates
 * that run from cool to warm and from neutral to humid. The two point lists share every climate
 * axis except erosion: erosion 0–1 maps to SAKURA_FOREST and erosion 2–3 maps to MAGICAL_FOREST.
 * The points are laid over the vanilla overworld parameters, and the combined list goes to the
 * mapper.
 */
package dev.valvalia.gensokyolegacy.init.data.biome;

import com.mojang.datafixers.util.Pair;

import java.util.function.Consumer;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Climate;

import terrablender.api.ParameterUtils;
import terrablender.api.Region;
import terrablender.api.RegionType;
import terrablender.api.VanillaParameterOverlayBuilder;

public class MagicalForestRegion extends Region {

	/**
	 * The weight sets how often this region is chosen relative to other overworld regions, and a
	 * larger value makes it more common.
	 */
	public MagicalForestRegion(int weight) {
		super(new ResourceLocation("gensokyolegacy", "magical_forest"), RegionType.OVERWORLD, weight);
	}

	@Override
	public void addBiomes(Registry<Biome> registry, Consumer<Pair<Climate.ParameterPoint, ResourceKey<Biome>>> mapper) {
		var overlayBuilder = new VanillaParameterOverlayBuilder();

		var builder0 = new ParameterUtils.ParameterPointListBuilder();
		// Weirdness is limited to the normal mid and high slices, so variant, low and peak slices
		// get no forest points here.
		builder0.temperature(ParameterUtils.Temperature.NEUTRAL, ParameterUtils.Temperature.COOL, ParameterUtils.Temperature.WARM)
				.humidity(ParameterUtils.Humidity.NEUTRAL, ParameterUtils.Humidity.WET, ParameterUtils.Humidity.HUMID)
				.continentalness(ParameterUtils.Continentalness.INLAND, ParameterUtils.Continentalness.FAR_INLAND)
				.erosion(ParameterUtils.Erosion.EROSION_0, ParameterUtils.Erosion.EROSION_1)
				.depth(ParameterUtils.Depth.SURFACE, ParameterUtils.Depth.FLOOR)
				.weirdness(ParameterUtils.Weirdness.MID_SLICE_NORMAL_ASCENDING, ParameterUtils.Weirdness.MID_SLICE_NORMAL_DESCENDING, ParameterUtils.Weirdness.HIGH_SLICE_NORMAL_ASCENDING, ParameterUtils.Weirdness.HIGH_SLICE_NORMAL_DESCENDING);
		builder0.build().forEach(point -> overlayBuilder.add(point, GLBiomes.SAKURA_FOREST));

		var builder1 = new ParameterUtils.ParameterPointListBuilder();
		builder1.temperature(ParameterUtils.Temperature.NEUTRAL, ParameterUtils.Temperature.COOL, ParameterUtils.Temperature.WARM)
				.humidity(ParameterUtils.Humidity.NEUTRAL, ParameterUtils.Humidity.WET, ParameterUtils.Humidity.HUMID)
				.continentalness(ParameterUtils.Continentalness.INLAND, ParameterUtils.Continentalness.FAR_INLAND)
				.erosion(ParameterUtils.Erosion.EROSION_2, ParameterUtils.Erosion.EROSION_3)
				.depth(ParameterUtils.Depth.SURFACE, ParameterUtils.Depth.FLOOR)
				.weirdness(ParameterUtils.Weirdness.MID_SLICE_NORMAL_ASCENDING, ParameterUtils.Weirdness.MID_SLICE_NORMAL_DESCENDING, ParameterUtils.Weirdness.HIGH_SLICE_NORMAL_ASCENDING, ParameterUtils.Weirdness.HIGH_SLICE_NORMAL_DESCENDING);
		builder1.build().forEach(point -> overlayBuilder.add(point, GLBiomes.MAGICAL_FOREST));

		// Building the overlay merges these points with the vanilla parameter points, so climates
		// not claimed above keep their vanilla biomes inside this region.
		overlayBuilder.build().forEach(mapper);
	}
}
