/*
 * Implements a server-side debug item whose stack holds a mode (BOUND when unset) and an
 * InteriorWandData value, both kept in GLItems components. A block click first acquires data from
 * a structure found by InteriorWandHelper, and later clicks go by mode to room binding, room
 * growth or waypoint placement. Each step stores the value returned by InteriorWandData's with,
 * add, set or remove methods and reports through ok or fail. Left clicks pass a per-player
 * cooldown held in a static weak map before they delete or shrink. Use away from a block prints or
 * writes the data, and a mode change resets transient data.
 */
package dev.valvalia.gensokyolegacy.content.item.debug;

import dev.valvalia.gensokyolegacy.init.GensokyoLegacy;
import dev.valvalia.gensokyolegacy.init.data.GLLang;
import dev.valvalia.gensokyolegacy.init.registrate.GLItems;

import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

/**
 * Debug wand for describing a structure interior.
 * <p>
 * Click a block to target the structure, then depending on the mode: bind rooms by clicking two opposite corners,
 * expand or shrink a selected room, or place waypoint nodes connecting rooms. Use in the air to print or export the
 * data, sneak-use to clear it. Left click deletes a room or node, or shrinks the selected room.
 */
public class InteriorWandItem extends Item {

	/**
	 * Minimum tick gap between accepted left clicks; with 6, a click at tick 100 blocks more
	 * clicks until tick 106.
	 */
	private static final int CLICK_COOLDOWN = 6;

	/**
	 * Tick of each player's most recent left-click attempt; weak keys let the entry go once
	 * nothing else holds the player object.
	 */
	private static final Map<Player, Integer> LAST_CLICK = new WeakHashMap<>();

	public InteriorWandItem(Properties properties) {
		super(properties);
	}

	/**
	 * A stack with no stored mode reads as BOUND.
	 */
	public static InteriorWandMode getMode(ItemStack stack) {
		return GLItems.INTERIOR_WAND_MODE.getOrDefault(stack, InteriorWandMode.BOUND);
	}

	/**
	 * The mode is written first; any data is then replaced by its resetTransient() result, and a
	 * stack with no data stays without it.
	 */
	public static void setMode(ItemStack stack, InteriorWandMode mode) {
		GLItems.INTERIOR_WAND_MODE.set(stack, mode);
		InteriorWandData data = GLItems.INTERIOR_WAND_DATA.get(stack);
		if (data != null) GLItems.INTERIOR_WAND_DATA.set(stack, data.resetTransient());
	}

	/**
	 * Builds a fresh wand stack for each mode for the selector list, with the mode's display name
	 * passed to m_41714_.
	 */
	public static ItemStack iconStack(InteriorWandMode mode) {
		ItemStack stack = new ItemStack(GLItems.INTERIOR_WAND.get());
		setMode(stack, mode);
		stack.m_41714_(mode.displayName());
		return stack;
	}

	/**
	 * Acts only on a server level with a server player: when m_6144_() is true the data is
	 * removed, EXPORT mode writes it and every other mode prints it. The stack goes back through
	 * m_19090_ on both sides, and export's result is not used here.
	 */
	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
		ItemStack stack = player.m_21120_(hand);
		if (level instanceof ServerLevel server && player instanceof ServerPlayer sp) {
			if (player.m_6144_()) {
				GLItems.INTERIOR_WAND_DATA.remove(stack);
				sp.m_213846_(GLLang.ItemDebug.INTERIOR_CLEARED.get());
			} else if (getMode(stack) == InteriorWandMode.EXPORT) {
				export(server, sp, stack);
			} else print(server, sp, stack);
		}
		return InteractionResultHolder.m_19090_(stack);
	}

	/**
	 * A non-server level gives SUCCESS without acting, and a non-server player gives PASS. While
	 * the stack has no data, any mode first acquires a structure at the clicked position, and only
	 * later clicks reach the mode switch.
	 */
	@Override
	public InteractionResult m_6225_(UseOnContext context) {
		if (!(context.m_43725_() instanceof ServerLevel level))
			return InteractionResult.SUCCESS;
		if (!(context.m_43723_() instanceof ServerPlayer sp))
			return InteractionResult.PASS;
		ItemStack stack = context.m_43722_();
		InteriorWandData data = GLItems.INTERIOR_WAND_DATA.get(stack);
		if (data == null) return acquire(level, sp, stack, context.m_8083_());
		return switch (getMode(stack)) {
			case BOUND -> bound(sp, stack, data, context.m_8083_());
			case BOUND_EDIT -> edit(sp, stack, data, context.m_8083_(), context.m_43719_());
			case WAYPOINT -> waypoint(sp, stack, data, context.m_8083_(), context.m_43719_(), false);
			case DUAL_WAYPOINT -> waypoint(sp, stack, data, context.m_8083_(), context.m_43719_(), true);
			case EXPORT -> export(level, sp, stack);
		};
	}

	/**
	 * The && chain means client-side calls never touch LAST_CLICK. The stack used is the one from
	 * the player's m_21205_ hand, and the method returns false whether or not the click was
	 * handled.
	 */
	@Override
	public boolean m_6777_(BlockState state, Level level, BlockPos pos, Player player) {
		if (level instanceof ServerLevel && player instanceof ServerPlayer sp && consumeClick(player))
			leftClick(sp, player.m_21205_(), pos, faceOf(player, pos));
		return false;
	}

	/**
	 * {@link #m_6777_} can fire on consecutive ticks while attacking, so left clicks are accepted at most once per
	 * {@link #CLICK_COOLDOWN} ticks.
	 */
	private static boolean consumeClick(Player player) {
		// The tick is stored even when the click is rejected, so calls on every tick keep moving
		// it: calls at ticks 100, 101 and 102 accept only 100, and the next click is accepted only
		// once 6 ticks pass after the latest call.
		Integer last = LAST_CLICK.put(player, player.f_19797_);
		// A tick count below the stored one is accepted instead of compared, so a restarted
		// counter can't lock clicks out.
		return last == null || player.f_19797_ < last || player.f_19797_ - last >= CLICK_COOLDOWN;
	}

	/**
	 * The face comes from the offset between the player's m_146892_ position and the Vec3 that
	 * m_82512_ builds from pos, which m_122366_ turns into a Direction.
	 */
	private static Direction faceOf(Player player, BlockPos pos) {
		Vec3 dir = player.m_146892_().m_82546_(Vec3.m_82512_(pos));
		return Direction.m_122366_(dir.f_82479_, dir.f_82480_, dir.f_82481_);
	}

	/**
	 * Returns FAIL with a message when no structure is found at pos. The chat message names the
	 * structure's resource location when StructureMirrorHelper finds one, otherwise the structure
	 * block's m_123344_ text.
	 */
	private static InteractionResult acquire(ServerLevel level, ServerPlayer sp, ItemStack stack, BlockPos pos) {
		InteriorWandData data = InteriorWandHelper.acquire(level, pos);
		if (data == null) return fail(sp, GLLang.ItemDebug.INTERIOR_NO_STRUCTURE.get());
		GLItems.INTERIOR_WAND_DATA.set(stack, data);
		ResourceLocation name = StructureMirrorHelper.nameAt(level, data.structureBlock());
		sp.m_213846_(GLLang.ItemDebug.INTERIOR_ORIGIN.get(name == null ? data.structureBlock().m_123344_() : name.toString()));
		GensokyoLegacy.LOGGER.info("Interior wand: origin at {} from structure block {}",
				data.origin().m_123344_(), data.structureBlock().m_123344_());
		return InteractionResult.SUCCESS;
	}

	/**
	 * The first click stores a pending corner, the second adds the box spanned by both corners as a new room.
	 */
	private static InteractionResult bound(ServerPlayer sp, ItemStack stack, InteriorWandData data, BlockPos pos) {
		if (data.pendingStart() == null) {
			GLItems.INTERIOR_WAND_DATA.set(stack, data.withPendingStart(pos));
			return ok(sp, GLLang.ItemDebug.INTERIOR_BOUND_START.get(pos.m_123344_()));
		}
		// The pending corner is cleared in the same update, so the next click starts a new room.
		BoundingBox box = BoundingBox.m_162375_(data.pendingStart(), pos);
		InteriorWandData next = data.addRoom(box).withPendingStart(null);
		GLItems.INTERIOR_WAND_DATA.set(stack, next);
		// The message shows size() - 1 after adding, so with three rooms stored it shows 2.
		return ok(sp, GLLang.ItemDebug.INTERIOR_BOUND_ADDED.get(next.rooms().size() - 1));
	}

	/**
	 * Runs in three steps. With nothing selected, a click selects the room holding pos, or fails
	 * if none does. A click outside the selected room sets the selection to -1. A click inside it
	 * grows that room by one plane on the clicked face.
	 */
	private static InteractionResult edit(ServerPlayer sp, ItemStack stack, InteriorWandData data, BlockPos pos, Direction face) {
		int selected = data.selectedRoom();
		if (selected < 0) {
			int index = data.roomAt(pos);
			if (index < 0) return fail(sp, GLLang.ItemDebug.INTERIOR_NOT_IN_BOUND.get());
			GLItems.INTERIOR_WAND_DATA.set(stack, data.withSelectedRoom(index));
			return ok(sp, GLLang.ItemDebug.INTERIOR_BOUND_SELECTED.get(index));
		}
		if (!data.rooms().get(selected).m_71051_(pos)) {
			GLItems.INTERIOR_WAND_DATA.set(stack, data.withSelectedRoom(-1));
			return ok(sp, GLLang.ItemDebug.INTERIOR_DESELECTED.get());
		}
		BoundingBox expanded = expand(data.rooms().get(selected), face);
		GLItems.INTERIOR_WAND_DATA.set(stack, data.setRoom(selected, expanded));
		return ok(sp, GLLang.ItemDebug.INTERIOR_BOUND_EXPANDED.get(selected, face.m_122433_()));
	}

	/**
	 * BOUND deletes the room holding pos, BOUND_EDIT shrinks the selected room on the given face
	 * when pos lies inside it, and both waypoint modes delete the node at or beside the face.
	 * EXPORT falls to the empty default.
	 */
	public static void leftClick(ServerPlayer sp, ItemStack stack, BlockPos pos, Direction face) {
		InteriorWandData data = GLItems.INTERIOR_WAND_DATA.get(stack);
		if (data == null) {
			fail(sp, GLLang.ItemDebug.INTERIOR_NO_DATA.get());
			return;
		}
		switch (getMode(stack)) {
			case BOUND -> {
				int index = data.roomAt(pos);
				if (index < 0) {
					fail(sp, GLLang.ItemDebug.INTERIOR_NOT_IN_BOUND.get());
					return;
				}
				GLItems.INTERIOR_WAND_DATA.set(stack, data.removeRoom(index));
				ok(sp, GLLang.ItemDebug.INTERIOR_BOUND_DELETED.get(index));
			}
			case BOUND_EDIT -> {
				int selected = data.selectedRoom();
				if (selected < 0) {
					fail(sp, GLLang.ItemDebug.INTERIOR_FIRST_BOUND.get());
					return;
				}
				if (!data.rooms().get(selected).m_71051_(pos)) {
					fail(sp, GLLang.ItemDebug.INTERIOR_NOT_IN_BOUND.get());
					return;
				}
				BoundingBox shrunk = shrink(data.rooms().get(selected), face);
				// shrink gives null when the room is one block thick on that axis, so a room keeps
				// at least one block.
				if (shrunk == null) {
					fail(sp, GLLang.ItemDebug.INTERIOR_BOUND_TOO_SMALL.get(selected));
					return;
				}
				GLItems.INTERIOR_WAND_DATA.set(stack, data.setRoom(selected, shrunk));
				ok(sp, GLLang.ItemDebug.INTERIOR_BOUND_SHRUNK.get(selected, face.m_122433_()));
			}
			case WAYPOINT, DUAL_WAYPOINT -> {
				int index = nodeAt(data, pos, face);
				if (index < 0) {
					fail(sp, GLLang.ItemDebug.INTERIOR_NO_NODE.get());
					return;
				}
				GLItems.INTERIOR_WAND_DATA.set(stack, data.removeNode(index));
				ok(sp, GLLang.ItemDebug.INTERIOR_NODE_DELETED.get(index));
			}
			default -> {
			}
		}
	}

	/** Nodes are placed on the block next to the clicked face, so that position is checked first. */
	private static int nodeAt(InteriorWandData data, BlockPos pos, Direction face) {
		// If the neighbouring block has no node, the clicked block itself is checked; the result
		// is negative only if both lookups miss.
		int index = data.nodeAt(pos.m_121945_(face));
		return index >= 0 ? index : data.nodeAt(pos);
	}

	/**
	 * Selects the first room, then the second room (or an exit, -1, when clicking outside every room), then places
	 * the node. A room value of -2 means it has not been picked yet.
	 */
	private static InteractionResult waypoint(ServerPlayer sp, ItemStack stack, InteriorWandData data, BlockPos pos, Direction face, boolean dual) {
		if (data.nodeRoomA() == -2) {
			int index = data.roomAt(pos);
			if (index < 0) return fail(sp, GLLang.ItemDebug.INTERIOR_FIRST_BOUND.get());
			GLItems.INTERIOR_WAND_DATA.set(stack, data.withNodeSelection(index, -2));
			return ok(sp, GLLang.ItemDebug.INTERIOR_ROOM_A.get(index));
		}
		if (data.nodeRoomB() == -2) {
			int index = data.roomAt(pos);
			// Comparing before the exit check means clicking the first room again is refused in
			// both modes.
			if (index == data.nodeRoomA()) return fail(sp, GLLang.ItemDebug.INTERIOR_SAME_BOUND.get());
			if (dual && index < 0) return fail(sp, GLLang.ItemDebug.INTERIOR_DUAL_EXIT.get());
			// Any negative roomAt result becomes -1, the exit value, so it stays apart from -2,
			// which means not picked.
			int roomB = index < 0 ? -1 : index;
			GLItems.INTERIOR_WAND_DATA.set(stack, data.withNodeSelection(data.nodeRoomA(), roomB));
			return ok(sp, roomB < 0 ? GLLang.ItemDebug.INTERIOR_ROOM_EXIT.get() : GLLang.ItemDebug.INTERIOR_ROOM_B.get(roomB));
		}
		// A click on the UP face of (5,64,5) puts the node at (5,65,5).
		BlockPos waypoint = pos.m_121945_(face);
		// Single mode uses one position for both ends. Dual mode needs two placing clicks, and the
		// first is kept as pendingNodeA until the second arrives.
		if (!dual) return addNode(sp, stack, data, waypoint, waypoint);
		BlockPos a = data.pendingNodeA();
		if (a == null) {
			GLItems.INTERIOR_WAND_DATA.set(stack, data.withPendingNodeA(waypoint));
			return ok(sp, GLLang.ItemDebug.INTERIOR_WAYPOINT_A.get(waypoint.m_123344_()));
		}
		return addNode(sp, stack, data, a, waypoint);
	}

	/**
	 * The node takes its rooms from the current selection. The message shows size() - 1 along with
	 * both room indices, and room B is -1 for an exit.
	 */
	private static InteractionResult addNode(ServerPlayer sp, ItemStack stack, InteriorWandData data, BlockPos a, BlockPos b) {
		InteriorWandData next = data.addNode(new InteriorWandData.Node(a, b, data.nodeRoomA(), data.nodeRoomB()));
		GLItems.INTERIOR_WAND_DATA.set(stack, next);
		return ok(sp, GLLang.ItemDebug.INTERIOR_NODE_ADDED.get(next.nodes().size() - 1, data.nodeRoomA(), data.nodeRoomB()));
	}

	/** {@link BoundingBox} is inclusive on every side, so expanding a face adds one whole plane. */
	private static BoundingBox expand(BoundingBox box, Direction face) {
		// EAST, UP and SOUTH add one to the upper x, y or z bound, and WEST, DOWN and NORTH take
		// one from the lower bound. For example, EAST on x 0..3 gives 0..4.
		return switch (face) {
			case EAST -> new BoundingBox(box.m_162395_(), box.m_162396_(), box.m_162398_(),
					box.m_162399_() + 1, box.m_162400_(), box.m_162401_());
			case WEST -> new BoundingBox(box.m_162395_() - 1, box.m_162396_(), box.m_162398_(),
					box.m_162399_(), box.m_162400_(), box.m_162401_());
			case UP -> new BoundingBox(box.m_162395_(), box.m_162396_(), box.m_162398_(),
					box.m_162399_(), box.m_162400_() + 1, box.m_162401_());
			case DOWN -> new BoundingBox(box.m_162395_(), box.m_162396_() - 1, box.m_162398_(),
					box.m_162399_(), box.m_162400_(), box.m_162401_());
			case SOUTH -> new BoundingBox(box.m_162395_(), box.m_162396_(), box.m_162398_(),
					box.m_162399_(), box.m_162400_(), box.m_162401_() + 1);
			case NORTH -> new BoundingBox(box.m_162395_(), box.m_162396_(), box.m_162398_() - 1,
					box.m_162399_(), box.m_162400_(), box.m_162401_());
		};
	}

	/**
	 * Moves the same bound as expand, but inward. It returns null once the two bounds on that axis
	 * are equal: EAST turns x 4..5 into 4..4, and x 4..4 can't shrink.
	 */
	private static @Nullable BoundingBox shrink(BoundingBox box, Direction face) {
		return switch (face) {
			case EAST -> box.m_162399_() <= box.m_162395_() ? null : new BoundingBox(box.m_162395_(), box.m_162396_(), box.m_162398_(),
					box.m_162399_() - 1, box.m_162400_(), box.m_162401_());
			case WEST -> box.m_162395_() >= box.m_162399_() ? null : new BoundingBox(box.m_162395_() + 1, box.m_162396_(), box.m_162398_(),
					box.m_162399_(), box.m_162400_(), box.m_162401_());
			case UP -> box.m_162400_() <= box.m_162396_() ? null : new BoundingBox(box.m_162395_(), box.m_162396_(), box.m_162398_(),
					box.m_162399_(), box.m_162400_() - 1, box.m_162401_());
			case DOWN -> box.m_162396_() >= box.m_162400_() ? null : new BoundingBox(box.m_162395_(), box.m_162396_() + 1, box.m_162398_(),
					box.m_162399_(), box.m_162400_(), box.m_162401_());
			case SOUTH -> box.m_162401_() <= box.m_162398_() ? null : new BoundingBox(box.m_162395_(), box.m_162396_(), box.m_162398_(),
					box.m_162399_(), box.m_162400_(), box.m_162401_() - 1);
			case NORTH -> box.m_162398_() >= box.m_162401_() ? null : new BoundingBox(box.m_162395_(), box.m_162396_(), box.m_162398_() + 1,
					box.m_162399_(), box.m_162400_(), box.m_162401_());
		};
	}

	/**
	 * Sends the export lines to chat and the log instead of writing a file.
	 */
	private static void print(ServerLevel level, ServerPlayer sp, ItemStack stack) {
		InteriorWandData data = GLItems.INTERIOR_WAND_DATA.get(stack);
		if (data == null) {
			fail(sp, GLLang.ItemDebug.INTERIOR_NO_DATA.get());
			return;
		}
		InteriorWandHelper.Placement placement = InteriorWandHelper.placement(level, data);
		// A missing structure block only adds a warning, and printing goes on.
		if (!placement.present()) sp.m_213846_(GLLang.ItemDebug.INTERIOR_EXPORT_NO_BLOCK.get());
		ResourceLocation name = StructureMirrorHelper.nameAt(level, data.structureBlock());
		sp.m_213846_(GLLang.ItemDebug.INTERIOR_EXPORT_HEADER.get(
				name == null ? data.structureBlock().m_123344_() : name.toString(), data.rooms().size(), data.nodes().size()));
		// Each line is sent to chat on its own, while the log gets all of them joined in one
		// entry.
		List<String> lines = InteriorWandHelper.exportLines(level, data);
		for (String line : lines) sp.m_213846_(Component.m_237113_(line));
		GensokyoLegacy.LOGGER.info("Interior wand export ({} rooms, {} nodes):\n{}",
				data.rooms().size(), data.nodes().size(), String.join("\n", lines));
	}

	/**
	 * Any exception from write is caught, shown in chat with its message, logged with its stack
	 * trace, and turned into FAIL. The stack is not changed here.
	 */
	private static InteractionResult export(ServerLevel level, ServerPlayer sp, ItemStack stack) {
		InteriorWandData data = GLItems.INTERIOR_WAND_DATA.get(stack);
		if (data == null) return fail(sp, GLLang.ItemDebug.INTERIOR_NO_DATA.get());
		try {
			Path path = InteriorWandHelper.write(level, data);
			sp.m_213846_(GLLang.ItemDebug.INTERIOR_EXPORT_OK.get(path.toString()));
			GensokyoLegacy.LOGGER.info("Interior wand: wrote {} rooms and {} nodes to {}",
					data.rooms().size(), data.nodes().size(), path.toAbsolutePath());
			return InteractionResult.SUCCESS;
		} catch (Exception e) {
			sp.m_213846_(GLLang.ItemDebug.INTERIOR_EXPORT_FAILED.get(e.getMessage()));
			GensokyoLegacy.LOGGER.error("Interior wand: could not export", e);
			return InteractionResult.FAIL;
		}
	}

	/**
	 * Sends the message in green and returns SUCCESS, so mode handlers can return ok(...)
	 * directly.
	 */
	private static InteractionResult ok(ServerPlayer sp, Component message) {
		sp.m_213846_(message.m_6881_().m_130940_(ChatFormatting.GREEN));
		return InteractionResult.SUCCESS;
	}

	/**
	 * Red counterpart that also logs the text at info level and returns FAIL; leftClick ignores
	 * the return value.
	 */
	private static InteractionResult fail(ServerPlayer sp, Component reason) {
		sp.m_213846_(reason.m_6881_().m_130940_(ChatFormatting.RED));
		GensokyoLegacy.LOGGER.info("Interior wand: {}", reason.getString());
		return InteractionResult.FAIL;
	}

	/**
	 * Lists the current mode and then the fixed hint lines in order. Room and node counts appear
	 * only once data exists.
	 */
	@Override
	public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> lines, TooltipFlag flag) {
		lines.add(GLLang.ItemDebug.INTERIOR_MODE.get(getMode(stack).displayName()).m_130940_(ChatFormatting.GRAY));
		lines.add(GLLang.ItemDebug.INTERIOR_USE_HINT.get());
		lines.add(GLLang.ItemDebug.INTERIOR_BOUND_HINT.get());
		lines.add(GLLang.ItemDebug.INTERIOR_EDIT_HINT.get());
		lines.add(GLLang.ItemDebug.INTERIOR_WAYPOINT_HINT.get());
		lines.add(GLLang.ItemDebug.INTERIOR_DUAL_HINT.get());
		lines.add(GLLang.ItemDebug.INTERIOR_EXPORT_HINT.get());
		lines.add(GLLang.ItemDebug.INTERIOR_AIR_HINT.get());
		InteriorWandData data = GLItems.INTERIOR_WAND_DATA.get(stack);
		if (data != null) lines.add(GLLang.ItemDebug.INTERIOR_COUNTS.get(data.rooms().size(), data.nodes().size()));
	}
}
