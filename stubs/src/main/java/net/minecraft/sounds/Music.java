// Stand-in for Minecraft's Music (net.minecraft.sounds): background music of a biome or situation.
package net.minecraft.sounds;

import com.mojang.serialization.Codec;

import net.minecraft.resources.ResourceLocation;

/**
 * No delays or replace flag, unlike the game's.
 */
public record Music(SoundEvent event) {

    /** The sound's id. */
    public static final Codec<Music> CODEC = ResourceLocation.f_135803_.fieldOf("sound")
            .xmap(id -> new Music(new SoundEvent(id)), m -> m.event().getLocation()).codec();

}
