/*
 * Immutable wand state for laying out an interior. Rooms are boxes and nodes join two rooms. Every
 * editing method returns a new record with one part changed and the rest passed through. The room
 * pick and waypoint clicks live in the transient fields; addNode and resetTransient clear those.
 * The codec lets the whole state be stored and read back, with the two pending positions optional.
 */
package dev.valvalia.gensokyolegacy.content.item.debug;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.levelgen.structure.BoundingBox;

import org.jetbrains.annotations.Nullable;

/**
 * Interior captured by the interior wand: the structure block it was taken from, the template
 * origin, the rooms and the door nodes between them, plus the clicks still in progress. Every edit
 * builds a new instance.
 * <p>
 * selectedRoom is -1 when no room is selected. nodeRoomA and nodeRoomB are -2 until picked; -1 in
 * nodeRoomB is the exit.
 */
public record InteriorWandData(
		BlockPos structureBlock,
		BlockPos origin,
		List<BoundingBox> rooms,
		List<Node> nodes,
		@Nullable BlockPos pendingStart,
		int selectedRoom,
		int nodeRoomA,
		int nodeRoomB,
		@Nullable BlockPos pendingNodeA
) {

	/**
	 * The pending positions are written only when set, and read back as null when absent, so a
	 * fresh state holds just the fixed fields.
	 */
	public static final Codec<InteriorWandData> CODEC = RecordCodecBuilder.create(i -> i.group(
			BlockPos.f_121852_.fieldOf("structure_block").forGetter(InteriorWandData::structureBlock),
			BlockPos.f_121852_.fieldOf("origin").forGetter(InteriorWandData::origin),
			BoundingBox.f_162354_.listOf().fieldOf("rooms").forGetter(InteriorWandData::rooms),
			Node.CODEC.listOf().fieldOf("nodes").forGetter(InteriorWandData::nodes),
			BlockPos.f_121852_.optionalFieldOf("pending_start").forGetter(e -> Optional.ofNullable(e.pendingStart())),
			Codec.INT.fieldOf("selected_room").forGetter(InteriorWandData::selectedRoom),
			Codec.INT.fieldOf("node_room_a").forGetter(InteriorWandData::nodeRoomA),
			Codec.INT.fieldOf("node_room_b").forGetter(InteriorWandData::nodeRoomB),
			BlockPos.f_121852_.optionalFieldOf("pending_node_a").forGetter(e -> Optional.ofNullable(e.pendingNodeA()))
	).apply(i, (block, origin, rooms, nodes, start, selected, a, b, nodeA) -> new InteriorWandData(
			block, origin, rooms, nodes, start.orElse(null), selected, a, b, nodeA.orElse(null))));

	public InteriorWandData {
		// Both lists are copied into unmodifiable lists, so no caller can change a record after
		// building it; List.copyOf throws on a null list or a null element.
		rooms = List.copyOf(rooms);
		nodes = List.copyOf(nodes);
	}

	public static InteriorWandData empty(BlockPos structureBlock, BlockPos origin) {
		// Starts with no rooms, no nodes, no pending clicks, no selected room (-1) and neither
		// node room picked (-2).
		return new InteriorWandData(structureBlock, origin, List.of(), List.of(), null, -1, -2, -2, null);
	}

	public InteriorWandData withPendingStart(@Nullable BlockPos pos) {
		return new InteriorWandData(structureBlock, origin, rooms, nodes, pos, selectedRoom, nodeRoomA, nodeRoomB, pendingNodeA);
	}

	public InteriorWandData addRoom(BoundingBox box) {
		var list = new ArrayList<>(rooms);
		list.add(box);
		return withRooms(list);
	}

	public InteriorWandData setRoom(int index, BoundingBox box) {
		var list = new ArrayList<>(rooms);
		// An index outside the list throws, as ArrayList.set does; the same holds for removeRoom
		// and removeNode.
		list.set(index, box);
		return withRooms(list);
	}

	public InteriorWandData removeRoom(int index) {
		var list = new ArrayList<>(rooms);
		// Only the room list changes; selectedRoom and the room indices inside nodes are passed
		// through as they were.
		list.remove(index);
		return withRooms(list);
	}

	public InteriorWandData withSelectedRoom(int index) {
		return new InteriorWandData(structureBlock, origin, rooms, nodes, pendingStart, index, nodeRoomA, nodeRoomB, pendingNodeA);
	}

	public InteriorWandData withNodeSelection(int a, int b) {
		return new InteriorWandData(structureBlock, origin, rooms, nodes, pendingStart, selectedRoom, a, b, pendingNodeA);
	}

	public InteriorWandData withPendingNodeA(@Nullable BlockPos pos) {
		return new InteriorWandData(structureBlock, origin, rooms, nodes, pendingStart, selectedRoom, nodeRoomA, nodeRoomB, pos);
	}

	/**
	 * A placed node ends the room pick, so the next waypoint click starts again from room A.
	 */
	public InteriorWandData addNode(Node node) {
		var list = new ArrayList<>(nodes);
		list.add(node);
		// Both room picks go back to -2 and pendingNodeA to null, while pendingStart and
		// selectedRoom are kept.
		return new InteriorWandData(structureBlock, origin, rooms, list, pendingStart, selectedRoom, -2, -2, null);
	}

	public InteriorWandData removeNode(int index) {
		var list = new ArrayList<>(nodes);
		list.remove(index);
		// Unlike addNode, the room picks and pendingNodeA survive a removal.
		return new InteriorWandData(structureBlock, origin, rooms, list, pendingStart, selectedRoom, nodeRoomA, nodeRoomB, pendingNodeA);
	}

	public InteriorWandData resetTransient() {
		// Rooms and nodes stay, and every in-progress click and selection goes back to its empty
		// marker.
		return new InteriorWandData(structureBlock, origin, rooms, nodes, null, -1, -2, -2, null);
	}

	/**
	 * Index of the first room containing the position, or -1.
	 */
	public int roomAt(BlockPos pos) {
		for (int i = 0; i < rooms.size(); i++) {
			// Rooms may overlap; the lowest index wins. With room 0 spanning x 0 to 10 and room 1
			// spanning x 5 to 15, a position at x 7 gives 0.
			if (rooms.get(i).m_71051_(pos)) return i;
		}
		return -1;
	}

	/**
	 * Index of the first node with an end at the position, or -1.
	 */
	public int nodeAt(BlockPos pos) {
		for (int i = 0; i < nodes.size(); i++) {
			// Either end matches, so a single waypoint, with both ends on one position, is found
			// by that position.
			if (nodes.get(i).posA().equals(pos) || nodes.get(i).posB().equals(pos)) return i;
		}
		return -1;
	}

	private InteriorWandData withRooms(List<BoundingBox> list) {
		return new InteriorWandData(structureBlock, origin, list, nodes, pendingStart, selectedRoom, nodeRoomA, nodeRoomB, pendingNodeA);
	}

	/**
	 * A door between roomA and roomB (-1 is the exit), entered at posA and left at posB; a single
	 * waypoint has both ends at one position.
	 */
	public record Node(BlockPos posA, BlockPos posB, int roomA, int roomB) {

		/**
		 * Field names mirror the outer codec's snake_case style.
		 */
		public static final Codec<Node> CODEC = RecordCodecBuilder.create(i -> i.group(
				BlockPos.f_121852_.fieldOf("pos_a").forGetter(Node::posA),
				BlockPos.f_121852_.fieldOf("pos_b").forGetter(Node::posB),
				Codec.INT.fieldOf("room_a").forGetter(Node::roomA),
				Codec.INT.fieldOf("room_b").forGetter(Node::roomB)
		).apply(i, Node::new));

	}

}
