/*
 * A debug item that builds and edits a tree of recorded structure pieces, kept as
 * StructureMirrorData on the stack through GLItems.STRUCTURE_MIRROR and replaced as a whole after
 * each change. With no data, clicking a block records the piece found there as the root. Later
 * clicks on one face of a recorded piece link the neighbouring piece by placing a jigsaw pair in
 * the two cells past that face. Clicking f_50752_ outside all recorded pieces saves every piece,
 * m_7203_ prints or repairs the tree, and attacking an f_50678_ block queues removal of a leaf
 * pair. Failures go through fail, which reports in red, logs and returns FAIL.
 */
package dev.valvalia.gensokyolegacy.content.item.debug;

import dev.valvalia.gensokyolegacy.init.GensokyoLegacy;
import dev.valvalia.gensokyolegacy.init.data.GLLang;
import dev.valvalia.gensokyolegacy.init.registrate.GLItems;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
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
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

/**
 * Debug stick that records structure pieces and links them with jigsaw pairs.
 * The recorded tree lives in {@link StructureMirrorData} on the item stack.
 */
public class StructureMirrorStick extends Item {

	public StructureMirrorStick(Properties properties) {
		super(properties);
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
		// Only the server branch reads or writes the stack's data; on the client this method just
		// returns the holder for the held stack.
		var stack = player.m_21120_(hand);
		//feedback is only given on the server
		if (level instanceof ServerLevel serverLevel && player instanceof ServerPlayer sp) {
			var data = GLItems.STRUCTURE_MIRROR.get(stack);
			// When m_6144_ is true the stored tree is checked and rewritten by repair; otherwise
			// it is only printed.
			if (player.m_6144_()) {
				repair(serverLevel, sp, stack, data);
			} else {
				print(serverLevel, sp, data);
			}
		}
		// Changes are written onto this same stack through STRUCTURE_MIRROR.set, so the holder
		// always wraps the stack that was read.
		return InteractionResultHolder.m_19090_(stack);
	}

	@Override
	public InteractionResult m_6225_(UseOnContext context) {
		var level = context.m_43725_();
		// The client reports SUCCESS without touching data; a server call without a ServerPlayer
		// passes.
		if (!(level instanceof ServerLevel serverLevel)) return InteractionResult.SUCCESS;
		if (!(context.m_43723_() instanceof ServerPlayer sp)) return InteractionResult.PASS;
		var stack = context.m_43722_();
		var data = GLItems.STRUCTURE_MIRROR.get(stack);
		// Missing or empty data means this click sets the root; with a root present, every click
		// either saves all pieces or tries to attach.
		if (data == null || data.isEmpty()) {
			return acquire(serverLevel, sp, stack, context.m_8083_());
		}
		//clicking the marker block outside any recorded piece saves every recorded piece
		if (serverLevel.m_8055_(context.m_8083_()).m_60713_(Blocks.f_50752_) &&
				data.pieceAt(context.m_8083_()) < 0) {
			return saveAll(serverLevel, sp, data);
		}
		// Any click not handled above goes here, including f_50752_ inside a recorded piece;
		// attach fails itself when pos lies in no piece.
		return attach(serverLevel, sp, stack, data, context.m_8083_());
	}

	@Override
	public boolean m_6777_(BlockState state, Level level, BlockPos pos, Player player) {
		// Returning true for any other block leaves it to the usual attack handling.
		if (!state.m_60713_(Blocks.f_50678_)) return true;
		//attacking a jigsaw never breaks it; the deletion is deferred to the server task queue
		if (level instanceof ServerLevel serverLevel && player instanceof ServerPlayer sp) {
			// The stack is captured now, and delete reads its data only when the queued task runs.
			var stack = player.m_21205_();
			serverLevel.m_7654_().execute(() -> delete(serverLevel, sp, stack, pos));
		}
		// f_50678_ gets false on both sides, whether or not a deletion was queued.
		return false;
	}

	// =================== acquire ===================

	private static InteractionResult acquire(ServerLevel level, ServerPlayer player, ItemStack stack, BlockPos pos) {
		var found = StructureMirrorHelper.findPiece(level, pos);
		if (found == null) return fail(player, GLLang.ItemDebug.MIRROR_NO_STRUCTURE.get());
		var bound = found.bound();
		// The root has parent index -1 and no jigsaw positions because no pair links it.
		var root = new StructureMirrorData.Entry(bound, found.block(), -1, null, null, found.name());
		// This replaces whatever the stack held with a one-entry tree; callers reach it only when
		// data is null or empty.
		GLItems.STRUCTURE_MIRROR.set(stack, new StructureMirrorData(List.of(root)));
		player.m_213846_(GLLang.ItemDebug.MIRROR_ROOT.get(found.name().toString()));
		GensokyoLegacy.LOGGER.info("Structure mirror: root {} at {} bound {}..{}", found.name(),
				found.block().m_123344_(),
				bound.m_162395_() + "," + bound.m_162396_() + "," + bound.m_162398_(),
				bound.m_162399_() + "," + bound.m_162400_() + "," + bound.m_162401_());
		return InteractionResult.SUCCESS;
	}

	// =================== attach ===================

	private static InteractionResult attach(ServerLevel level, ServerPlayer player, ItemStack stack,
											StructureMirrorData data, BlockPos pos) {
		// The clicked position must lie inside a recorded piece, and that piece becomes the
		// parent.
		int parentIndex = data.pieceAt(pos);
		if (parentIndex < 0) return fail(player, GLLang.ItemDebug.MIRROR_NOT_RECORDED.get());
		var parent = data.entries().get(parentIndex);

		// 1. find the single face whose outside connects the parent to the child
		var outside = new ArrayList<Direction>(6);
		// Collects the directions whose neighbour, via m_121945_, falls outside the parent bound.
		// A position with exactly one such direction lies on a single face; two or three give
		// MIRROR_CORNER with that count, and none means pos is interior, giving MIRROR_NOT_FACE.
		for (var dir : Direction.values()) {
			if (!parent.contains(pos.m_121945_(dir))) outside.add(dir);
		}
		if (outside.isEmpty()) return fail(player, GLLang.ItemDebug.MIRROR_NOT_FACE.get());
		if (outside.size() > 1) return fail(player, GLLang.ItemDebug.MIRROR_CORNER.get(outside.size()));
		var direction = outside.get(0);
		// The parent jigsaw is the first cell outside the face and the child jigsaw the next one,
		// so the pair sits back to back and the child piece is looked up at the second cell.
		var parentJigsaw = pos.m_121945_(direction);
		var childJigsaw = parentJigsaw.m_121945_(direction);

		// 2. the neighbouring piece must exist and must not be part of the tree yet
		var child = StructureMirrorHelper.findPiece(level, childJigsaw);
		if (child == null) return fail(player, GLLang.ItemDebug.MIRROR_NO_CHILD.get(childJigsaw.m_123344_()));
		// Rejects a child whose block is already recorded and any jigsaw cell that falls inside a
		// recorded piece, so no piece enters the tree twice and pairs never overlap recorded
		// bounds.
		if (data.recorded(child.block()) >= 0 || data.pieceAt(childJigsaw) >= 0 || data.pieceAt(parentJigsaw) >= 0) {
			return fail(player, GLLang.ItemDebug.MIRROR_ALREADY.get());
		}

		// 3. the parent must be named and both jigsaw cells must be plain air
		var parentName = StructureMirrorHelper.nameAt(level, parent.block());
		// The parent's name is read from the world at its block, not from the entry; withName
		// below writes it back so the stored name matches the world.
		if (parentName == null) return fail(player, GLLang.ItemDebug.MIRROR_NO_PARENT_NAME.get(parent.block().m_123344_()));
		var blocked = checkFree(level, player, parentJigsaw, childJigsaw);
		if (blocked != null) return blocked;

		// 4. place the jigsaw pair and record the child
		if (!StructureMirrorHelper.applyPair(level, parentJigsaw, childJigsaw, parentName, child.name())) {
			return fail(player, GLLang.ItemDebug.MIRROR_PLACE_FAILED.get());
		}
		// withName and addChild each return new data, and the result replaces the stack's data in
		// one set.
		GLItems.STRUCTURE_MIRROR.set(stack, data.withName(parentIndex, parentName)
				.addChild(parentIndex, child.bound(), child.block(), parentJigsaw, childJigsaw, child.name()));
		player.m_213846_(GLLang.ItemDebug.MIRROR_LINKED.get(parentName.toString(), child.name().toString()));
		GensokyoLegacy.LOGGER.info("Structure mirror: linked {} (parent) -> {} (child), jigsaws {} -> {}",
				parentName, child.name(), parentJigsaw.m_123344_(),
				childJigsaw.m_123344_());
		return InteractionResult.SUCCESS;
	}

	/**
	 * Both jigsaw cells must be plain air. Returns the failure result, or null when both are free.
	 */
	private static InteractionResult checkFree(ServerLevel level, ServerPlayer player, BlockPos parentJigsaw, BlockPos childJigsaw) {
		// Parent is checked before child, so the first blocked cell is the one reported. The
		// f_50678_ and f_50677_ checks come first to give their own messages; the m_60795_ check
		// then rejects every other block.
		for (var pos : List.of(parentJigsaw, childJigsaw)) {
			var state = level.m_8055_(pos);
			if (state.m_60713_(Blocks.f_50678_)) {
				return fail(player, GLLang.ItemDebug.MIRROR_JIGSAW.get(pos.m_123344_()));
			}
			if (state.m_60713_(Blocks.f_50677_)) {
				return fail(player, GLLang.ItemDebug.MIRROR_STRUCTURE_BLOCK.get(pos.m_123344_()));
			}
			if (!state.m_60795_()) {
				return fail(player, GLLang.ItemDebug.MIRROR_NOT_AIR.get(pos.m_123344_()));
			}
		}
		return null;
	}

	// =================== print ===================

	private static void print(ServerLevel level, ServerPlayer player, StructureMirrorData data) {
		if (data == null || data.isEmpty()) {
			player.m_213846_(GLLang.ItemDebug.MIRROR_TREE_EMPTY.get());
			GensokyoLegacy.LOGGER.info("Structure mirror tree: <empty>");
			return;
		}
		// The header counts entries and links, then each described line goes to chat and the log.
		var lines = StructureMirrorHelper.describe(level, data);
		player.m_213846_(GLLang.ItemDebug.MIRROR_TREE.get(data.entries().size(), data.linkCount()));
		for (var line : lines) {
			player.m_213846_(Component.m_237113_(line));
		}
		GensokyoLegacy.LOGGER.info("Structure mirror tree ({} entries):\n{}", data.entries().size(),
				String.join("\n", lines));
	}

	// =================== repair ===================

	private static void repair(ServerLevel level, ServerPlayer player, ItemStack stack, StructureMirrorData data) {
		if (data == null || data.isEmpty()) {
			fail(player, GLLang.ItemDebug.MIRROR_NO_DATA.get());
			return;
		}
		// The repaired data is stored even when the report shows no changes.
		var report = StructureMirrorHelper.repair(level, data);
		GLItems.STRUCTURE_MIRROR.set(stack, report.data());
		for (var rename : report.renames()) {
			player.m_213846_(GLLang.ItemDebug.MIRROR_RENAMED.get(rename.index(), rename.from().toString(),
					rename.to().toString()).m_130940_(net.minecraft.ChatFormatting.GREEN));
		}
		for (var note : report.duplicates()) {
			player.m_213846_(GLLang.ItemDebug.MIRROR_DUPLICATE.get(note)
					.m_130940_(net.minecraft.ChatFormatting.RED));
		}
		// The short OK message appears only when nothing failed, was fixed, renamed or duplicated;
		// otherwise the summary is gold if any entry failed and green if not.
		if (report.failed() == 0 && report.fixed() == 0 && report.renames().isEmpty() && report.duplicates().isEmpty()) {
			player.m_213846_(GLLang.ItemDebug.MIRROR_REPAIR_OK.get(report.total()));
		} else {
			var color = report.failed() > 0 ? net.minecraft.ChatFormatting.GOLD : net.minecraft.ChatFormatting.GREEN;
			player.m_213846_(GLLang.ItemDebug.MIRROR_REPAIR_SUMMARY.get(report.total(),
					report.valid(), report.fixed(), report.failed()).m_130940_(color));
		}
		for (var line : report.log()) {
			player.m_213846_(Component.m_237113_(line));
		}
		// Renames are logged as lines such as "#2 a -> b", from each rename's index, from and to.
		var renameLines = new ArrayList<String>();
		for (var rename : report.renames()) {
			renameLines.add("#" + rename.index() + " " + rename.from() + " -> " + rename.to());
		}
		GensokyoLegacy.LOGGER.info("Structure mirror repair: {} entries, {} valid, {} fixed, {} failed, renamed [{}], duplicates [{}]\n{}",
				report.total(), report.valid(), report.fixed(), report.failed(),
				String.join(", ", renameLines), String.join("; ", report.duplicates()),
				String.join("\n", report.log()));
	}

	// =================== save all ===================

	private static InteractionResult saveAll(ServerLevel level, ServerPlayer player, StructureMirrorData data) {
		int saved = 0;
		var failed = new ArrayList<String>();
		// Each entry is saved on its own, so one failure does not stop the rest.
		for (int i = 0; i < data.entries().size(); i++) {
			var entry = data.entries().get(i);
			if (StructureMirrorHelper.save(level, entry.block())) {
				saved++;
			} else {
				var name = StructureMirrorHelper.nameAt(level, entry.block());
				// A failed piece is labelled with its index and its name in the world, or its
				// block coordinates when no name is found.
				failed.add("#" + i + " " + (name == null ? entry.block().m_123344_() : name));
			}
		}
		int total = data.entries().size();
		if (failed.isEmpty()) {
			player.m_213846_(GLLang.ItemDebug.MIRROR_SAVE_OK.get(saved));
		} else {
			player.m_213846_(GLLang.ItemDebug.MIRROR_SAVE_SUMMARY.get(saved, total)
					.m_130940_(net.minecraft.ChatFormatting.GOLD));
			for (var line : failed) {
				player.m_213846_(GLLang.ItemDebug.MIRROR_SAVE_FAILED.get(line)
						.m_130940_(net.minecraft.ChatFormatting.RED));
			}
		}
		GensokyoLegacy.LOGGER.info("Structure mirror save: {} of {} pieces saved{}", saved, total,
				failed.isEmpty() ? "" : ", failed: " + String.join(", ", failed));
		// SUCCESS is returned even when some pieces failed; the failures appear only in chat and
		// the log.
		return InteractionResult.SUCCESS;
	}

	// =================== delete ===================

	public static void delete(ServerLevel level, ServerPlayer player, ItemStack stack, BlockPos pos) {
		var data = GLItems.STRUCTURE_MIRROR.get(stack);
		if (data == null || data.isEmpty()) {
			fail(player, GLLang.ItemDebug.MIRROR_NO_DATA.get());
			return;
		}
		// pairAt returns -2 when pos matches more than one pair and another negative value when it
		// matches none.
		int index = data.pairAt(pos);
		if (index == -2) {
			fail(player, GLLang.ItemDebug.MIRROR_AMBIGUOUS.get());
			return;
		}
		if (index < 0) {
			fail(player, GLLang.ItemDebug.MIRROR_NOT_PAIR.get());
			return;
		}
		// Only a leaf may be removed, so deleting never cuts off a subtree; the message gives the
		// index and its child count.
		if (!data.isLeaf(index)) {
			fail(player, GLLang.ItemDebug.MIRROR_NOT_LEAF.get(index, data.childCount(index)));
			return;
		}
		// remove whichever jigsaws are still present and drop the entry from the tree
		removeJigsaw(level, data.entries().get(index).childJigsaw());
		// Either jigsaw position may be null, which removeJigsaw ignores.
		removeJigsaw(level, data.parentJigsaw(index));
		GLItems.STRUCTURE_MIRROR.set(stack, data.removeLeaf(index));
		player.m_213846_(GLLang.ItemDebug.MIRROR_DELETED.get(index));
		GensokyoLegacy.LOGGER.info("Structure mirror: removed pair and entry #{} at {}", index,
				pos.m_123344_());
	}

	private static void removeJigsaw(ServerLevel level, @Nullable BlockPos pos) {
		// The cell is cleared only while it still holds f_50678_, so anything placed there since
		// is left alone.
		if (pos != null && level.m_8055_(pos).m_60713_(Blocks.f_50678_)) {
			level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
		}
	}

	// =================== helpers ===================

	private static InteractionResult fail(ServerPlayer player, Component reason) {
		// The chat copy is red, while the log gets the plain string of the same reason.
		player.m_213846_(reason.m_6881_().m_130940_(net.minecraft.ChatFormatting.RED));
		GensokyoLegacy.LOGGER.info("Structure mirror: {}", reason.getString());
		return InteractionResult.FAIL;
	}

	@Override
	public void m_7373_(ItemStack stack, @Nullable Level level, java.util.List<Component> tooltip, TooltipFlag isAdvanced) {
		tooltip.add(GLLang.ItemDebug.MIRROR_USE_HINT.get());
		tooltip.add(GLLang.ItemDebug.MIRROR_LINK_HINT.get());
		tooltip.add(GLLang.ItemDebug.MIRROR_DELETE_HINT.get());
		tooltip.add(GLLang.ItemDebug.MIRROR_AIR_HINT.get());
		tooltip.add(GLLang.ItemDebug.MIRROR_SAVE_HINT.get());
		// Five fixed hint lines always show; the piece count is added only when the stack holds a
		// non-empty tree.
		var data = GLItems.STRUCTURE_MIRROR.get(stack);
		if (data != null && !data.isEmpty()) {
			tooltip.add(GLLang.ItemDebug.MIRROR_PIECES.get(data.entries().size()));
		}
	}

}
