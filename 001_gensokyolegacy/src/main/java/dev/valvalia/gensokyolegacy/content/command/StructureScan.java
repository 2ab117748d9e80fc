/*
 * Runs a structure search for a command on one background daemon thread, and a static slot lets
 * only one scan run at a time. start builds a scan that copies the seed, generator, random state,
 * templates and height bounds from the command's level, and turns the caller's chunk into a region
 * index. It then claims the slot and submits run, which searches ring by ring until the first hit,
 * or over the whole square. It sends throttled progress and then the results, sorted by horizontal
 * distance, back through the server thread. A server stop clears the slot and sets a volatile
 * flag, and the search loops check that flag between regions.
 */
package dev.valvalia.gensokyolegacy.content.command;

import dev.valvalia.gensokyolegacy.content.worldgen.structure.LevelBounds;
import dev.valvalia.gensokyolegacy.content.worldgen.structure.LocatableStructure;
import dev.valvalia.gensokyolegacy.init.GensokyoLegacy;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicReference;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Runs a structure search on one background thread. Cancelled if the server stops first.
 */
@Mod.EventBusSubscriber(modid = "gensokyolegacy")
public final class StructureScan {

	/**
	 * Holds the scan that owns the worker, or null when idle. start claims it with compareAndSet,
	 * and run releases it only if it still holds this scan, so a scan already cleared by a server
	 * stop cannot clear a newer scan's claim.
	 */
	private static final AtomicReference<StructureScan> RUNNING = new AtomicReference<>();

	/**
	 * The thread is a daemon, so it never keeps the JVM from exiting.
	 */
	private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(r -> {
		var t = new Thread(r, "gensokyo-structure-scan");
		t.setDaemon(true);
		return t;
	});

	/**
	 * Two seconds, the minimum gap between progress messages.
	 */
	private static final long PROGRESS_NANOS = 2_000_000_000L;

	private final MinecraftServer server;
	private final CommandSourceStack source;
	private final ServerPlayer player;
	private final ResourceLocation id;
	private final LocatableStructure loc;
	private final int radius;
	private final boolean first;

	private final long seed;
	private final RegistryAccess registries;
	private final ChunkGenerator generator;
	private final RandomState randomState;
	private final StructureTemplateManager templates;
	private final LevelHeightAccessor height;
	private final BlockPos origin;
	private final int centerX;
	private final int centerZ;

	private volatile boolean cancelled;
	private long lastReport;

	private StructureScan(CommandSourceStack source, LocatableStructure loc, ResourceLocation id, int radius, boolean first) {
		var level = source.m_81372_();
		this.origin = BlockPos.m_274446_(source.m_81371_());
		var center = new ChunkPos(origin);
		this.server = level.m_7654_();
		this.source = source;
		this.player = source.m_230896_();
		this.id = id;
		this.loc = loc;
		this.radius = radius;
		this.first = first;
		this.seed = level.m_7328_();
		this.registries = level.m_9598_();
		this.generator = level.m_7726_().m_8481_();
		this.randomState = level.m_7726_().m_214994_();
		this.templates = level.m_215082_();
		this.height = LevelBounds.of(level);
		// floorDiv rounds toward negative infinity. With spacing 32, chunk -1 gives region -1 and
		// chunk 31 gives region 0, where plain division would put chunk -1 in region 0.
		this.centerX = Math.floorDiv(center.f_45578_, loc.spacing());
		this.centerZ = Math.floorDiv(center.f_45579_, loc.spacing());
	}

	/**
	 * Returns false without submitting when another scan holds the slot, and the scan built here
	 * is dropped.
	 */
	static boolean start(CommandSourceStack source, LocatableStructure loc, ResourceLocation id, int radius, boolean first) {
		var scan = new StructureScan(source, loc, id, radius, first);
		if (!RUNNING.compareAndSet(null, scan)) {
			return false;
		}
		EXECUTOR.submit(scan::run);
		return true;
	}

	/**
	 * Clearing the slot lets a later start succeed at once. The volatile flag makes the worker
	 * drop its result at its next check.
	 */
	@SubscribeEvent
	public static void onServerStopped(ServerStoppedEvent event) {
		var scan = RUNNING.getAndSet(null);
		if (scan != null) scan.cancelled = true;
	}

	private void run() {
		try {
			var begin = System.nanoTime();
			// Setting lastReport to the start time holds back the first progress message for a
			// full interval.
			lastReport = begin;
			var hits = first ? searchFirst(begin) : searchAll(begin);
			// A cancelled scan sends nothing, not even the hits it already found.
			if (cancelled) return;
			report(hits, (System.nanoTime() - begin) / 1_000_000L);
		} catch (Exception e) {
			GensokyoLegacy.LOGGER.error("Structure scan failed", e);
			report(List.of("scan failed: " + e));
		} finally {
			RUNNING.compareAndSet(this, null);
		}
	}

	/** Walks outward ring by ring, stopping at the first ring that has a hit. */
	private List<LocatableStructure.Located> searchFirst(long begin) {
		// Ring 0 is the caller's own region, and ring r is the 8r regions at Chebyshev distance r.
		// Only the closest start in the first ring that has any is kept. Progress always reports 0
		// hits, because a hit ends the loop.
		for (int ring = 0; ring <= radius; ring++) {
			var hits = scanRing(ring);
			if (cancelled) return List.of();
			if (!hits.isEmpty()) {
				hits.sort(nearestFirst());
				return List.of(hits.get(0));
			}
			progress(ring + 1, radius + 1, 0, begin);
		}
		return List.of();
	}

	private List<LocatableStructure.Located> searchAll(long begin) {
		var hits = new ArrayList<LocatableStructure.Located>();
		// Visits all (2r+1)² regions one z row at a time, so radius 2 gives 5 rows of 5. If
		// cancelled, it returns the partial hits, and run discards them.
		int rows = 2 * radius + 1;
		for (int dz = -radius; dz <= radius; dz++) {
			for (int dx = -radius; dx <= radius; dx++) {
				if (cancelled) return hits;
				locate(dx, dz).ifPresent(hits::add);
			}
			progress(dz + radius + 1, rows, hits.size(), begin);
		}
		hits.sort(nearestFirst());
		return hits;
	}

	private List<LocatableStructure.Located> scanRing(int ring) {
		var hits = new ArrayList<LocatableStructure.Located>();
		for (int dx = -ring; dx <= ring; dx++) {
			for (int dz = -ring; dz <= ring; dz++) {
				// Tests the whole square but keeps only its border. Ring 1 tests 9 cells and keeps
				// 8, and ring 0 keeps only (0, 0).
				if (Math.max(Math.abs(dx), Math.abs(dz)) != ring) continue;
				if (cancelled) return hits;
				locate(dx, dz).ifPresent(hits::add);
			}
		}
		return hits;
	}

	private Optional<LocatableStructure.Located> locate(int dx, int dz) {
		// Offsets are in region units from the caller's region.
		return loc.locateRegion(seed, centerX + dx, centerZ + dz,
				registries, generator, randomState, templates, height);
	}

	/** Throttled to at most one progress report per interval. */
	private void progress(int done, int total, int hits, long begin) {
		long now = System.nanoTime();
		// Called after every ring or row, so fast scans mostly return here. The seconds shown are
		// truncated, so 4.9 s prints as 4.
		if (now - lastReport < PROGRESS_NANOS) return;
		lastReport = now;
		report(List.of("%s: %d/%d %s, %d start(s), %d s".formatted(
				id, done, total, first ? "rings" : "rows", hits, (now - begin) / 1_000_000_000L)));
	}

	private void report(List<LocatableStructure.Located> hits, long elapsed) {
		var lines = new ArrayList<String>();
		lines.add("%s: %d start(s) within %d region rings (%d ms)"
				.formatted(id, hits.size(), radius, elapsed));
		for (var hit : hits) {
			// The distance ignores height. An origin at x 0, z 0 and a hit at x 30, z 40 print as
			// 50 blocks.
			lines.add("region [%d, %d] chunk [%d, %d] at [%d, ~, %d] (%.0f blocks away)".formatted(
					hit.regionX(), hit.regionZ(), hit.chunk().f_45578_, hit.chunk().f_45579_,
					hit.pos().m_123341_(), hit.pos().m_123343_(), Math.sqrt(horizontalDistSqr(origin, hit.pos()))));
		}
		report(lines);
	}

	private void report(List<String> lines) {
		for (var line : lines) {
			GensokyoLegacy.LOGGER.info("[structure] {}", line);
		}
		// Logging happens on the worker thread, and sending to the source is posted to the server
		// thread. A null player skips the disconnect check below.
		server.execute(() -> {
			// Skip players who disconnected while the scan ran.
			if (player != null && player.m_9232_()) return;
			for (var line : lines) {
				source.m_288197_(() -> Component.m_237113_(line), false);
			}
		});
	}

	private Comparator<LocatableStructure.Located> nearestFirst() {
		// Squared distances give the same order as true distances, so sorting needs no square
		// root.
		return Comparator.comparingDouble(hit -> horizontalDistSqr(origin, hit.pos()));
	}

	private static double horizontalDistSqr(BlockPos from, BlockPos to) {
		// Uses doubles so that squaring a large difference such as 50,000 cannot overflow int.
		double dx = from.m_123341_() - to.m_123341_();
		double dz = from.m_123343_() - to.m_123343_();
		return dx * dx + dz * dz;
	}

}
