// Stand-in for Minecraft's ServerChunkCache (net.minecraft.server.level): the chunk source of a server level.
package net.minecraft.server.level;

import net.minecraft.world.level.chunk.ChunkSource;

public class ServerChunkCache extends ChunkSource {

    public ServerChunkCache(ServerLevel level) {
        super(level);
    }

    private net.minecraft.world.level.levelgen.RandomState randomState;

    /** randomState: the level's noises, from the level seed and the noise registry (there even while empty, as in the game) */
    public net.minecraft.world.level.levelgen.RandomState m_214994_() {
        if (randomState == null) randomState = new net.minecraft.world.level.levelgen.RandomState(getLevel().m_7328_(),
                net.minecraft.core.registries.BuiltInRegistries.registry(net.minecraft.core.registries.Registries.f_256865_));
        return randomState;
    }

    private net.minecraft.world.level.chunk.ChunkGeneratorStructureState generatorState;

    /** getGeneratorState: the level seed and the registered structure sets */
    public net.minecraft.world.level.chunk.ChunkGeneratorStructureState m_255415_() {
        if (generatorState == null) generatorState = new net.minecraft.world.level.chunk.ChunkGeneratorStructureState(getLevel().m_7328_(),
                net.minecraft.core.registries.BuiltInRegistries.registry(net.minecraft.core.registries.Registries.STRUCTURE_SET));
        return generatorState;
    }

    /** The level's chunk generator, when one was given. */
    public net.minecraft.world.level.chunk.ChunkGenerator generator;

    /** getGenerator */
    public net.minecraft.world.level.chunk.ChunkGenerator m_8481_() {
        // This is null when the level was built without a LevelStem. The game's chunk source
        // always has a generator.
        return generator;
    }

    /** Region tickets added, as "type chunk radius". Every chunk counts as loaded here, so a ticket changes nothing else. */
    public final java.util.List<String> tickets = new java.util.ArrayList<>();

    /** addRegionTicket */
    public <T> void m_8387_(TicketType<T> type, net.minecraft.world.level.ChunkPos pos, int radius, T value) {
        tickets.add(type + " " + pos + " " + radius);
    }

    public net.minecraft.world.level.chunk.ChunkGenerator getGenerator() {
        return m_8481_();
    }

    public net.minecraft.world.level.levelgen.RandomState randomState() {
        return m_214994_();
    }

    @Override
    public ServerLevel getLevel() {
        return (ServerLevel) level;
    }

}
