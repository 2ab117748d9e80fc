// Stand-in for Minecraft's ServerLevel (net.minecraft.server.level): a level on a server; its tick also runs scheduled and random block ticks.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkSource;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;

import org.jetbrains.annotations.Nullable;

public class ServerLevel extends Level implements WorldGenLevel {

    /** Random ticks per 16x16x16 section per game tick (the host's default game rule). */
    public static final int RANDOM_TICK_SPEED = 3;

    private final MinecraftServer server;
    private final long seed;

    /** A level from y -64 up to 320, added to the server's levels under its dimension key. */
    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, long seed) {
        this(server, dimension, seed, null);
    }

    /** The level of a dimension the data packs give: its type's floor, height, time and sky light, and its generator. */
    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, long seed, @Nullable net.minecraft.world.level.dimension.LevelStem stem) {
        super(dimension, server.m_206579_(), false, seed, stem == null ? -64 : stem.type().value().minY(), stem == null ? 384 : stem.type().value().height());
        this.server = server;
        this.seed = seed;
        if (stem != null) {
            dimensionType = stem.type().value();
            m_7726_().generator = stem.generator();
        }
        server.addLevel(this);
    }

    @Override
    protected ChunkSource createChunkSource() {
        return new ServerChunkCache(this);
    }

    @Override
    public ServerChunkCache m_7726_() {
        return (ServerChunkCache) super.m_7726_();
    }

    @Override
    public MinecraftServer m_7654_() {
        return server;
    }

    public MinecraftServer getServer() {
        return server;
    }

    @Override
    public ServerLevel m_6018_() {
        return this;
    }

    private final net.minecraft.world.level.StructureManager structureManager = new net.minecraft.world.level.StructureManager(this);

    /** structureManager */
    public net.minecraft.world.level.StructureManager m_215010_() {
        return structureManager;
    }

    /** getStructureManager: the server's structure templates */
    public net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager m_215082_() {
        return server.getStructureManager();
    }

    public net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager getStructureManager() {
        return m_215082_();
    }

    @Override
    public long m_7328_() {
        return seed;
    }

    public <T extends net.minecraft.core.particles.ParticleOptions> int sendParticles(T particle, double x, double y, double z, int count,
                                                                              double dx, double dy, double dz, double speed) {
        return m_8767_(particle, x, y, z, count, dx, dy, dz, speed);
    }

    /** sendParticles: drawing only, for the players in range; the count of players reached, none here */
    public <T extends net.minecraft.core.particles.ParticleOptions> int m_8767_(T particle, double x, double y, double z, int count,
                                                                              double dx, double dy, double dz, double speed) {
        return 0;
    }

    public long getSeed() {
        return m_7328_();
    }

    @Override
    public ServerChunkCache getChunkSource() {
        return m_7726_();
    }

    /** getEntity(UUID) */
    @Nullable
    public Entity m_8791_(UUID uuid) {
        for (Entity e : getAllEntities()) {
            if (e.m_20148_().equals(uuid)) return e;
        }
        return null;
    }

    @Nullable
    public Entity getEntity(UUID uuid) {
        return m_8791_(uuid);
    }

    private final net.minecraft.world.level.storage.DimensionDataStorage dataStorage = new net.minecraft.world.level.storage.DimensionDataStorage();

    /** getAllEntities */
    public Iterable<net.minecraft.world.entity.Entity> m_8583_() {
        return getAllEntities();
    }

    /** sendParticles(player, ...): drawing only, nothing happens; true as if it was sent */
    public <T extends net.minecraft.core.particles.ParticleOptions> boolean m_8624_(ServerPlayer player, T particle, boolean longDistance,
            double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        return true;
    }

    /** setDayTime */
    public void m_8615_(long time) {
        dayTime = time;
    }

    public net.minecraft.world.level.storage.DimensionDataStorage getDataStorage() {
        return dataStorage;
    }

    /** One game tick: due scheduled ticks, random ticks, then block entities and entities (see Level#tick). */
    @Override
    public void tick() {
        runScheduledTicks();
        runRandomTicks();
        super.tick();
        updateChunkTracking();
    }

    /** Chunks around a player that its view covers (in chunks). */
    public static int VIEW_DISTANCE = 2;
    private final java.util.Map<ServerPlayer, Set<net.minecraft.world.level.ChunkPos>> watched = new java.util.HashMap<>();

    /** As the game's chunk map does when players move: ChunkWatchEvent.Watch for chunks newly in view, UnWatch for those left. */
    private void updateChunkTracking() {
        watched.keySet().removeIf(p -> p.m_213877_() || p.m_9236_() != this);
        for (Entity e : new ArrayList<>(getAllEntities())) {
            if (!(e instanceof ServerPlayer p) || e.m_213877_()) continue;
            var c = p.m_146902_();
            Set<net.minecraft.world.level.ChunkPos> now = new HashSet<>();
            for (int dx = -VIEW_DISTANCE; dx <= VIEW_DISTANCE; dx++)
                for (int dz = -VIEW_DISTANCE; dz <= VIEW_DISTANCE; dz++)
                    now.add(new net.minecraft.world.level.ChunkPos(c.f_45578_ + dx, c.f_45579_ + dz));
            Set<net.minecraft.world.level.ChunkPos> old = watched.getOrDefault(p, Set.of());
            watched.put(p, now);
            for (var pos : now) if (!old.contains(pos)) net.minecraftforge.common.MinecraftForge.EVENT_BUS.post(new net.minecraftforge.event.level.ChunkWatchEvent.Watch(p, pos, this));
            for (var pos : old) if (!now.contains(pos)) net.minecraftforge.common.MinecraftForge.EVENT_BUS.post(new net.minecraftforge.event.level.ChunkWatchEvent.UnWatch(p, pos, this));
        }
    }

    private void runScheduledTicks() {
        List<ScheduledTick> due = new ArrayList<>();
        // All due ticks run, in the order the collection yields them, with no priority and no
        // limit per tick. The game sorts due ticks by time, priority and scheduling order, and
        // caps how many run in one tick.
        scheduledTicks.removeIf(t -> {
            if (t.due() > gameTime) return false;
            due.add(t);
            return true;
        });
        for (ScheduledTick t : due) {
            if (t.type() instanceof Block block) {
                BlockState state = m_8055_(t.pos());
                if (state.is(block)) state.tick(this, t.pos(), f_46441_);
            } else if (t.type() instanceof Fluid fluid) {
                FluidState state = m_6425_(t.pos());
                if (state.getType() == fluid) fluid.tick(this, t.pos(), state);
            }
        }
    }

    /** In every 16x16x16 section that holds a randomly ticking state, RANDOM_TICK_SPEED random positions get a random tick. */
    private void runRandomTicks() {
        for (LevelChunk chunk : getChunks()) {
            Set<Integer> sections = new HashSet<>();
            for (var e : chunk.getBlocks().entrySet()) {
                if (e.getValue().isRandomlyTicking()) sections.add(e.getKey().m_123342_() >> 4);
            }
            for (int section : sections) {
                for (int i = 0; i < RANDOM_TICK_SPEED; i++) {
                    BlockPos pos = new BlockPos(chunk.m_7697_().getMinBlockX() + f_46441_.m_188503_(16),
                            (section << 4) + f_46441_.m_188503_(16), chunk.m_7697_().getMinBlockZ() + f_46441_.m_188503_(16));
                    BlockState state = m_8055_(pos);
                    // Only block states are random-ticked here. The game also random-ticks the
                    // fluid state at each chosen position, and does its per-chunk weather work,
                    // such as lightning, ice and snow, in the same pass.
                    if (state.isRandomlyTicking()) state.randomTick(this, pos, f_46441_);
                }
            }
        }
    }

}
