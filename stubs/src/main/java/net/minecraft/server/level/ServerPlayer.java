// Stand-in for Minecraft's ServerPlayer (net.minecraft.server.level): a player on a server level.
package net.minecraft.server.level;

import net.minecraft.world.entity.player.Player;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class ServerPlayer extends Player {
    /** A player named name in level, with the offline UUID derived from the name; add it with level.addFreshEntity. */
    public ServerPlayer(ServerLevel level, String name) {
        super(level, UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)), name);
    }

    /** serverLevel */
    public ServerLevel m_284548_() {
        return (ServerLevel) m_9236_();
    }
}
