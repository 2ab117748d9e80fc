// Stand-in for Minecraft's ParticleRenderType (net.minecraft.client.particle): the draw pass a particle belongs to.
package net.minecraft.client.particle;

public interface ParticleRenderType {

    ParticleRenderType PARTICLE_SHEET_TRANSLUCENT = new ParticleRenderType() {
        @Override
        public String toString() {
            return "PARTICLE_SHEET_TRANSLUCENT";
        }
    };
}
