// Stand-in for Minecraft's PlayerList (net.minecraft.server.players): the players on the server.
package net.minecraft.server.players;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class PlayerList {

    private final MinecraftServer server;
    private final List<ServerPlayer> players = new ArrayList<>();

    public PlayerList(MinecraftServer server) {
        this.server = server;
    }

    /** A player joins (the loader's part of placing a new player). */
    public void add(ServerPlayer player) {
        // Only appends; the game's placement also loads data and notifies players.
        players.add(player);
    }

    public MinecraftServer getServer() {
        return server;
    }

    public List<ServerPlayer> getPlayers() {
        return players;
    }

    /** getPlayer(UUID) */
    @Nullable
    public ServerPlayer m_11259_(UUID id) {
        for (var e : players) if (e.m_20148_().equals(id)) return e;
        return null;
    }


    @Nullable
    public ServerPlayer getPlayer(UUID id) {
        return m_11259_(id);
    }
}
