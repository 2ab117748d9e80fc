/*
 * Finds Save-mode structure blocks around a position, writes and checks paired jigsaw connectors
 * between a parent piece and a child piece, and repairs or prints a StructureMirrorData tree
 * against the live level. Connector names come from exitName and entryName, and applyPair and
 * problem derive the same orientation, joint and pool from the same arguments, so a pair written
 * by applyPair then passes problem. repair reads the live name of every entry first, then checks
 * each edge and rewrites the ones that fail or belong to a renamed piece. describe walks the tree
 * depth-first from its roots.
 */
package dev.valvalia.gensokyolegacy.content.item.debug;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.FrontAndTop;
import net.minecraft.core.SectionPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.JigsawBlock;
import net.minecraft.world.level.block.entity.JigsawBlockEntity;
import net.minecraft.world.level.block.entity.StructureBlockEntity;
import net.minecraft.world.level.block.state.properties.StructureMode;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;

import org.jetbrains.annotations.Nullable;

public final class StructureMirrorHelper {

	/**
	 * findPiece scans a square of chunks 2 * 7 + 1 = 15 wide (225 chunks) centred on the
	 * position's chunk, so a piece whose structure block lies outside that square is never found,
	 * even if its bound covers the position.
	 */
	private static final int CHUNK_RADIUS = 7;
	/**
	 * Written by place and required by check, so a connector rewritten by repair passes the next
	 * check.
	 */
	private static final String FINAL_STATE = "minecraft:air";
	/**
	 * Pool given to the child side of every pair; the parent side instead gets the child piece's
	 * name as its pool.
	 */
	private static final ResourceLocation EMPTY_POOL = new ResourceLocation("empty");

	private StructureMirrorHelper() {
	}

	public record FoundPiece(BlockPos block, ResourceLocation name, BoundingBox bound) {
	}

	/**
	 * Only Save-mode, named structure blocks with all three size components above zero count.
	 * Among those whose bound contains pos, the smallest volume wins; with equal volumes the first
	 * one met is kept because the comparison is strict. Chunks for which the lookup returns null
	 * are skipped, and null is returned if nothing matches.
	 */
	@Nullable
	public static FoundPiece findPiece(ServerLevel level, BlockPos pos) {
		FoundPiece best = null;
		long bestVolume = Long.MAX_VALUE;
		int cx = SectionPos.m_123171_(pos.m_123341_());
		int cz = SectionPos.m_123171_(pos.m_123343_());
		for (int dx = -CHUNK_RADIUS; dx <= CHUNK_RADIUS; dx++) {
			for (int dz = -CHUNK_RADIUS; dz <= CHUNK_RADIUS; dz++) {
				var chunk = level.m_7726_().m_7131_(cx + dx, cz + dz);
				if (chunk == null) continue;
				for (var be : chunk.m_62954_().values()) {
					if (!(be instanceof StructureBlockEntity structure)) continue;
					if (structure.m_59908_() != StructureMode.SAVE) continue;
					var name = name(structure);
					if (name == null) continue;
					if (structure.m_155805_().m_123341_() <= 0 || structure.m_155805_().m_123342_() <= 0 || structure.m_155805_().m_123343_() <= 0)
						continue;
					var bound = bound(structure);
					if (!bound.m_71051_(pos)) continue;
					long volume = volume(bound);
					if (volume < bestVolume) {
						bestVolume = volume;
						best = new FoundPiece(structure.m_58899_(), name, bound);
					}
				}
			}
		}
		return best;
	}

	/**
	 * Null when there is no structure block entity at the position, when it is not in SAVE mode,
	 * or when name() rejects it.
	 */
	@Nullable
	public static ResourceLocation nameAt(ServerLevel level, BlockPos structureBlock) {
		var structure = structureAt(level, structureBlock);
		if (structure == null) return null;
		return structure.m_59908_() == StructureMode.SAVE ? name(structure) : null;
	}

	/**
	 * Looks only in the chunk that holds the given block; null if that chunk lookup returns null
	 * or the block entity there is not a structure block.
	 */
	@Nullable
	public static StructureBlockEntity structureAt(ServerLevel level, BlockPos structureBlock) {
		var chunk = level.m_7726_().m_7131_(SectionPos.m_123171_(structureBlock.m_123341_()), SectionPos.m_123171_(structureBlock.m_123343_()));
		if (!(chunk != null && chunk.m_7702_(structureBlock) instanceof StructureBlockEntity structure)) return null;
		return structure;
	}

	/**
	 * True only when a structure block exists there, is in SAVE mode, and the final call on it
	 * returns true; the call is not made in the other cases.
	 */
	public static boolean save(ServerLevel level, BlockPos structureBlock) {
		var structure = structureAt(level, structureBlock);
		return structure != null && structure.m_59908_() == StructureMode.SAVE && structure.m_59830_();
	}

	@Nullable
	private static ResourceLocation name(StructureBlockEntity structure) {
		return structure.m_59901_() ? ResourceLocation.m_135820_(structure.m_59895_()) : null;
	}

	/**
	 * The far corner is the size moved by -1 on each axis so that both corners are inclusive. Both
	 * corners go through the same StructureTemplate transform using the entity's two settings, and
	 * the box spanning them is then placed using origin, which combines the block position with
	 * the entity's offset.
	 */
	private static BoundingBox bound(StructureBlockEntity structure) {
		var origin = structure.m_58899_().m_121955_(structure.m_59902_());
		var far = structure.m_155805_().m_7918_(-1, -1, -1);
		var first = StructureTemplate.m_74593_(BlockPos.f_121853_, structure.m_59905_(), structure.m_59906_(), BlockPos.f_121853_);
		var second = StructureTemplate.m_74593_(BlockPos.f_121853_.m_121955_(far), structure.m_59905_(), structure.m_59906_(), BlockPos.f_121853_);
		return BoundingBox.m_162375_(first, second).m_71045_(origin.m_123341_(), origin.m_123342_(), origin.m_123343_());
	}

	/**
	 * Each extent is max - min + 1 because bounds are inclusive; the long cast keeps the product
	 * from overflowing int.
	 */
	private static long volume(BoundingBox bound) {
		return (long) (bound.m_162399_() - bound.m_162395_() + 1) * (bound.m_162400_() - bound.m_162396_() + 1) * (bound.m_162401_() - bound.m_162398_() + 1);
	}

	/**
	 * Example: parent "rooms/hall" and child "rooms/stair" shorten to "hall" and "stair", so the
	 * exit is "hall2stair" and the entry is "stair2hall". The exit takes its namespace from the
	 * parent, the entry from the child.
	 */
	public static ResourceLocation exitName(ResourceLocation parent, ResourceLocation child) {
		return new ResourceLocation(parent.m_135827_(), shortName(parent) + "2" + shortName(child));
	}

	public static ResourceLocation entryName(ResourceLocation parent, ResourceLocation child) {
		return new ResourceLocation(child.m_135827_(), shortName(child) + "2" + shortName(parent));
	}

	/**
	 * Keeps the text after the last '/', or the whole string when there is no slash.
	 */
	private static String shortName(ResourceLocation id) {
		String path = id.m_135815_();
		int slash = path.lastIndexOf('/');
		return slash < 0 ? path : path.substring(slash + 1);
	}

	/**
	 * Fails when direction gives null for the two cells. Vertical links use NORTH as top and an
	 * ALIGNED joint; horizontal links use UP and ROLLABLE. The parent is named exit and targets
	 * entry, the child the reverse, so each side targets the other. The parent is written first;
	 * if the child write fails, the parent stays rewritten while false is returned.
	 */
	public static boolean applyPair(ServerLevel level, BlockPos parentJig, BlockPos childJig, ResourceLocation parentName, ResourceLocation childName) {
		var direction = direction(parentJig, childJig);
		if (direction == null) return false;
		boolean vertical = direction.m_122434_() == Direction.Axis.Y;
		var top = vertical ? Direction.NORTH : Direction.UP;
		var exit = exitName(parentName, childName);
		var entry = entryName(parentName, childName);
		if (!place(level, parentJig, direction, top, vertical, exit, entry, childName)) return false;
		return place(level, childJig, direction.m_122424_(), top, vertical, entry, exit, EMPTY_POOL);
	}

	/**
	 * A null orientation returns before anything is placed. The block is set before the block
	 * entity is read, so a false result after that point still leaves the jigsaw block in the
	 * world.
	 */
	private static boolean place(ServerLevel level, BlockPos pos, Direction front, Direction top, boolean vertical, ResourceLocation name, ResourceLocation target, ResourceLocation pool) {
		var orientation = FrontAndTop.m_122622_(front, top);
		if (orientation == null) return false;
		var state = Blocks.f_50678_.m_49966_().m_61124_(JigsawBlock.f_54222_, orientation);
		level.m_7731_(pos, state, 3);
		if (!(level.m_7702_(pos) instanceof JigsawBlockEntity jigsaw)) return false;
		jigsaw.m_59435_(name);
		jigsaw.m_59438_(target);
		jigsaw.m_222763_(ResourceKey.m_135785_(Registries.f_256948_, pool));
		jigsaw.m_59424_(vertical ? JigsawBlockEntity.JointType.ALIGNED : JigsawBlockEntity.JointType.ROLLABLE);
		jigsaw.m_59431_(FINAL_STATE);
		jigsaw.m_6596_();
		level.m_7260_(pos, state, state, 3);
		return true;
	}

	/**
	 * Uses the same arguments applyPair would write, checking the parent before the child, and
	 * returns the first mismatch prefixed with its side. Null means both connectors already match
	 * what applyPair would write.
	 */
	@Nullable
	public static String problem(ServerLevel level, BlockPos parentJig, BlockPos childJig, ResourceLocation parentName, ResourceLocation childName) {
		var direction = direction(parentJig, childJig);
		if (direction == null) return "connector cells are not adjacent";
		boolean vertical = direction.m_122434_() == Direction.Axis.Y;
		var top = vertical ? Direction.NORTH : Direction.UP;
		var exit = exitName(parentName, childName);
		var entry = entryName(parentName, childName);
		var parent = check(level, parentJig, direction, top, vertical, exit, entry, childName);
		if (parent != null) return "parent " + parent;
		var child = check(level, childJig, direction.m_122424_(), top, vertical, entry, exit, EMPTY_POOL);
		return child == null ? null : "child " + child;
	}

	/**
	 * Checks run in a fixed order (block, facing, top, block entity, name, target, pool, final
	 * state, joint) and only the first failure is reported.
	 */
	@Nullable
	private static String check(ServerLevel level, BlockPos pos, Direction front, Direction top, boolean vertical, ResourceLocation name, ResourceLocation target, ResourceLocation pool) {
		var state = level.m_8055_(pos);
		if (!state.m_60713_(Blocks.f_50678_)) return pos.m_123344_() + " is not a jigsaw";
		if (JigsawBlock.m_54250_(state) != front) return pos.m_123344_() + " does not face " + front.m_122433_();
		if (JigsawBlock.m_54252_(state) != top) return pos.m_123344_() + " does not have its top toward " + top.m_122433_();
		if (!(level.m_7702_(pos) instanceof JigsawBlockEntity jigsaw)) return pos.m_123344_() + " has no jigsaw data";
		if (!jigsaw.m_59442_().equals(name)) return pos.m_123344_() + " has name " + jigsaw.m_59442_();
		if (!jigsaw.m_59443_().equals(target)) return pos.m_123344_() + " targets " + jigsaw.m_59443_();
		if (!jigsaw.m_222765_().m_135782_().equals(pool)) return pos.m_123344_() + " pool is " + jigsaw.m_222765_().m_135782_();
		if (!jigsaw.m_59445_().equals(FINAL_STATE)) return pos.m_123344_() + " turns into " + jigsaw.m_59445_();
		var joint = vertical ? JigsawBlockEntity.JointType.ALIGNED : JigsawBlockEntity.JointType.ROLLABLE;
		if (jigsaw.m_59446_() != joint) return pos.m_123344_() + " joint is " + jigsaw.m_59446_().m_7912_();
		return null;
	}

	/**
	 * problem reports a null result as non-adjacent connector cells.
	 */
	@Nullable
	private static Direction direction(BlockPos from, BlockPos to) {
		return Direction.m_122378_(to.m_123341_() - from.m_123341_(), to.m_123342_() - from.m_123342_(), to.m_123343_() - from.m_123343_());
	}

	public record Rename(int index, ResourceLocation from, ResourceLocation to) {
	}

	/**
	 * total counts every entry with a parent, and each such edge adds to exactly one of valid,
	 * fixed or failed.
	 */
	public record RepairReport(int total, int valid, int fixed, int failed, List<Rename> renames, List<String> duplicates, List<String> log, StructureMirrorData data) {
	}

	/**
	 * Repair every recorded edge and rebuild the mirror from the live levels. The tree itself is preserved, only names and
	 * valid source ports are restored. Duplicate IDs are reported without mutating world templates.
	 */
	public static RepairReport repair(ServerLevel level, StructureMirrorData data) {
		List<String> log = new ArrayList<>();
		int total = 0, valid = 0, fixed = 0, failed = 0;
		int n = data.entries().size();
		// Live name per entry, null when it cannot be read; shared by both passes and by the
		// duplicate scan.
		List<ResourceLocation> current = new ArrayList<>(n);
		List<StructureMirrorData.Entry> updated = new ArrayList<>(n);
		BlockPos[] parentJigs = new BlockPos[n];
		List<Rename> renames = new ArrayList<>();
		boolean[] renamed = new boolean[n];
		for (int i = 0; i < n; i++) {
			var entry = data.entries().get(i);
			var name = nameAt(level, entry.block());
			current.add(name);
			// A rename is recorded only when both the stored and live names are known and differ;
			// a missing stored name is filled in below without counting as a rename.
			if (name != null && entry.name() != null && !entry.name().equals(name)) {
				renames.add(new Rename(i, entry.name(), name));
				renamed[i] = true;
			}
			var parentJig = data.parentJigsaw(i);
			parentJigs[i] = parentJig;
			var next = name != null && !name.equals(entry.name()) ? entry.withName(name) : entry;
			// Stores a derived parent connector so later runs no longer have to derive it from the
			// parent bound.
			if (parentJig != null && entry.parentJigsaw() == null) next = next.withParentJigsaw(parentJig);
			updated.add(next);
		}
		var duplicates = duplicates(current);
		for (int i = 0; i < n; i++) {
			var entry = data.entries().get(i);
			if (entry.parent() < 0) continue;
			total++;
			String tag = "entry #" + i + " (parent #" + entry.parent() + ")";
			var childJig = entry.childJigsaw();
			var parentJig = parentJigs[i];
			// Checked before current.get so that an out-of-range parent cannot throw.
			if (entry.parent() >= n) {
				log.add(tag + ": failed (parent index is out of range)");
				failed++;
				continue;
			}
			if (childJig == null || parentJig == null) {
				log.add(tag + ": failed (connector position missing)");
				failed++;
				continue;
			}
			var parentName = current.get(entry.parent());
			var childName = current.get(i);
			if (parentName == null || childName == null) {
				log.add(tag + ": failed (structure block missing, unloaded or unnamed)");
				failed++;
				continue;
			}
			String problem = problem(level, parentJig, childJig, parentName, childName);
			// A renamed endpoint forces a rewrite even when the connectors already check out,
			// which is logged as "fixed (renamed piece)".
			if (problem == null && !renamed[i] && !renamed[entry.parent()]) {
				log.add(tag + ": ok");
				valid++;
			} else if (applyPair(level, parentJig, childJig, parentName, childName)) {
				log.add(problem == null ? tag + ": fixed (renamed piece)" : tag + ": fixed (" + problem + ")");
				fixed++;
			} else {
				log.add(tag + ": failed (" + (problem == null ? "renamed piece" : problem) + ")");
				failed++;
			}
		}
		// The updated entries are returned whatever each edge's outcome; world edits have already
		// been made by this point.
		return new RepairReport(total, valid, fixed, failed, renames, duplicates, log, new StructureMirrorData(updated));
	}

	/**
	 * Groups indices by live name in first-seen order, skipping nulls. Example: names [a, b, a,
	 * null] give the single line "a on pieces #0, #2".
	 */
	private static List<String> duplicates(List<ResourceLocation> names) {
		Map<ResourceLocation, List<Integer>> byName = new LinkedHashMap<>();
		for (int i = 0; i < names.size(); i++) {
			var name = names.get(i);
			if (name == null) continue;
			byName.computeIfAbsent(name, k -> new ArrayList<>()).add(i);
		}
		List<String> ans = new ArrayList<>();
		for (var entry : byName.entrySet()) {
			if (entry.getValue().size() < 2) continue;
			var line = new StringBuilder(entry.getKey().toString()).append(" on pieces ");
			for (int i = 0; i < entry.getValue().size(); i++) {
				if (i > 0) line.append(", ");
				line.append('#').append(entry.getValue().get(i));
			}
			ans.add(line.toString());
		}
		return ans;
	}

	/**
	 * Roots are printed first, each nested level indented two more spaces. seen is shared across
	 * roots, so entries reached from none of them, such as those in a cycle or with an
	 * out-of-range parent, are listed afterwards as orphans.
	 */
	public static List<String> describe(ServerLevel level, StructureMirrorData data) {
		List<String> lines = new ArrayList<>();
		boolean[] seen = new boolean[data.entries().size()];
		for (int i = 0; i < data.entries().size(); i++)
			if (data.entries().get(i).parent() < 0) describe(level, data, i, 0, lines, seen);
		for (int i = 0; i < data.entries().size(); i++)
			if (!seen[i]) lines.add("orphan " + line(level, data, i));
		return lines;
	}

	/**
	 * An index already printed produces a cycle/invalid line instead of being walked again, which
	 * stops infinite recursion.
	 */
	private static void describe(ServerLevel level, StructureMirrorData data, int index, int depth, List<String> lines, boolean[] seen) {
		if (index < 0 || index >= data.entries().size() || seen[index]) {
			lines.add("  ".repeat(depth) + "cycle/invalid entry #" + index);
			return;
		}
		seen[index] = true;
		lines.add("  ".repeat(depth) + line(level, data, index));
		for (int child : data.children(index)) describe(level, data, child, depth + 1, lines, seen);
	}

	/**
	 * Reads the name from the level each time, so an unloaded or unnamed piece shows as a
	 * placeholder with its index.
	 */
	private static String line(ServerLevel level, StructureMirrorData data, int index) {
		var entry = data.entries().get(index);
		var name = nameAt(level, entry.block());
		return name == null ? "<unloaded #" + index + ">" : name.toString();
	}

}
