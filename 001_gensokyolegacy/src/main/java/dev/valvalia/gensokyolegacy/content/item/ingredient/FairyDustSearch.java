/*
 * Finds the nearest structure from a tag around a clicked block without running the lookup on the
 * calling thread. start copies the world-generation inputs into an instance, records it in a
 * per-player map and schedules tick. Each tick spins dust and hands searchRing, one ring at a
 * time, to a single background thread, then checks the future on later ticks. A hit casts the ray
 * and ends the search, while an empty ring 8 or any exception goes to fail, which scatters dust
 * and drops back a consumed item. isBusy checks the map entry, so every ending removes it.
 */
package dev.valvalia.gensokyolegacy.content.item.ingredient;

import dev.valvalia.gensokyolegacy.compat.l2lib.SchedulerHandler;
import dev.valvalia.gensokyolegacy.content.worldgen.structure.LevelBounds;
import dev.valvalia.gensokyolegacy.content.worldgen.structure.LocatableStructure;
import dev.valvalia.gensokyolegacy.init.GensokyoLegacy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;
import net.minecraft.world.phys.Vec3;

public final class FairyDustSearch {

    /** Outermost ring of structure regions searched before giving up. */
    private static final int MAX_RING = 8;

    /**
     * An angle step of π/6 per tick completes one circle every 12 ticks.
     */
    private static final double SPIN_STEP = Math.PI / 6;
    private static final double SPIN_RADIUS = 0.6;

    /**
     * Holds at most one search per player; start overwrites any earlier entry, so callers check
     * isBusy first.
     */
    private static final Map<UUID, FairyDustSearch> ACTIVE = new HashMap<>();

    /**
     * A single daemon worker, so rings run one at a time in order and the thread does not keep the
     * JVM alive at shutdown.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(r -> {
        var t = new Thread(r, "gensokyo-fairy-dust");
        t.setDaemon(true);
        return t;
    });

    private final ServerLevel level;
    private final BlockPos origin;
    private final Vec3 from;
    private final long seed;
    private final RegistryAccess registries;
    private final ChunkGenerator generator;
    private final RandomState randomState;
    private final StructureTemplateManager templates;
    private final LevelHeightAccessor height;
    private final List<LocatableStructure> structures;
    private final ChunkPos center;
    private final ItemStack refund;
    private final boolean consume;
    private final UUID playerId;
    /**
     * Starts at -1 so that the first tick searches ring 0, the player's own region.
     */
    private int ring = -1;
    private int ticks;
    private CompletableFuture<BlockPos> pending;
    /**
     * Volatile because searchRing reads it on the worker thread while tick and fail set it on the
     * other side.
     */
    private volatile boolean cancelled;

    private FairyDustSearch(ServerLevel level, BlockPos origin,
                            List<LocatableStructure> structures, ItemStack refund, boolean consume, UUID playerId) {
        this.level = level;
        this.origin = origin;
        // The particle anchor sits half a block above the bottom centre of the clicked block.
        from = Vec3.atBottomCenterOf(origin).add(0, 0.5, 0);
        // The seed, generator, random state, templates and height bounds are captured here, so the
        // worker reads only these fields.
        seed = level.getSeed();
        registries = level.registryAccess();
        generator = level.getChunkSource().getGenerator();
        randomState = level.getChunkSource().randomState();
        templates = level.getStructureManager();
        height = LevelBounds.of(level);
        this.structures = structures;
        center = new ChunkPos(origin);
        this.refund = refund;
        this.consume = consume;
        this.playerId = playerId;
    }

    /** @return false when the tag is missing or holds no locatable structure. */
    static boolean start(ServerLevel level, BlockPos origin, TagKey<Structure> tag, ItemStack refund, boolean consume, UUID playerId) {
        var tagSet = level.registryAccess().registryOrThrow(Registries.STRUCTURE).getTag(tag);
        if (tagSet.isEmpty()) {
            return false;
        }
        // only spacing-based structures can be found by simulation
        var structures = new ArrayList<LocatableStructure>();
        for (var holder : tagSet.get()) {
            if (holder.value() instanceof LocatableStructure ls && ls.spacing() > 0) {
                structures.add(ls);
            }
        }
        if (structures.isEmpty()) {
            return false;
        }
        var search = new FairyDustSearch(level, origin, structures, refund, consume, playerId);
        // Registering in ACTIVE before scheduling makes isBusy return true from here until the
        // search ends.
        ACTIVE.put(playerId, search);
        SchedulerHandler.schedulePersistent(search::tick);
        return true;
    }

    /** Searches from a stopped server are treated as free, so a search can never wedge a player. */
    static boolean isBusy(Player player) {
        var search = ACTIVE.get(player.getUUID());
        if (search == null) {
            return false;
        }
        if (search.level.getServer().isRunning()) {
            return true;
        }
        ACTIVE.remove(player.getUUID());
        return false;
    }

    private boolean tick() {
        try {
            if (!level.getServer().isRunning()) {
                // server stopped mid-search, abandon
                cancelled = true;
                ACTIVE.remove(playerId);
                return true;
            }
            spin();
            ticks++;
            // A finished future is consumed once. A null result means the ring held nothing, so
            // control falls through to launch the next ring unless ring 8 was the last.
            if (pending != null) {
                if (!pending.isDone()) {
                    return false;
                }
                var found = pending.join();
                pending = null;
                if (found != null) {
                    // fired only now that the structure is known
                    FairyDustItem.castRay(level, from, Vec3.atBottomCenterOf(found));
                    ACTIVE.remove(playerId);
                    return true;
                }
                // Rings 0 through 8 are tried, nine scans in all, before giving up.
                if (ring >= MAX_RING) {
                    return fail();
                }
            }
            // Copied into an effectively final local because the lambda runs on the worker while
            // ring keeps changing.
            int searched = ++ring;
            pending = CompletableFuture.supplyAsync(() -> searchRing(searched), EXECUTOR);
            return false;
        } catch (Exception e) {
            GensokyoLegacy.LOGGER.error("Fairy dust search failed", e);
            return fail();
        }
    }

    /** Scans only the outer frame of regions at {@code ring}; the inner rings were checked on earlier iterations. */
    private BlockPos searchRing(int ring) {
        BlockPos best = null;
        double bestDist = Double.MAX_VALUE;
        for (var loc : structures) {
            int spacing = loc.spacing();
            // floorDiv rounds toward negative infinity, so chunk -5 with spacing 32 maps to region
            // -1 rather than 0, which keeps regions the same size on both sides of zero.
            int centerX = Math.floorDiv(center.x, spacing);
            int centerZ = Math.floorDiv(center.z, spacing);
            for (int dx = -ring; dx <= ring; dx++) {
                for (int dz = -ring; dz <= ring; dz++) {
                    // Keeps only cells on the square's border; ring 2 visits 16 of its 25 cells,
                    // the 5x5 square minus the inner 3x3.
                    if (Math.max(Math.abs(dx), Math.abs(dz)) != ring) {
                        continue;
                    }
                    if (cancelled) {
                        // search cancelled, abandon the scan
                        return best;
                    }
                    var found = loc.locateRegion(seed, centerX + dx, centerZ + dz,
                            registries, generator, randomState, templates, height);
                    if (found.isEmpty()) {
                        continue;
                    }
                    // Nearness is judged on X and Z only, and the closest hit across every
                    // structure in this ring wins.
                    double dist = horizontalDistSqr(origin, found.get().pos());
                    if (dist < bestDist) {
                        bestDist = dist;
                        best = found.get().pos();
                    }
                }
            }
        }
        return best;
    }

    /** Spinning dust shown while the search is running. */
    private void spin() {
        double angle = ticks * SPIN_STEP;
        double x = from.x + Math.cos(angle) * SPIN_RADIUS;
        double z = from.z + Math.sin(angle) * SPIN_RADIUS;
        level.sendParticles(FairyDustItem.DUST, x, from.y, z, 1, 0, 0, 0, 0);
    }

    private boolean fail() {
        // Setting cancelled first makes any scan still running on the worker return early.
        cancelled = true;
        // scatter the dust and give back a consumed item
        FairyDustItem.scatter(level, from, level.random);
        if (consume) {
            var item = new ItemEntity(level, from.x, from.y + 0.25, from.z, refund);
            item.setNoPickUpDelay();
            level.addFreshEntity(item);
        }
        ACTIVE.remove(playerId);
        return true;
    }

    /**
     * The squared distance skips the square root, since only the order of distances matters in the
     * comparison.
     */
    private static double horizontalDistSqr(BlockPos a, BlockPos b) {
        double dx = a.getX() - b.getX();
        double dz = a.getZ() - b.getZ();
        return dx * dx + dz * dz;
    }

}
