package dev.valvalia.gensokyolegacy.content.item.debug;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.entity.StructureBlockEntity;
import net.minecraft.world.level.levelgen.structure.BoundingBox;

/**
 * Capture and export of interior wand data. Export converts the captured nodes and rooms to
 * template-local coordinates and writes them to {@code out/interior/<namespace>/<path>.json}.
 */
public final class InteriorWandHelper {

	private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

	private InteriorWandHelper() {
	}

	/**
	 * Finds the structure piece at the given position and starts an empty capture anchored at the
	 * structure block's template origin. Returns null if no piece or structure block is found.
	 */
	public static InteriorWandData acquire(ServerLevel level, BlockPos pos) {
		var found = StructureMirrorHelper.findPiece(level, pos);
		if (found == null) return null;
		var be = StructureMirrorHelper.structureAt(level, found.block());
		if (be == null) return null;
		return InteriorWandData.empty(found.block(),
				be.m_58899_().m_121955_(be.m_59902_()));
	}

	/** Mirror and rotation currently applied to the piece captured from. */
	public record Placement(Mirror mirror, Rotation rotation, boolean present) {
	}

	public static Placement placement(ServerLevel level, InteriorWandData data) {
		var be = StructureMirrorHelper.structureAt(level, data.structureBlock());
		// Without the structure block, the export still runs with no mirror or rotation undone.
		if (be == null) return new Placement(Mirror.NONE, Rotation.NONE, false);
		return new Placement(be.m_59905_(), be.m_59906_(), true);
	}

	/** World position to template-local offset from the origin, undoing the rotation and then the mirror. */
	public static BlockPos toLocal(BlockPos world, BlockPos origin, Mirror mirror, Rotation rotation) {
		int dx = world.m_123341_() - origin.m_123341_();
		int dy = world.m_123342_() - origin.m_123342_();
		int dz = world.m_123343_() - origin.m_123343_();
		int x;
		int z;
		// Each case inverts its rotation; for example, CLOCKWISE_90 turns dx=1, dz=0 into x=0,
		// z=-1. dy passes through unchanged because neither step touches height.
		switch (rotation) {
		case COUNTERCLOCKWISE_90 -> {
			x = -dz;
			z = dx;
		}
		case CLOCKWISE_90 -> {
			x = dz;
			z = -dx;
		}
		case CLOCKWISE_180 -> {
			x = -dx;
			z = -dz;
		}
		default -> {
			x = dx;
			z = dz;
		}
		}
		// The mirror is undone after the rotation, and for quarter turns the order matters. Offset
		// (x=1, z=0) under CLOCKWISE_90 and LEFT_RIGHT gives (0, 1) here, but (0, -1) with the
		// steps swapped.
		switch (mirror) {
		case LEFT_RIGHT -> z = -z;
		case FRONT_BACK -> x = -x;
		default -> {
		}
		}
		return new BlockPos(x, dy, z);
	}

	/** The axis-aligned AABB of a world box expressed in template-local coords. */
	public static BoundingBox toLocal(BoundingBox world, BlockPos origin, Mirror mirror, Rotation rotation) {
		// These extremes are only seeds: the loop always visits eight corners, so every bound is
		// overwritten.
		int minX = Integer.MAX_VALUE, minY = Integer.MAX_VALUE, minZ = Integer.MAX_VALUE;
		int maxX = Integer.MIN_VALUE, maxY = Integer.MIN_VALUE, maxZ = Integer.MIN_VALUE;
		// All eight corners are transformed because a rotation or mirror can swap which end is
		// smaller. With CLOCKWISE_180, a box spanning offsets 0..2 maps to -2..0, so only the min
		// and max of the results give a valid box.
		for (int x : new int[] {world.m_162395_(), world.m_162399_()}) {
			for (int y : new int[] {world.m_162396_(), world.m_162400_()}) {
				for (int z : new int[] {world.m_162398_(), world.m_162401_()}) {
					var p = toLocal(new BlockPos(x, y, z), origin, mirror, rotation);
					minX = Math.min(minX, p.m_123341_());
					minY = Math.min(minY, p.m_123342_());
					minZ = Math.min(minZ, p.m_123343_());
					maxX = Math.max(maxX, p.m_123341_());
					maxY = Math.max(maxY, p.m_123342_());
					maxZ = Math.max(maxZ, p.m_123343_());
				}
			}
		}
		return new BoundingBox(minX, minY, minZ, maxX, maxY, maxZ);
	}

	/**
	 * Builds the interior export tree in template-local coords without writing it.
	 */
	public static JsonObject exportJson(ServerLevel level, InteriorWandData data) {
		var placement = placement(level, data);
		var root = new JsonObject();
		var nodes = new JsonArray();
		for (var n : data.nodes()) {
			var o = new JsonObject();
			o.add("posA", pos(toLocal(n.posA(), data.origin(), placement.mirror(), placement.rotation())));
			o.add("posB", pos(toLocal(n.posB(), data.origin(), placement.mirror(), placement.rotation())));
			o.addProperty("roomA", n.roomA());
			o.addProperty("roomB", n.roomB());
			nodes.add(o);
		}
		root.add("nodes", nodes);
		var rooms = new JsonArray();
		for (int i = 0; i < data.rooms().size(); i++) {
			var o = new JsonObject();
			o.add("bound", box(toLocal(data.rooms().get(i), data.origin(), placement.mirror(), placement.rotation())));
			// Names follow list order, so removing a room renames every later room.
			o.addProperty("name", "room_" + i);
			rooms.add(o);
		}
		root.add("rooms", rooms);
		return root;
	}

	/** The pretty-printed export, split into lines. */
	public static List<String> exportLines(ServerLevel level, InteriorWandData data) {
		return GSON.toJson(exportJson(level, data)).lines().toList();
	}

	/**
	 * Writes {@link #exportJson} to {@code out/interior/<namespace>/<path>.json}; overwrites the
	 * piece's previous export.
	 */
	public static Path write(ServerLevel level, InteriorWandData data) throws IOException {
		// The path is relative to the working directory. A resolved name adds namespace and path
		// folders, which must exist before writing.
		var out = Path.of("out", "interior", fileName(level, data) + ".json");
		Files.createDirectories(out.getParent());
		Files.writeString(out, GSON.toJson(exportJson(level, data)));
		return out;
	}

	private static String fileName(ServerLevel level, InteriorWandData data) {
		var name = StructureMirrorHelper.nameAt(level, data.structureBlock());
		if (name != null) return name.m_135827_() + "/" + name.m_135815_();
		var p = data.structureBlock();
		// The fallback is keyed by structure block position, so unnamed pieces get separate files.
		// Negative coordinates keep their minus sign.
		return "unknown/interior_" + p.m_123341_() + "_" + p.m_123342_() + "_" + p.m_123343_();
	}

	private static JsonArray pos(BlockPos p) {
		var a = new JsonArray();
		a.add(p.m_123341_());
		a.add(p.m_123342_());
		a.add(p.m_123343_());
		return a;
	}

	private static JsonArray box(BoundingBox b) {
		var a = new JsonArray();
		a.add(b.m_162395_());
		a.add(b.m_162396_());
		a.add(b.m_162398_());
		a.add(b.m_162399_());
		a.add(b.m_162400_());
		a.add(b.m_162401_());
		return a;
	}

}
