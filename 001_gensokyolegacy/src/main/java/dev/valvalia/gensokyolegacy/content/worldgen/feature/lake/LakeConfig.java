/*
 * Describes a lake as data: where it is placed, how much clearance it needs, the limits of its
 * outline, the blocks for the fluid and its surroundings, and a list of decorations. Each part is
 * decoded through nested record codecs. Both enums map to and from lowercase names through
 * explicit switch lookups. Shape checks its component bounds on construction, so every decoded
 * config has passed both the per-field ranges and that cross-field check.
 */
package dev.valvalia.gensokyolegacy.content.worldgen.feature.lake;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;

import net.minecraft.core.registries.Registries;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;
import net.minecraft.world.level.levelgen.feature.stateproviders.BlockStateProvider;

public record LakeConfig(Mode mode, int clearance, Shape shape, Material material, List<Deco> decorations) implements FeatureConfiguration {

	/**
	 * clearance and decorations may be omitted, defaulting to 0 and an empty list. A clearance
	 * outside 0..64 is a decode error rather than being clamped.
	 */
	public static final Codec<LakeConfig> CODEC = RecordCodecBuilder.create(i -> i.group(
			Mode.CODEC.fieldOf("mode").forGetter(LakeConfig::mode),
			Codec.intRange(0, 64).optionalFieldOf("clearance", 0).forGetter(LakeConfig::clearance),
			Shape.CODEC.fieldOf("shape").forGetter(LakeConfig::shape),
			Material.CODEC.fieldOf("material").forGetter(LakeConfig::material),
			Deco.CODEC.listOf().optionalFieldOf("decorations", List.of()).forGetter(LakeConfig::decorations)
	).apply(i, LakeConfig::new));

	public enum Mode {
		SURFACE("surface"),
		UNDERGROUND("underground");

		/**
		 * An unknown string yields an error result that names the value rather than falling back
		 * to a default. Encoding writes the serialized name back, so surface and underground
		 * round-trip exactly.
		 */
		public static final Codec<Mode> CODEC = Codec.STRING.comapFlatMap(s -> switch (s) {
			case "surface" -> DataResult.success(SURFACE);
			case "underground" -> DataResult.success(UNDERGROUND);
			default -> DataResult.error(() -> "Unknown lake mode: " + s);
		}, Mode::serialized);

		private final String serialized;

		Mode(String serialized) {
			this.serialized = serialized;
		}

		public String serialized() {
			return serialized;
		}
	}

	/**
	 * Integer limits for the lake outline. Each field has its own allowed range in the codec, and
	 * only minComponent versus maxComponent is checked across fields.
	 */
	public record Shape(
			int depth,
			int maxWidth,
			int maxHeight,
			int minComponent,
			int maxComponent,
			int componentRadius,
			int margin
	) implements FeatureConfiguration {

		/**
		 * Data keys are snake_case while record components are camelCase; for example, max_width
		 * feeds maxWidth. The ranges overlap, allowing min_component up to 15 and max_component
		 * down to 2.
		 */
		public static final Codec<Shape> CODEC = RecordCodecBuilder.create(i -> i.group(
				Codec.intRange(1, 32).fieldOf("depth").forGetter(Shape::depth),
				Codec.intRange(8, 64).fieldOf("max_width").forGetter(Shape::maxWidth),
				Codec.intRange(4, 64).fieldOf("max_height").forGetter(Shape::maxHeight),
				Codec.intRange(1, 15).fieldOf("min_component").forGetter(Shape::minComponent),
				Codec.intRange(2, 16).fieldOf("max_component").forGetter(Shape::maxComponent),
				Codec.intRange(1, 32).fieldOf("component_radius").forGetter(Shape::componentRadius),
				Codec.intRange(0, 16).fieldOf("margin").forGetter(Shape::margin)
		).apply(i, Shape::new));

		/**
		 * The codec ranges alone accept min_component 5 with max_component 5. This check throws
		 * for that pair and for any pair where min is not strictly below max. It also runs when a
		 * Shape is built directly in code.
		 */
		public Shape {
			if (minComponent >= maxComponent) {
				throw new IllegalArgumentException("min_component must be below max_component");
			}
		}
	}

	/**
	 * fluid and padding are required; barrier and surface fall back to the air state when omitted.
	 */
	public record Material(
			BlockState fluid,
			BlockState barrier,
			BlockState padding,
			BlockState surface
	) implements FeatureConfiguration {

		public static final Codec<Material> CODEC = RecordCodecBuilder.create(i -> i.group(
				BlockState.CODEC.fieldOf("fluid").forGetter(Material::fluid),
				BlockState.CODEC.optionalFieldOf("barrier", Blocks.AIR.defaultBlockState()).forGetter(Material::barrier),
				BlockState.CODEC.fieldOf("padding").forGetter(Material::padding),
				BlockState.CODEC.optionalFieldOf("surface", Blocks.AIR.defaultBlockState()).forGetter(Material::surface)
		).apply(i, Material::new));
	}

	/**
	 * One decoration rule. It sets which target it applies to, the provider that supplies its
	 * block and an optional upper state that defaults to air. It also sets a chance, read as a
	 * plain float with no range applied, and a soil tag that defaults to the dirt tag.
	 */
	public record Deco(
			Target target,
			BlockStateProvider block,
			BlockState upper,
			float chance,
			TagKey<Block> soil
	) implements FeatureConfiguration {

		public static final Codec<Deco> CODEC = RecordCodecBuilder.create(i -> i.group(
				Target.CODEC.fieldOf("target").forGetter(Deco::target),
				BlockStateProvider.CODEC.fieldOf("block").forGetter(Deco::block),
				BlockState.CODEC.optionalFieldOf("upper", Blocks.AIR.defaultBlockState()).forGetter(Deco::upper),
				Codec.FLOAT.fieldOf("chance").forGetter(Deco::chance),
				TagKey.hashedCodec(Registries.BLOCK).optionalFieldOf("soil", BlockTags.DIRT).forGetter(Deco::soil)
		).apply(i, Deco::new));
	}

	/**
	 * Uses the same strict string lookup as Mode: only floating, shallow and shore decode, and any
	 * other name fails with a message that includes the given text.
	 */
	public enum Target {
		FLOATING("floating"),
		SHALLOW("shallow"),
		SHORE("shore");

		public static final Codec<Target> CODEC = Codec.STRING.comapFlatMap(s -> switch (s) {
			case "floating" -> DataResult.success(FLOATING);
			case "shallow" -> DataResult.success(SHALLOW);
			case "shore" -> DataResult.success(SHORE);
			default -> DataResult.error(() -> "Unknown lake decoration target: " + s);
		}, Target::serialized);

		private final String serialized;

		Target(String serialized) {
			this.serialized = serialized;
		}

		public String serialized() {
			return serialized;
		}
	}
}
