/*
 * Registers the world-generation types: placement modifiers, features, structure processors,
 * structure types and placements, one piece type and two chunk generators. Each group has its own
 * registrar on the shared REG. Each entry's supplier binds the registered type to the codec that
 * reads its configuration. None of these ids exist until the class loads, which the empty
 * register() forces.
 */
package dev.valvalia.gensokyolegacy.init.registrate;

import dev.valvalia.gensokyolegacy.compat.l2lib.SR;
import com.mojang.serialization.Codec;

import dev.valvalia.gensokyolegacy.compat.l2lib.Val;
import dev.valvalia.gensokyolegacy.content.dimension.EmptyChunkGenerator;
import dev.valvalia.gensokyolegacy.content.dimension.GensokyoChunkGenerator;
import dev.valvalia.gensokyolegacy.content.worldgen.feature.DoubleBlockFeature;
import dev.valvalia.gensokyolegacy.content.worldgen.feature.GoldenLotusFeature;
import dev.valvalia.gensokyolegacy.content.worldgen.feature.MudWaterloggedVegetationPatchFeature;
import dev.valvalia.gensokyolegacy.content.worldgen.feature.dripleaf.DripleafScatterConfig;
import dev.valvalia.gensokyolegacy.content.worldgen.feature.dripleaf.DripleafScatterFeature;
import dev.valvalia.gensokyolegacy.content.worldgen.feature.lake.LakeConfig;
import dev.valvalia.gensokyolegacy.content.worldgen.feature.lake.LakeFeature;
import dev.valvalia.gensokyolegacy.content.worldgen.feature.mushroom.GhostFireMushroomFeature;
import dev.valvalia.gensokyolegacy.content.worldgen.feature.ravine.RavineCaveConfig;
import dev.valvalia.gensokyolegacy.content.worldgen.feature.ravine.RavineCaveFeature;
import dev.valvalia.gensokyolegacy.content.worldgen.feature.stair.StairPoolConfig;
import dev.valvalia.gensokyolegacy.content.worldgen.feature.stair.StairPoolFeature;
import dev.valvalia.gensokyolegacy.content.worldgen.feature.template.TemplateFeatureConfig;
import dev.valvalia.gensokyolegacy.content.worldgen.feature.template.TemplateReplaceProcessor;
import dev.valvalia.gensokyolegacy.content.worldgen.feature.template.TemplateStructureFeature;
import dev.valvalia.gensokyolegacy.content.worldgen.feature.template.TemplateStructureProcessor;
import dev.valvalia.gensokyolegacy.content.worldgen.placement.AvoidStructuresFilter;
import dev.valvalia.gensokyolegacy.content.worldgen.placement.CanopyFilter;
import dev.valvalia.gensokyolegacy.content.worldgen.placement.JitteredGridPlacement;
import dev.valvalia.gensokyolegacy.content.worldgen.placement.NoiseBandFilter;
import dev.valvalia.gensokyolegacy.content.worldgen.structure.FallbackStructure;
import dev.valvalia.gensokyolegacy.content.worldgen.structure.FlatCheckStructure;
import dev.valvalia.gensokyolegacy.content.worldgen.structure.GLBeardedPiece;
import dev.valvalia.gensokyolegacy.content.worldgen.structure.MultiSpreadPlacement;
import dev.valvalia.gensokyolegacy.content.worldgen.structure.SecondaryStructure;
import dev.valvalia.gensokyolegacy.content.worldgen.structure.SetDataProcessor;
import dev.valvalia.gensokyolegacy.init.GensokyoLegacy;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.configurations.HugeMushroomFeatureConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.SimpleBlockConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.VegetationPatchConfiguration;
import net.minecraft.world.level.levelgen.placement.PlacementModifierType;
import net.minecraft.world.level.levelgen.structure.StructureType;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType;
import net.minecraft.world.level.levelgen.structure.placement.StructurePlacementType;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureProcessorType;

/**
 * World generation types: features, placement modifiers, structure types and placements, piece
 * types, processors and chunk generator codecs.
 */
public class GLWorldGen {

	/**
	 * Static fields initialize in textual order, so each registrar stays above the entries that
	 * use it.
	 */
	private static final SR<PlacementModifierType<?>> PM = SR.of(GensokyoLegacy.REG, Registries.PLACEMENT_MODIFIER_TYPE);
	/**
	 * PlacementModifierType has a single method that returns the codec, so the inner lambda is the
	 * type itself and the outer one defers creating it. The processor, structure and placement
	 * types below use the same two-lambda shape.
	 */
	public static final Val<PlacementModifierType<JitteredGridPlacement>> JITTERED_GRID = PM.reg("jittered_grid", () -> () -> JitteredGridPlacement.CODEC);
	public static final Val<PlacementModifierType<AvoidStructuresFilter>> AVOID_STRUCTURES = PM.reg("avoid_structures", () -> () -> AvoidStructuresFilter.CODEC);
	public static final Val<PlacementModifierType<CanopyFilter>> CANOPY = PM.reg("canopy", () -> () -> CanopyFilter.CODEC);
	public static final Val<PlacementModifierType<NoiseBandFilter>> NOISE_BAND = PM.reg("noise_band", () -> () -> NoiseBandFilter.CODEC);

	/**
	 * Each feature is built with the codec of its config. RavineCaveFeature, StairPoolFeature,
	 * DripleafScatterFeature and LakeFeature use config classes of their own, while the ghost fire
	 * mushroom, mud vegetation patch, golden lotus and double block features reuse vanilla
	 * configurations.
	 */
	private static final SR<Feature<?>> F = SR.of(GensokyoLegacy.REG, Registries.FEATURE);
	public static final Val<RavineCaveFeature> RAVINE_CAVE = F.reg("ravine_cave", () -> new RavineCaveFeature(RavineCaveConfig.CODEC));
	public static final Val<StairPoolFeature> STAIR_POOL = F.reg("stair_pool", () -> new StairPoolFeature(StairPoolConfig.CODEC));
	public static final Val<DripleafScatterFeature> DRIPLEAF_SCATTER = F.reg("dripleaf_scatter", () -> new DripleafScatterFeature(DripleafScatterConfig.CODEC));
	/**
	 * Because it uses HugeMushroomFeatureConfiguration.CODEC, a configured ghost fire mushroom is
	 * written in the same shape as a vanilla huge mushroom.
	 */
	public static final Val<GhostFireMushroomFeature> GHOST_FIRE_MUSHROOM = F.reg("ghost_fire_mushroom", () -> new GhostFireMushroomFeature(HugeMushroomFeatureConfiguration.CODEC));
	public static final Val<MudWaterloggedVegetationPatchFeature> MUD_WATERLOGGED_VEGETATION_PATCH = F.reg("mud_waterlogged_vegetation_patch",
			() -> new MudWaterloggedVegetationPatchFeature(VegetationPatchConfiguration.CODEC));
	public static final Val<LakeFeature> LAKE = F.reg("lake", () -> new LakeFeature(LakeConfig.CODEC));
	/**
	 * GOLDEN_LOTUS and DOUBLE_BLOCK both read SimpleBlockConfiguration, so their configured forms
	 * differ only in the feature id.
	 */
	public static final Val<GoldenLotusFeature> GOLDEN_LOTUS = F.reg("golden_lotus", () -> new GoldenLotusFeature(SimpleBlockConfiguration.CODEC));
	public static final Val<DoubleBlockFeature> DOUBLE_BLOCK = F.reg("double_block", () -> new DoubleBlockFeature(SimpleBlockConfiguration.CODEC));
	public static final Val<TemplateStructureFeature> TEMPLATE_STRUCTURE = F.reg("template_structure", () -> new TemplateStructureFeature(TemplateFeatureConfig.CODEC));

	private static final SR<StructureProcessorType<?>> SP = SR.of(GensokyoLegacy.REG, Registries.STRUCTURE_PROCESSOR);
	/**
	 * Shares the name "template_structure" with the TEMPLATE_STRUCTURE feature. Ids need to be
	 * unique only within one registry, and this one sits in the processor registry, so the two do
	 * not clash.
	 */
	public static final Val<StructureProcessorType<TemplateStructureProcessor>> TEMPLATE_STRUCTURE_PROCESSOR = SP.reg("template_structure", () -> () -> TemplateStructureProcessor.CODEC);
	public static final Val<StructureProcessorType<TemplateReplaceProcessor>> TEMPLATE_REPLACE = SP.reg("template_replace", () -> () -> TemplateReplaceProcessor.CODEC);
	public static final Val<StructureProcessorType<SetDataProcessor>> SET_DATA = SP.reg("set_data", () -> () -> SetDataProcessor.CODEC);

	private static final SR<StructureType<?>> ST = SR.of(GensokyoLegacy.REG, Registries.STRUCTURE_TYPE);
	/**
	 * Structure types also have a single codec method, so FlatCheckStructure, FallbackStructure
	 * and SecondaryStructure each register only their codec; a structure definition picks one by
	 * its type id.
	 */
	public static final Val<StructureType<FlatCheckStructure>> FLAT_CHECK = ST.reg("flat_check", () -> () -> FlatCheckStructure.CODEC);
	public static final Val<StructureType<FallbackStructure>> FALLBACK = ST.reg("fallback", () -> () -> FallbackStructure.CODEC);
	public static final Val<StructureType<SecondaryStructure>> SECONDARY = ST.reg("secondary", () -> () -> SecondaryStructure.CODEC);

	private static final SR<StructurePlacementType<?>> SPT = SR.of(GensokyoLegacy.REG, Registries.STRUCTURE_PLACEMENT);
	/**
	 * MultiSpreadPlacement is the only structure placement type registered here; structure sets
	 * name it by this id to use it.
	 */
	public static final Val<StructurePlacementType<MultiSpreadPlacement>> MULTI_SPREAD = SPT.reg("multi_spread", () -> () -> MultiSpreadPlacement.CODEC);

	private static final SR<StructurePieceType> PT = SR.of(GensokyoLegacy.REG, Registries.STRUCTURE_PIECE);
	/**
	 * StructurePieceType's single method loads a saved piece. The constructor reference
	 * GLBeardedPiece::new serves as that loader, so GLBeardedPiece needs a constructor taking that
	 * method's parameters.
	 */
	public static final Val<StructurePieceType> BEARDED = PT.reg("bearded", () -> GLBeardedPiece::new);

	/**
	 * The chunk generator registry holds codecs themselves, so these suppliers return the codec
	 * directly, without the inner lambda the other groups need.
	 */
	private static final SR<Codec<? extends ChunkGenerator>> CG = SR.of(GensokyoLegacy.REG, Registries.CHUNK_GENERATOR);
	public static final Val<Codec<GensokyoChunkGenerator>> GENSOKYO = CG.reg("gensokyo", () -> GensokyoChunkGenerator.CODEC);
	public static final Val<Codec<EmptyChunkGenerator>> EMPTY = CG.reg("empty", () -> EmptyChunkGenerator.CODEC);

	/**
	 * Intentionally empty: calling it loads this class, which registers every entry.
	 */
	public static void register() {
	}

}
