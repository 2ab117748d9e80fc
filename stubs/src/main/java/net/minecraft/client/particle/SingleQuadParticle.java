// Stand-in for Minecraft's SingleQuadParticle (net.minecraft.client.particle): a particle drawn as one quad; nothing is drawn here.
package net.minecraft.client.particle;

import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;

import org.joml.Quaternionf;

public abstract class SingleQuadParticle extends Particle {

    protected float quadSize = 0.2f;

    protected SingleQuadParticle(ClientLevel level, double x, double y, double z) {
        super(level, x, y, z);
    }

    /** Faces the camera. */
    @Override
    public void render(VertexConsumer buffer, Camera camera, float partialTick) {
        renderRotatedQuad(buffer, camera, camera.rotation(), partialTick);
    }

    protected void renderRotatedQuad(VertexConsumer buffer, Camera camera, Quaternionf rotation, float partialTick) {
    }
}
