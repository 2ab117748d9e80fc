// Stand-in for Minecraft's SingleQuadParticle (net.minecraft.client.particle): a particle drawn as one quad; nothing is drawn here.
package net.minecraft.client.particle;

import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;

public abstract class SingleQuadParticle extends Particle {

    protected float quadSize = 0.2f;

    protected SingleQuadParticle(ClientLevel level, double x, double y, double z) {
        super(level, x, y, z);
    }

    /** A quad facing the camera; nothing is drawn here. */
    @Override
    public void render(VertexConsumer buffer, Camera camera, float partialTick) {
    }
}
