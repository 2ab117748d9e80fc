// Stand-in for Minecraft's ClientLevel (net.minecraft.client.multiplayer): the level as the client sees it.
package net.minecraft.client.multiplayer;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public class ClientLevel extends Level {

    /** The server's level of this dimension, whose blocks and block entities the server sends its clients. */
    private final Level server;

    /** The client's view of the server level given (client and server run in this process). */
    public ClientLevel(Level server) {
        super(server.dimension(), server.registryAccess(), true, 0, server.m_141937_(), server.m_141928_());
        this.server = server;
        this.dimensionType = server.dimensionType();
    }

    /** entitiesForRendering: the entities the client knows of */
    public Iterable<net.minecraft.world.entity.Entity> m_104735_() {
        return getAllEntities();
    }

    /** The block the server sent. */
    @Override
    public BlockState m_8055_(BlockPos pos) {
        return server.m_8055_(pos);
    }

    /** The block entity the server sent. */
    @Nullable
    @Override
    public BlockEntity m_7702_(BlockPos pos) {
        return server.m_7702_(pos);
    }

    /** setGameTime: the time the server sends its clients */
    public void setGameTime(long time) {
        gameTime = time;
    }
}
