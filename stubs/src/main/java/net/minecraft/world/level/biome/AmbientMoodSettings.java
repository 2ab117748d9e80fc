// Stand-in for Minecraft's AmbientMoodSettings (net.minecraft.world.level.biome): the mood sound a biome plays in the dark.
package net.minecraft.world.level.biome;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.resources.ResourceLocation;

/**
 * The codec writes soundPositionOffset under the key offset; sound is a ResourceLocation in this
 * stub, unlike Minecraft, which holds a sound event.
 */
public record AmbientMoodSettings(ResourceLocation sound, int tickDelay, int blockSearchExtent, double soundPositionOffset) {

    public static final Codec<AmbientMoodSettings> CODEC = RecordCodecBuilder.create(i -> i.group(
            ResourceLocation.f_135803_.fieldOf("sound").forGetter(AmbientMoodSettings::sound),
            Codec.INT.fieldOf("tick_delay").forGetter(AmbientMoodSettings::tickDelay),
            Codec.INT.fieldOf("block_search_extent").forGetter(AmbientMoodSettings::blockSearchExtent),
            Codec.DOUBLE.fieldOf("offset").forGetter(AmbientMoodSettings::soundPositionOffset)
    ).apply(i, AmbientMoodSettings::new));

    /** LEGACY_CAVE_SETTINGS: the cave sound */
    public static final AmbientMoodSettings f_47387_ = new AmbientMoodSettings(new ResourceLocation("minecraft", "ambient.cave"), 6000, 8, 2.0);

}
