// Stand-in for Minecraft's DimensionType (net.minecraft.world.level.dimension): the fixed properties of a kind of dimension.
package net.minecraft.world.level.dimension;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Optional;
import java.util.OptionalLong;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.util.valueproviders.IntProvider;
import net.minecraft.world.level.block.Block;

/**
 * Any min_y, height and logical_height are accepted here, while Minecraft's constructor rejects a
 * height under 16, a height or min_y that is not a multiple of 16, a logical height above the
 * height, and a top past the build limit.
 */
public record DimensionType(OptionalLong fixedTime, boolean hasSkyLight, boolean hasCeiling, boolean ultraWarm, boolean natural,
                            double coordinateScale, boolean bedWorks, boolean respawnAnchorWorks, int minY, int height,
                            int logicalHeight, TagKey<Block> infiniburn, ResourceLocation effectsLocation, float ambientLight,
                            MonsterSettings monsterSettings) {

    /**
     * The effects field is required here, while Minecraft falls back to the overworld effects when
     * it is missing, and the three height fields are read as plain ints without Minecraft's range
     * limits.
     */
    public static final Codec<DimensionType> DIRECT_CODEC = RecordCodecBuilder.create(i -> i.group(
            Codec.LONG.optionalFieldOf("fixed_time").xmap(o -> o.map(OptionalLong::of).orElse(OptionalLong.empty()),
                    o -> o.isPresent() ? Optional.of(o.getAsLong()) : Optional.<Long>empty()).forGetter(DimensionType::fixedTime),
            Codec.BOOL.fieldOf("has_skylight").forGetter(DimensionType::hasSkyLight),
            Codec.BOOL.fieldOf("has_ceiling").forGetter(DimensionType::hasCeiling),
            Codec.BOOL.fieldOf("ultrawarm").forGetter(DimensionType::ultraWarm),
            Codec.BOOL.fieldOf("natural").forGetter(DimensionType::natural),
            Codec.doubleRange(1.0E-5, 3.0E7).fieldOf("coordinate_scale").forGetter(DimensionType::coordinateScale),
            Codec.BOOL.fieldOf("bed_works").forGetter(DimensionType::bedWorks),
            Codec.BOOL.fieldOf("respawn_anchor_works").forGetter(DimensionType::respawnAnchorWorks),
            Codec.INT.fieldOf("min_y").forGetter(DimensionType::minY),
            Codec.INT.fieldOf("height").forGetter(DimensionType::height),
            Codec.INT.fieldOf("logical_height").forGetter(DimensionType::logicalHeight),
            TagKey.hashedCodec(Registries.f_256747_).fieldOf("infiniburn").forGetter(DimensionType::infiniburn),
            ResourceLocation.f_135803_.fieldOf("effects").forGetter(DimensionType::effectsLocation),
            Codec.FLOAT.fieldOf("ambient_light").forGetter(DimensionType::ambientLight),
            MonsterSettings.CODEC.forGetter(DimensionType::monsterSettings)
    ).apply(i, DimensionType::new));

    public record MonsterSettings(boolean piglinSafe, boolean hasRaids, IntProvider monsterSpawnLightTest, int monsterSpawnBlockLightLimit) {

        public static final com.mojang.serialization.MapCodec<MonsterSettings> CODEC = RecordCodecBuilder.mapCodec(i -> i.group(
                Codec.BOOL.fieldOf("piglin_safe").forGetter(MonsterSettings::piglinSafe),
                Codec.BOOL.fieldOf("has_raids").forGetter(MonsterSettings::hasRaids),
                IntProvider.CODEC.fieldOf("monster_spawn_light_level").forGetter(MonsterSettings::monsterSpawnLightTest),
                Codec.intRange(0, 15).fieldOf("monster_spawn_block_light_limit").forGetter(MonsterSettings::monsterSpawnBlockLightLimit)
        ).apply(i, MonsterSettings::new));
    }

}
