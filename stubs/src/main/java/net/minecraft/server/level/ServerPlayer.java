// Stand-in for Minecraft's ServerPlayer (net.minecraft.server.level): a player on a server level.
package net.minecraft.server.level;

import net.minecraft.world.entity.player.Player;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class ServerPlayer extends Player {
    /** What this player's client was sent to show, chat and action bar alike, oldest first. */
    public final java.util.List<net.minecraft.network.chat.Component> received = new java.util.ArrayList<>();

    /** A player named name in level, with the offline UUID derived from the name; add it with level.addFreshEntity. */
    public ServerPlayer(ServerLevel level, String name) {
        super(level, UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)), name);
        this.f_8924_ = level.m_7654_();
    }

    /** sendSystemMessage: shown in the player's chat */
    @Override
    public void m_213846_(net.minecraft.network.chat.Component message) {
        received.add(message);
    }

    /** sendSystemMessage(message, overlay): in chat, or over the hot bar */
    public void m_240418_(net.minecraft.network.chat.Component message, boolean overlay) {
        received.add(message);
    }

    /** displayClientMessage */
    @Override
    public void m_5661_(net.minecraft.network.chat.Component message, boolean actionBar) {
        received.add(message);
    }

    /** server */
    public final net.minecraft.server.MinecraftServer f_8924_;
    /** connection */
    public final net.minecraft.server.network.ServerGamePacketListenerImpl f_8906_ = new net.minecraft.server.network.ServerGamePacketListenerImpl();


    /** teleportTo(level, x, y, z, yRot, xRot): leaves any vehicle and moves there, into that level when it is another dimension's */
    public void m_8999_(ServerLevel level, double x, double y, double z, float yRot, float xRot) {
        m_8127_();
        if (level != m_9236_()) {
            m_9236_().leave(this);
            level.m_7967_(this);
        }
        m_7678_(x, y, z, yRot, xRot);
        m_5616_(yRot);
    }

    private final net.minecraft.server.PlayerAdvancements advancements = new net.minecraft.server.PlayerAdvancements();

    /** getAdvancements */
    public net.minecraft.server.PlayerAdvancements m_8960_() {
        return advancements;
    }

    /** closeContainer: the open menu is removed, as when the client closes its screen */
    public void m_6915_() {
        if (f_36096_ != null) f_36096_.m_6877_(this);
        // The open menu is set to null here. The game instead puts the player's own inventory menu
        // back, so its open menu is never null.
        f_36096_ = null;
    }

    /** tick: a menu no longer valid for the player is closed, as the game checks each tick */
    @Override
    public void m_8119_() {
        super.m_8119_();
        if (f_36096_ != null && !f_36096_.m_6875_(this)) m_6915_();
    }

    /** hasDisconnected: the player of this host stays connected */
    public boolean m_9232_() {
        return false;
    }

    public ServerLevel serverLevel() {
        return m_284548_();
    }

    /** serverLevel */
    public ServerLevel m_284548_() {
        return (ServerLevel) m_9236_();
    }
}
