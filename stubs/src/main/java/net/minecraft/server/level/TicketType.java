// Stand-in for Minecraft's TicketType (net.minecraft.server.level): a kind of chunk-loading ticket.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;

public class TicketType<T> {

    /** PORTAL: the game's ticket keyed by a block position */
    public static final TicketType<BlockPos> f_9447_ = new TicketType<>("portal");

    private final String name;

    /**
     * Keeps only a name, not the game's timeout.
     */
    public TicketType(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
