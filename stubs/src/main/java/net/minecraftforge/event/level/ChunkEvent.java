// Stand-in for Forge's ChunkEvent (net.minecraftforge.event.level): events about a chunk of a level.
package net.minecraftforge.event.level;

import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraftforge.eventbus.api.Event;

/**
 * Extends Event, where Forge's ChunkEvent extends LevelEvent.
 */
public class ChunkEvent extends Event {

    private final ChunkAccess chunk;

    public ChunkEvent(ChunkAccess chunk) {
        this.chunk = chunk;
    }

    public ChunkAccess getChunk() {
        return chunk;
    }

    /** A chunk was loaded. */
    public static class Load extends ChunkEvent {

        public Load(ChunkAccess chunk) {
            super(chunk);
        }

    }

}
