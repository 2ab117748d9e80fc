// Stand-in for Minecraft's CommandSourceStack (net.minecraft.commands): who runs a command, where, and where its output goes.
package net.minecraft.commands;

import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.Vec3;

public class CommandSourceStack {

    @Nullable
    private final ServerPlayer player;
    private final ServerLevel level;
    private final Vec3 position;
    private final int permission;

    /** A source at position in level, run by player (null for the server itself), with a permission level. */
    public CommandSourceStack(@Nullable ServerPlayer player, ServerLevel level, Vec3 position, int permission) {
        this.player = player;
        this.level = level;
        this.position = position;
        this.permission = permission;
    }

    /** getLevel */
    public ServerLevel m_81372_() {
        return level;
    }

    /** getPosition */
    public Vec3 m_81371_() {
        return position;
    }

    /** getPlayer */
    @Nullable
    public ServerPlayer m_230896_() {
        return player;
    }

    /** hasPermission */
    public boolean m_6761_(int level) {
        return permission >= level;
    }

    /** sendSuccess: shown to the player running it, if any */
    public void m_288197_(Supplier<Component> message, boolean allowLogging) {
        // Ignores allowLogging; Minecraft, when it is true, also tells operators and writes the
        // log.
        if (player != null) player.m_213846_(message.get());
    }

    /** sendFailure */
    public void m_81352_(Component message) {
        // Dropped when there is no player; Minecraft sends it to the source's own output, such as
        // the console.
        if (player != null) player.m_213846_(message);
    }

}
