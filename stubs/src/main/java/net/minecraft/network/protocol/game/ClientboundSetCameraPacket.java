// Stand-in for Minecraft's ClientboundSetCameraPacket (net.minecraft.network.protocol.game): tells a client to look through an entity's eyes.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.entity.Entity;

public class ClientboundSetCameraPacket implements Packet<Object> {

    /** The id of the entity the camera moves to. */
    public final int cameraId;

    public ClientboundSetCameraPacket(Entity camera) {
        this.cameraId = camera.m_19879_();
    }
}
