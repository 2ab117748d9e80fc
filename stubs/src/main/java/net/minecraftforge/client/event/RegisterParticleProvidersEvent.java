// Stand-in for Forge's RegisterParticleProvidersEvent (net.minecraftforge.client.event): posted on the mod bus for the particle providers.
package net.minecraftforge.client.event;

import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraftforge.eventbus.api.Event;

public class RegisterParticleProvidersEvent extends Event {

    public <T extends ParticleOptions> void registerSpriteSet(ParticleType<T> type, ParticleEngine.SpriteParticleRegistration<T> registration) {
        // Builds the provider at once, with blank sprites, where Forge's sprite set holds the
        // particle's loaded textures.
        ParticleEngine.PROVIDERS.put(type, registration.create((age, lifetime) -> new net.minecraft.client.renderer.texture.TextureAtlasSprite()));
    }
}
