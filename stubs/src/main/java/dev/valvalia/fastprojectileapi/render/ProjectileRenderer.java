// Stand-in for the fast-projectile library's ProjectileRenderer (dev.valvalia.fastprojectileapi.render): draws projectiles facing the camera.
package dev.valvalia.fastprojectileapi.render;

import dev.valvalia.fastprojectileapi.entity.SimplifiedProjectile;

import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

import org.joml.Quaternionf;

public abstract class ProjectileRenderer<T extends SimplifiedProjectile> extends EntityRenderer<T> {

    /** The camera's turn for the frame being drawn; no camera turns here, so it stays unturned. */
    protected final Quaternionf cameraOrientation = new Quaternionf();

    protected ProjectileRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    public Quaternionf cameraOrientation() {
        return cameraOrientation;
    }
}
