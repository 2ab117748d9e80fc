// Stand-in for Forge's TickEvent (net.minecraftforge.event): posted on the game bus at the start and end of each tick.
package net.minecraftforge.event;

import net.minecraftforge.eventbus.api.Event;

public class TickEvent extends Event {

    public final Phase phase;

    public TickEvent(Phase phase) {
        this.phase = phase;
    }

    public enum Phase {
        START,
        END
    }

    /** Around each server tick. */
    public static class ServerTickEvent extends TickEvent {

        public ServerTickEvent(Phase phase) {
            super(phase);
        }

    }

    /** Around each level's tick. */
    public static class LevelTickEvent extends TickEvent {

        public final net.minecraft.world.level.Level level;

        public LevelTickEvent(Phase phase, net.minecraft.world.level.Level level) {
            super(phase);
            this.level = level;
        }

    }

    /** Around each client tick. */
    public static class ClientTickEvent extends TickEvent {

        public ClientTickEvent(Phase phase) {
            super(phase);
        }

    }

    /** Around each frame the client draws; renderTickTime is the partial tick. */
    public static class RenderTickEvent extends TickEvent {

        public final float renderTickTime;

        public RenderTickEvent(Phase phase, float renderTickTime) {
            super(phase);
            this.renderTickTime = renderTickTime;
        }

    }

    /** Around each player's tick. */
    public static class PlayerTickEvent extends TickEvent {

        public final net.minecraft.world.entity.player.Player player;

        public PlayerTickEvent(Phase phase, net.minecraft.world.entity.player.Player player) {
            super(phase);
            this.player = player;
        }

    }

}
