// Stand-in for Minecraft's LocalPlayer (net.minecraft.client.player): the client's own player.
package net.minecraft.client.player;

import java.util.UUID;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {

    /** input: the movement keys */
    public Input f_108618_ = new Input();

    /** The client's copy of the player of that id and name. */
    public LocalPlayer(ClientLevel level, UUID uuid, String name) {
        super(level, uuid, name);
    }

    @Override
    public boolean isLocalPlayer() {
        return true;
    }

}
