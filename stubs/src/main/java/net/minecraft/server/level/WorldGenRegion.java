// Stand-in for Minecraft's WorldGenRegion (net.minecraft.server.level): the part of a server level a generator step writes to; here all of it.
package net.minecraft.server.level;

import java.util.List;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;

import org.jetbrains.annotations.Nullable;

public class WorldGenRegion implements WorldGenLevel {

    private final ServerLevel level;

    /** The chunk the generation step works on; features may reach its neighbours. */
    private final net.minecraft.world.level.ChunkPos center;

    public WorldGenRegion(ServerLevel level) {
        this(level, new net.minecraft.world.level.ChunkPos(0, 0));
    }

    public WorldGenRegion(ServerLevel level, net.minecraft.world.level.ChunkPos center) {
        this.level = level;
        this.center = center;
    }

    @Override
    public ServerLevel m_6018_() {
        return level;
    }

    @Override
    public long m_7328_() {
        return level.m_7328_();
    }

    /**
     * Writes anywhere in the level, where the game's region refuses positions outside the chunks
     * it may write to and returns false.
     */
    @Override
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        return level.m_7731_(pos, state, flags);
    }

    @Override
    public boolean m_46953_(BlockPos pos, boolean drop, @Nullable Entity breaker) {
        return level.m_46953_(pos, drop, breaker);
    }

    @Override
    public void m_186469_(BlockPos pos, Fluid fluid, int delay) {
        level.m_186469_(pos, fluid, delay);
    }

    @Override
    public void m_186460_(BlockPos pos, Block block, int delay) {
        level.m_186460_(pos, block, delay);
    }

    @Override
    public Difficulty m_46791_() {
        return level.m_46791_();
    }

    @Override
    public RandomSource m_213780_() {
        return level.m_213780_();
    }

    @Override
    public MinecraftServer m_7654_() {
        return level.m_7654_();
    }

    /** getCenter */
    public net.minecraft.world.level.ChunkPos m_143488_() {
        return center;
    }

    /**
     * Any chunk of the level is served, where the game's region throws for a chunk beyond its
     * range.
     */
    @Override
    public net.minecraft.world.level.chunk.ChunkAccess m_46819_(int x, int z, net.minecraft.world.level.chunk.ChunkStatus status) {
        return level.m_46819_(x, z, status);
    }

    /**
     * Asks the whole level, where the game's region answers true only for chunks inside its
     * bounds.
     */
    @Override
    public boolean m_7232_(int x, int z) {
        return level.m_7232_(x, z);
    }

    @Override
    public int m_6924_(Heightmap.Types type, int x, int z) {
        return level.m_6924_(type, x, z);
    }

    @Override
    public int m_45517_(LightLayer layer, BlockPos pos) {
        return level.m_45517_(layer, pos);
    }

    @Override
    public boolean m_5776_() {
        return false;
    }

    @Nullable
    @Override
    public BlockEntity m_7702_(BlockPos pos) {
        return level.m_7702_(pos);
    }

    @Override
    public BlockState m_8055_(BlockPos pos) {
        return level.m_8055_(pos);
    }

    @Override
    public FluidState m_6425_(BlockPos pos) {
        return level.m_6425_(pos);
    }

    @Override
    public int m_141928_() {
        return level.m_141928_();
    }

    @Override
    public int m_141937_() {
        return level.m_141937_();
    }

    @Override
    public List<Entity> m_6249_(@Nullable Entity except, AABB box, Predicate<? super Entity> filter) {
        return level.m_6249_(except, box, filter);
    }

    @Override
    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) {
        return level.m_6443_(type, box, filter);
    }

}
