// Stand-in for Minecraft's EntityRenderDispatcher (net.minecraft.client.renderer.entity): hands each entity to its renderer, from the camera.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.Camera;
import net.minecraft.world.entity.Entity;

import org.joml.Quaternionf;

public class EntityRenderDispatcher {

    private final Camera camera = new Camera();

    public double distanceToSqr(Entity entity) {
        return entity.distanceToSqr(camera.getPosition());
    }

    public Quaternionf cameraOrientation() {
        return camera.rotation();
    }
}
