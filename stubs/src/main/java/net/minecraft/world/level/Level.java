// Stand-in for Minecraft's Level (net.minecraft.world.level): blocks in per-chunk maps (air by default), block entities, a list of entities, game time and ticking.
package net.minecraft.world.level;

import it.unimi.dsi.fastutil.longs.Long2ObjectLinkedOpenHashMap;
import it.unimi.dsi.fastutil.longs.Long2ObjectMap;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkSource;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.LazyOptional;

import org.jetbrains.annotations.Nullable;

public abstract class Level implements LevelAccessor, ICapabilityProvider {

    public static final ResourceKey<Level> OVERWORLD = ResourceKey.m_135785_(
            ResourceKey.m_135788_(new ResourceLocation("minecraft", "dimension")), new ResourceLocation("minecraft", "overworld"));

    /** How many neighbour-shape updates one block change may set off in a chain. */
    private static final int MAX_UPDATE_DEPTH = 512;

    /** isClientSide */
    public final boolean f_46443_;
    public final boolean isClientSide;
    /** random */
    public final RandomSource f_46441_;
    public final RandomSource random;
    private final ResourceKey<Level> dimension;
    private final RegistryAccess registryAccess;
    private final int minY;
    private final int height;
    private final Long2ObjectMap<LevelChunk> chunks = new Long2ObjectLinkedOpenHashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    /** Block and fluid ticks asked for by scheduleTick; a server level runs them when due. */
    protected final List<ScheduledTick> scheduledTicks = new ArrayList<>();
    private final ChunkSource chunkSource;
    protected long gameTime;
    protected long dayTime;
    private Difficulty difficulty = Difficulty.NORMAL;
    /** The level's dimension type, or null for the stand-in's own overworld, which runs a day and has sky light. */
    @Nullable
    protected net.minecraft.world.level.dimension.DimensionType dimensionType;

    protected Level(ResourceKey<Level> dimension, RegistryAccess registryAccess, boolean isClientSide, long seed, int minY, int height) {
        this.dimension = dimension;
        this.registryAccess = registryAccess;
        this.f_46443_ = isClientSide;
        this.isClientSide = isClientSide;
        this.f_46441_ = RandomSource.m_216335_(seed);
        this.random = f_46441_;
        this.minY = minY;
        this.height = height;
        this.chunkSource = createChunkSource();
    }

    protected ChunkSource createChunkSource() {
        return new ChunkSource(this);
    }

    // ---- identity, time, settings ----

    public ResourceKey<Level> dimension() {
        return dimension;
    }

    /** dimension */
    public ResourceKey<Level> m_46472_() {
        return dimension();
    }

    public boolean isClientSide() {
        return f_46443_;
    }

    @Override
    public boolean m_5776_() {
        return isClientSide();
    }

    public long getGameTime() {
        return gameTime;
    }

    /** getGameTime */
    public long m_46467_() {
        return getGameTime();
    }

    /** dimensionType: null for the stand-in's own overworld */
    @Nullable
    public net.minecraft.world.level.dimension.DimensionType dimensionType() {
        return dimensionType;
    }

    /** getDayTime: the time of day, which runs on with the game time unless the dimension type fixes it */
    public long m_46468_() {
        // Applies the fixed time when the dimension type has one; Minecraft's getDayTime returns
        // the stored day time and uses a fixed time only when working out the time of day.
        return dimensionType != null && dimensionType.fixedTime().isPresent() ? dimensionType.fixedTime().getAsLong() : dayTime;
    }

    public RandomSource getRandom() {
        return f_46441_;
    }

    @Override
    public RandomSource m_213780_() {
        return getRandom();
    }

    public RegistryAccess registryAccess() {
        return registryAccess;
    }

    /** registryAccess */
    public RegistryAccess m_9598_() {
        return registryAccess();
    }

    /** getCurrentDifficultyAt: the level's difficulty; the stand-in has no local factors */
    public net.minecraft.world.DifficultyInstance m_6436_(BlockPos pos) {
        return new net.minecraft.world.DifficultyInstance(m_46791_());
    }

    @Override
    public Difficulty m_46791_() {
        return difficulty;
    }

    public void setDifficulty(Difficulty difficulty) {
        this.difficulty = difficulty;
    }

    @Nullable
    @Override
    public MinecraftServer m_7654_() {
        return null;
    }

    /** getChunkSource */
    public ChunkSource m_7726_() {
        return chunkSource;
    }

    public ChunkSource getChunkSource() {
        return m_7726_();
    }

    @Override
    public int m_141928_() {
        return height;
    }

    @Override
    public int m_141937_() {
        return minY;
    }

    /** Forge capabilities: mods attach data by holder (see GeneralCapabilityHolder), none is exposed here */
    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, @Nullable Direction side) {
        return LazyOptional.empty();
    }

    // ---- chunks and blocks ----

    /** The chunk at chunk coordinates x, z, made empty the first time it is asked for; then ChunkEvent.Load is posted as the game does on load. */
    public LevelChunk getChunk(int x, int z) {
        LevelChunk chunk = chunks.get(ChunkPos.asLong(x, z));
        if (chunk != null) return chunk;
        chunk = new LevelChunk(this, new ChunkPos(x, z));
        chunks.put(ChunkPos.asLong(x, z), chunk);
        net.minecraftforge.common.MinecraftForge.EVENT_BUS.post(new net.minecraftforge.event.level.ChunkEvent.Load(chunk));
        return chunk;
    }

    /** getChunkAt: the chunk holding pos */
    public LevelChunk m_46745_(BlockPos pos) {
        return getChunk(pos.m_123341_() >> 4, pos.m_123343_() >> 4);
    }

    /** getChunk(x, z) */
    public LevelChunk m_6325_(int x, int z) {
        return getChunk(x, z);
    }

    @Override
    public LevelChunk m_46819_(int x, int z, net.minecraft.world.level.chunk.ChunkStatus status) {
        return getChunk(x, z);
    }

    /** hasChunk: a chunk is there once something asked for it */
    @Override
    public boolean m_7232_(int x, int z) {
        return chunks.containsKey(ChunkPos.asLong(x, z));
    }

    public LevelChunk getChunkAt(BlockPos pos) {
        return getChunk(pos.m_123341_() >> 4, pos.m_123343_() >> 4);
    }

    /** The chunks made so far. */
    public List<LevelChunk> getChunks() {
        return new ArrayList<>(chunks.values());
    }

    public boolean isLoaded(BlockPos pos) {
        return m_46749_(pos);
    }

    /** isLoaded: every chunk counts as loaded */
    public boolean m_46749_(BlockPos pos) {
        return !isOutsideBuildHeight(pos);
    }

    @Override
    public BlockState m_8055_(BlockPos pos) {
        // Outside the build height this gives plain air; Minecraft gives void air there.
        if (isOutsideBuildHeight(pos)) return Blocks.AIR.m_49966_();
        LevelChunk chunk = chunks.get(ChunkPos.asLong(pos.m_123341_() >> 4, pos.m_123343_() >> 4));
        return chunk == null ? Blocks.AIR.m_49966_() : chunk.m_8055_(pos);
    }

    @Override
    public FluidState m_6425_(BlockPos pos) {
        return m_8055_(pos).getFluidState();
    }

    @Nullable
    @Override
    public BlockEntity m_7702_(BlockPos pos) {
        LevelChunk chunk = chunks.get(ChunkPos.asLong(pos.m_123341_() >> 4, pos.m_123343_() >> 4));
        return chunk == null ? null : chunk.m_7702_(pos);
    }

    public void setBlockEntity(BlockEntity blockEntity) {
        blockEntity.setLevel(this);
        blockEntity.clearRemoved();
        getChunkAt(blockEntity.m_58899_()).setBlockEntity(blockEntity);
    }

    public void removeBlockEntity(BlockPos pos) {
        BlockEntity be = getChunkAt(pos).removeBlockEntity(pos);
        if (be != null) be.setRemoved();
    }

    @Override
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        return setBlock(pos, state, flags, MAX_UPDATE_DEPTH);
    }

    /**
     * Sets the state and runs the host's follow-ups: the old state's onRemove and the new one's onPlace, block
     * entity swap, neighbour notification (flag 1) and, unless flag 16 is set, the neighbours' updateShape
     * (a neighbour turning to air is destroyed, with drops unless flag 32 is set).
     */
    public boolean setBlock(BlockPos pos, BlockState state, int flags, int depth) {
        if (isOutsideBuildHeight(pos)) return false;
        pos = pos.m_7949_();
        LevelChunk chunk = getChunkAt(pos);
        BlockState old = chunk.setBlockState(pos, state);
        if (old == state) return false;
        boolean blockChanged = old.getBlock() != state.getBlock();
        if (!f_46443_) old.onRemove(this, pos, state, false);
        if (blockChanged) {
            removeBlockEntity(pos);
            if (state.getBlock() instanceof EntityBlock entityBlock) {
                BlockEntity be = entityBlock.newBlockEntity(pos, state);
                if (be != null) setBlockEntity(be);
            }
        } else {
            BlockEntity be = chunk.m_7702_(pos);
            if (be != null) be.setBlockState(state);
        }
        // onPlace runs after the new block entity was made; in Minecraft's chunk update onPlace
        // runs first, so a block's onPlace sees no new block entity yet.
        if (!f_46443_) state.onPlace(this, pos, old, false);
        if ((flags & Block.UPDATE_CLIENTS) != 0) m_7260_(pos, old, state, flags);
        if ((flags & Block.UPDATE_NEIGHBORS) != 0) updateNeighborsAt(pos, state.getBlock());
        // Only direct neighbour shapes update here; Minecraft also runs
        // updateIndirectNeighbourShapes on the old and new states, which blocks such as redstone
        // wire use.
        if ((flags & 16) == 0 && depth > 0) updateNeighbourShapes(pos, state, flags & ~(Block.UPDATE_NEIGHBORS | 32), depth - 1);
        return true;
    }

    private void updateNeighbourShapes(BlockPos pos, BlockState state, int flags, int depth) {
        // Goes in Direction.values() order (down, up, north, south, west, east); Minecraft updates
        // shapes west, east, north, south, down, up.
        for (Direction d : Direction.values()) {
            BlockPos at = pos.m_121945_(d);
            BlockState current = m_8055_(at);
            BlockState updated = current.updateShape(d.m_122424_(), state, this, at, pos);
            if (updated == current) continue;
            if (updated.isAir() && !current.isAir()) {
                destroyBlock(at, (flags & 32) == 0, null, depth);
            } else {
                setBlock(at, updated, flags, depth);
            }
        }
    }

    /** Tells the six neighbours that the block at pos changed. */
    public void updateNeighborsAt(BlockPos pos, Block block) {
        // Each neighbour reacts at once, recursively, in Direction.values() order; Minecraft's
        // server queues these updates and sends them west, east, down, up, north, south, so order
        // and depth of chained updates can differ.
        for (Direction d : Direction.values()) {
            BlockPos at = pos.m_121945_(d);
            m_8055_(at).neighborChanged(this, at, block, pos, false);
        }
    }

    public boolean setBlockAndUpdate(BlockPos pos, BlockState state) {
        return m_7731_(pos, state, Block.UPDATE_ALL);
    }

    /** setBlockAndUpdate */
    public boolean m_46597_(BlockPos pos, BlockState state) {
        return setBlockAndUpdate(pos, state);
    }

    public boolean removeBlock(BlockPos pos, boolean moving) {
        // The moving flag is ignored; Minecraft adds flag 64 for a moving block.
        return m_7731_(pos, m_6425_(pos).createLegacyBlock(), Block.UPDATE_ALL);
    }

    @Override
    public boolean m_46953_(BlockPos pos, boolean drop, @Nullable Entity breaker) {
        return destroyBlock(pos, drop, breaker, MAX_UPDATE_DEPTH);
    }

    public boolean destroyBlock(BlockPos pos, boolean drop, @Nullable Entity breaker, int depth) {
        BlockState state = m_8055_(pos);
        if (state.isAir()) return false;
        if (drop && !f_46443_) {
            Block.dropResources(state, this, pos, m_7702_(pos), breaker);
        }
        return setBlock(pos, m_6425_(pos).createLegacyBlock(), Block.UPDATE_ALL, depth);
    }

    /** sendBlockUpdated: tells clients about a change; there are no clients here */
    public void m_7260_(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
    }

    @Override
    public int m_6924_(Heightmap.Types type, int x, int z) {
        for (int y = m_151558_() - 1; y >= minY; y--) {
            BlockState state = m_8055_(new BlockPos(x, y, z));
            boolean counts = switch (type) {
                case WORLD_SURFACE, WORLD_SURFACE_WG -> !state.isAir();
                case OCEAN_FLOOR, OCEAN_FLOOR_WG -> state.blocksMotion();
                case MOTION_BLOCKING -> state.blocksMotion() || !state.getFluidState().isEmpty();
                case MOTION_BLOCKING_NO_LEAVES -> (state.blocksMotion() || !state.getFluidState().isEmpty()) && !state.is(net.minecraft.tags.BlockTags.LEAVES);
            };
            if (counts) return y + 1;
        }
        return minY;
    }

    public int getBrightness(LightLayer layer, BlockPos pos) {
        return m_45517_(layer, pos);
    }

    /** Sky light, where the dimension type has it, is 15 at and above the top motion-blocking block of the column, else 0; there are no block light sources. */
    @Override
    public int m_45517_(LightLayer layer, BlockPos pos) {
        if (layer == LightLayer.BLOCK || dimensionType != null && !dimensionType.hasSkyLight()) return 0;
        return pos.m_123342_() >= m_6924_(Heightmap.Types.MOTION_BLOCKING, pos.m_123341_(), pos.m_123343_()) ? 15 : 0;
    }

    @Override
    public void m_186469_(BlockPos pos, Fluid fluid, int delay) {
        scheduledTicks.add(new ScheduledTick(pos.m_7949_(), fluid, gameTime + delay));
    }

    @Override
    public void m_186460_(BlockPos pos, Block block, int delay) {
        // Every call appends, even for a position and block already waiting; Minecraft keeps one
        // pending tick per position and type.
        scheduledTicks.add(new ScheduledTick(pos.m_7949_(), block, gameTime + delay));
    }

    // ---- entities ----

    public boolean addFreshEntity(Entity entity) {
        // Always accepts, even an entity already listed; Minecraft's server refuses an entity
        // whose UUID is already in the level and returns false.
        if (entity.m_9236_() != this) entity.m_284535_(this);
        entities.add(entity);
        return true;
    }

    /** addFreshEntity */
    public boolean m_7967_(Entity entity) {
        return addFreshEntity(entity);
    }

    /** The entity leaves this level's list without being removed, as when it goes to another dimension. */
    public void leave(Entity entity) {
        entities.remove(entity);
    }

    /** Every entity in the level that is not removed. */
    public List<Entity> getAllEntities() {
        return entities.stream().filter(e -> !e.m_213877_()).toList();
    }

    @Nullable
    public Entity getEntity(int id) {
        return m_6815_(id);
    }

    /**
     * findFreePosition: pos, when a box of the given size centred there (bottom at pos.y - height / 2)
     * meets no colliding block; empty otherwise (this stand-in does not search around it).
     */
    public java.util.Optional<net.minecraft.world.phys.Vec3> findFreePosition(@Nullable Entity entity, net.minecraft.world.phys.shapes.VoxelShape area,
                                                                            net.minecraft.world.phys.Vec3 pos, double width, double height, double depth) {
        BlockPos min = BlockPos.containing(pos.f_82479_ - width / 2, pos.f_82480_ - height / 2, pos.f_82481_ - depth / 2);
        BlockPos max = BlockPos.containing(pos.f_82479_ + width / 2, pos.f_82480_ + height / 2 - 1.0E-6, pos.f_82481_ + depth / 2);
        for (int x = min.m_123341_(); x <= max.m_123341_(); x++)
            for (int y = min.m_123342_(); y <= max.m_123342_(); y++)
                for (int z = min.m_123343_(); z <= max.m_123343_(); z++) {
                    BlockPos at = new BlockPos(x, y, z);
                    if (!m_8055_(at).m_60812_(this, at).m_83281_()) return java.util.Optional.empty();
                }
        return java.util.Optional.of(pos);
    }

    /** getEntity(id) */
    @Nullable
    public Entity m_6815_(int id) {

        for (Entity e : entities) {
            if (e.m_19879_() == id && !e.m_213877_()) return e;
        }
        return null;
    }

    @Override
    public List<Entity> m_6249_(@Nullable Entity except, AABB box, Predicate<? super Entity> filter) {
        List<Entity> ans = new ArrayList<>();
        for (Entity e : entities) {
            if (e != except && !e.m_213877_() && e.m_20191_().intersects(box) && filter.test(e)) ans.add(e);
        }
        return ans;
    }

    /** getEntities(test, box, filter): the entities in box the test accepts, cast, that pass the filter */
    public <T extends Entity> List<T> m_142425_(net.minecraft.world.level.entity.EntityTypeTest<Entity, T> test, AABB box, Predicate<? super T> filter) {
        List<T> ans = new ArrayList<>();
        for (Entity e : m_6249_(null, box, x -> true)) {
            T t = test.m_141992_(e);
            if (t != null && filter.test(t)) ans.add(t);
        }
        return ans;
    }

    /** getPlayerByUUID: the player in this level with that id, or null */
    @Nullable
    public Player m_46003_(java.util.UUID uuid) {
        for (Entity e : entities) {
            if (e instanceof Player p && !e.m_213877_() && p.m_20148_().equals(uuid)) return p;
        }
        return null;
    }

    @Override
    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> ans = new ArrayList<>();
        for (Entity e : entities) {
            if (type.isInstance(e) && !e.m_213877_() && e.m_20191_().intersects(box) && filter.test(type.cast(e))) {
                ans.add(type.cast(e));
            }
        }
        return ans;
    }

    // ---- damage and collision ----

    private final net.minecraft.world.damagesource.DamageSources damageSources = new net.minecraft.world.damagesource.DamageSources();

    public net.minecraft.world.damagesource.DamageSources damageSources() {
        return damageSources;
    }

    /** noCollision(entity, box): no block's collision shape overlaps the box */
    public boolean m_45756_(@Nullable Entity entity, AABB box) {
        // Only cells the box overlaps are read, so a shape taller than one block, such as a fence
        // below, is missed; Minecraft widens the scan for such shapes, uses the entity's collision
        // context and also counts entity colliders such as boats and the world border.
        int x0 = (int) Math.floor(box.minX), y0 = (int) Math.floor(box.minY), z0 = (int) Math.floor(box.minZ);
        int x1 = (int) Math.floor(box.maxX - 1e-7), y1 = (int) Math.floor(box.maxY - 1e-7), z1 = (int) Math.floor(box.maxZ - 1e-7);
        for (int x = x0; x <= x1; x++)
            for (int y = y0; y <= y1; y++)
                for (int z = z0; z <= z1; z++) {
                    BlockPos pos = new BlockPos(x, y, z);
                    for (AABB b : m_8055_(pos).m_60812_(this, pos).toAabbs())
                        if (b.move(x, y, z).intersects(box)) return false;
                }
        return true;
    }

    /**
     * explode: living things within twice the radius take damage that falls off linearly with
     * distance (4 per unit of radius at the centre), credited to the source; blocks are not broken.
     */
    public void explode(@Nullable Entity source, double x, double y, double z, float radius, ExplosionInteraction interaction) {
        net.minecraft.world.phys.Vec3 center = new net.minecraft.world.phys.Vec3(x, y, z);
        double reach = radius * 2;
        for (var e : m_6443_(net.minecraft.world.entity.LivingEntity.class, new AABB(center, center).inflate(reach), en -> true)) {
            double d = Math.sqrt(e.m_20238_(center)) / reach;
            if (d >= 1) continue;
            e.m_6469_(new net.minecraft.world.damagesource.DamageSource("explosion", source, source), (float) (radius * 4 * (1 - d)));
        }
    }

    public enum ExplosionInteraction {
        NONE, BLOCK, MOB, TNT
    }

    /** mayInteract: no spawn protection here, so every player may */
    public boolean m_7966_(Player player, BlockPos pos) {
        return true;
    }

    /** levelEvent(player, type, pos, data): sounds and particles; nothing happens here */
    public void m_5898_(@Nullable Player player, int type, BlockPos pos, int data) {
    }

    /** levelEvent: sounds and particles for other players; nothing happens here */
    public void levelEvent(int type, BlockPos pos, int data) {
    }

    // ---- effects with no result here ----

    /** levelEvent: sounds and particles only, nothing happens */
    public void m_46796_(int type, BlockPos pos, int data) {
    }

    /** blockEvent: the block entity at pos gets the event at once (clients share this process) */
    public void m_7696_(BlockPos pos, Block block, int id, int param) {
        BlockEntity be = m_7702_(pos);
        // The block entity gets the event at once; Minecraft's server queues block events to late
        // in the tick and calls the block state's triggerEvent, so blocks that answer without a
        // block entity, such as pistons, get nothing here.
        if (m_8055_(pos).is(block) && be != null) be.m_7531_(id, param);
    }

    /** playSound: sound only, nothing happens */
    public void m_5594_(@Nullable Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
    }

    /** playSound(player, x, y, z, ...): sound only, nothing happens */
    public void m_6263_(@Nullable Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
    }

    public void playSound(@Nullable Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        m_5594_(player, pos, sound, source, volume, pitch);
    }

    public void playSound(@Nullable Player player, Entity entity, SoundEvent sound, SoundSource source, float volume, float pitch) {
        m_6269_(player, entity, sound, source, volume, pitch);
    }

    /** playSound(player, entity, ...): sound only, nothing happens */
    public void m_6269_(@Nullable Player player, Entity entity, SoundEvent sound, SoundSource source, float volume, float pitch) {
    }

    /** addParticle: drawing only, nothing happens */
    public void m_7106_(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {    }

    public void addParticle(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {
        m_7106_(particle, x, y, z, dx, dy, dz);

    }

    /** addAlwaysVisibleParticle: drawing only, nothing happens */
    public void m_7107_(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {
    }

    // ---- ticking ----

    /**
     * One game tick: game time advances, block entities with a ticker tick, then every entity ticks and is told
     * about the blocks its box is inside; removed entities leave the list.
     */
    public void tick() {
        // Block entities tick before entities here and scheduled ticks are not run; Minecraft's
        // server runs due block and fluid ticks first and block entities after entities, and
        // advances day time only while the daylight cycle rule is on.
        gameTime++;
        dayTime++;
        for (LevelChunk chunk : getChunks()) {
            for (BlockEntity be : new ArrayList<>(chunk.m_62954_().values())) {
                if (!be.isRemoved()) tickBlockEntity(be);
            }
        }
        for (Entity entity : new ArrayList<>(entities)) {
            // A passenger is ticked by its vehicle, right after the vehicle.
            if (entity.m_213877_() || entity.m_20159_()) continue;
            entity.tick();
            if (!entity.m_213877_()) checkInsideBlocks(entity);
            // Only direct passengers ride-tick; Minecraft recurses, so a passenger's own
            // passengers tick too.
            for (Entity passenger : entity.m_20197_()) {
                if (!passenger.m_213877_()) passenger.m_6083_();
            }
        }
        entities.removeIf(Entity::m_213877_);
    }

    @SuppressWarnings("unchecked")
    private <T extends BlockEntity> void tickBlockEntity(BlockEntity be) {
        BlockState state = m_8055_(be.m_58899_());
        if (!(state.getBlock() instanceof EntityBlock entityBlock)) return;
        BlockEntityTicker<T> ticker = entityBlock.getTicker(this, state, (BlockEntityType<T>) be.getType());
        if (ticker != null) ticker.tick(this, be.m_58899_(), state, (T) be);
    }

    private void checkInsideBlocks(Entity entity) {
        AABB box = entity.m_20191_();
        int x0 = (int) Math.floor(box.minX + 1e-7), y0 = (int) Math.floor(box.minY + 1e-7), z0 = (int) Math.floor(box.minZ + 1e-7);
        int x1 = (int) Math.floor(box.maxX - 1e-7), y1 = (int) Math.floor(box.maxY - 1e-7), z1 = (int) Math.floor(box.maxZ - 1e-7);
        for (int x = x0; x <= x1; x++) {
            for (int y = y0; y <= y1; y++) {
                for (int z = z0; z <= z1; z++) {
                    BlockPos pos = new BlockPos(x, y, z);
                    BlockState state = m_8055_(pos);
                    if (!state.isAir()) state.entityInside(this, pos, entity);
                }
            }
        }
    }

    /** A block or fluid tick due at game time {@code due}. */
    protected record ScheduledTick(BlockPos pos, Object type, long due) {
    }

    /** broadcastEntityEvent: sends the status byte to the clients tracking the entity; client and server share this process, so the entity handles it here */
    public void broadcastEntityEvent(Entity entity, byte id) {
        m_7605_(entity, id);
    }

    public void m_7605_(Entity entity, byte id) {

        entity.m_7822_(id);
    }
}
