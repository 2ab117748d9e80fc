// Stand-in for Minecraft's ClientLevel (net.minecraft.client.multiplayer): the level as the client sees it.
package net.minecraft.client.multiplayer;

import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {

    public ClientLevel(ResourceKey<Level> dimension, RegistryAccess registryAccess, long seed, int minY, int height) {
        super(dimension, registryAccess, true, seed, minY, height);
    }
    /** entitiesForRendering: the entities the client knows of */
    public Iterable<net.minecraft.world.entity.Entity> m_104735_() {
        return getAllEntities();
    }


    /** setGameTime: the time the server sends its clients */
    public void setGameTime(long time) {
        gameTime = time;
    }
}
