package dev.valvalia.gensokyolegacy.content.item.debug;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.structure.BoundingBox;

import org.jetbrains.annotations.Nullable;

/**
 * Recorded tree of structure pieces. Each entry stores the bound and Save structure block of a piece, the index of its
 * parent entry (negative for roots) and the jigsaw connector cells linking it to that parent.
 */
public record StructureMirrorData(
		List<Entry> entries
) {
	public static final Codec<StructureMirrorData> CODEC = RecordCodecBuilder.create(i -> i.group(
			Entry.CODEC.listOf().fieldOf("entries").forGetter(StructureMirrorData::entries)
	).apply(i, StructureMirrorData::new));

	public StructureMirrorData {
		// Copying makes the list immutable; every edit below builds a new instance, so indices
		// read from an older instance keep pointing at the same entries there.
		entries = List.copyOf(entries);
	}

	public boolean isEmpty() {
		return entries.isEmpty();
	}

	/**
	 * Number of recorded links (entries that have a parent)
	 */
	public int linkCount() {
		int count = 0;
		for (Entry entry : entries) {
			// Any non-negative parent counts, even one past the end of the list.
			if (entry.parent() >= 0) count++;
		}
		return count;
	}

	/**
	 * Return the smallest recorded piece whose bound contains the position. This makes pieces nested inside a larger
	 * room get picked instead of the surrounding room.
	 */
	public int pieceAt(BlockPos pos) {
		// Stays -1 when no piece contains the position; on equal volumes the earlier entry wins
		// because the test is strict.
		int best = -1;
		long bestVolume = Long.MAX_VALUE;
		for (int i = 0; i < entries.size(); i++) {
			var entry = entries.get(i);
			if (!entry.contains(pos)) continue;
			long volume = entry.volume();
			if (volume < bestVolume) {
				bestVolume = volume;
				best = i;
			}
		}
		return best;
	}

	/**
	 * Index of the first entry whose structure block is at that position, or -1.
	 */
	public int recorded(BlockPos structureBlock) {
		for (int i = 0; i < entries.size(); i++) {
			if (entries.get(i).block().equals(structureBlock)) return i;
		}
		return -1;
	}

	/**
	 * A leaf has no recorded children
	 */
	public boolean isLeaf(int index) {
		return childCount(index) == 0;
	}

	/**
	 * Counts only exact matches, so -1 counts roots stored as -1 but not other negative parents.
	 */
	public int childCount(int index) {
		int count = 0;
		for (Entry entry : entries) {
			if (entry.parent() == index) count++;
		}
		return count;
	}

	public List<Integer> children(int index) {
		List<Integer> ans = new ArrayList<>();
		for (int i = 0; i < entries.size(); i++) {
			if (entries.get(i).parent() == index) ans.add(i);
		}
		return ans;
	}

	/**
	 * The connector on the parent side of this piece. New links have it directly. Otherwise it is derived from the child
	 * connector when exactly one neighbour of it lies inside the parent bound. Returns null if missing or ambiguous.
	 */
	@Nullable
	public BlockPos parentJigsaw(int index) {
		if (index < 0 || index >= entries.size()) return null;
		var entry = entries.get(index);
		if (entry.parentJigsaw() != null) return entry.parentJigsaw();
		if (entry.childJigsaw() == null || entry.parent() < 0 || entry.parent() >= entries.size()) return null;
		var parent = entries.get(entry.parent()).bound();
		BlockPos found = null;
		for (var dir : Direction.values()) {
			var candidate = entry.childJigsaw().m_121945_(dir);
			if (!parent.m_71051_(candidate)) continue;
			// A second neighbour inside the parent bound makes the parent side ambiguous.
			if (found != null) return null;
			found = candidate;
		}
		return found;
	}

	/**
	 * Which recorded edge uses this world connector. Old data may not persist the parent side, so either side of an edge
	 * is accepted. `-2` means the same connector was recorded for multiple pieces.
	 */
	public int pairAt(BlockPos pos) {
		int found = -1;
		for (int i = 0; i < entries.size(); i++) {
			var entry = entries.get(i);
			// Roots and entries without a child connector can never match.
			if (entry.parent() < 0 || entry.childJigsaw() == null) continue;
			boolean match = entry.childJigsaw().equals(pos);
			if (!match) {
				var parentJigsaw = parentJigsaw(i);
				match = parentJigsaw != null && parentJigsaw.equals(pos);
			}
			if (!match) continue;
			// Stops at the second match, so later entries are not checked.
			if (found >= 0) return -2;
			found = i;
		}
		return found;
	}

	public StructureMirrorData addChild(int parent, BoundingBox bound, BlockPos block, BlockPos parentJigsaw, BlockPos childJigsaw, ResourceLocation name) {
		var list = new ArrayList<>(entries);
		list.add(new Entry(bound, block, parent, parentJigsaw, childJigsaw, name));
		return new StructureMirrorData(list);
	}

	public StructureMirrorData withName(int index, ResourceLocation name) {
		var list = new ArrayList<>(entries);
		list.set(index, list.get(index).withName(name));
		return new StructureMirrorData(list);
	}

	/**
	 * Remove one leaf and shift only the parent indices after it. This preserves the order/indices of every subtree.
	 */
	public StructureMirrorData removeLeaf(int index) {
		// The index must be a leaf: children whose parent equals the index keep that value and
		// would then point at the next entry. The list must also be non-empty, because a capacity
		// of -1 throws.
		var list = new ArrayList<Entry>(entries.size() - 1);
		for (int i = 0; i < entries.size(); i++) {
			if (i == index) continue;
			var entry = entries.get(i);
			int parent = entry.parent();
			// Example: removing #2 turns parent 4 into 3 and leaves parent 1 unchanged.
			if (parent > index) parent--;
			list.add(new Entry(entry.bound(), entry.block(), parent, entry.parentJigsaw(), entry.childJigsaw(), entry.name()));
		}
		return new StructureMirrorData(list);
	}

	public record Entry(
			BoundingBox bound,
			BlockPos block,
			int parent,
			@Nullable BlockPos parentJigsaw,
			@Nullable BlockPos childJigsaw,
			@Nullable ResourceLocation name
	) {

		/**
		 * Optional fields that are absent on decode become null, so older data without connectors
		 * or names still loads.
		 */
		public static final Codec<Entry> CODEC = RecordCodecBuilder.create(i -> i.group(
				BoundingBox.f_162354_.fieldOf("bound").forGetter(Entry::bound),
				BlockPos.f_121852_.fieldOf("structure_block").forGetter(Entry::block),
				Codec.INT.fieldOf("parent").forGetter(Entry::parent),
				BlockPos.f_121852_.optionalFieldOf("parent_jigsaw").forGetter(e -> Optional.ofNullable(e.parentJigsaw())),
				BlockPos.f_121852_.optionalFieldOf("child_jigsaw").forGetter(e -> Optional.ofNullable(e.childJigsaw())),
				ResourceLocation.f_135803_.optionalFieldOf("name").forGetter(e -> Optional.ofNullable(e.name()))
		).apply(i, (bound, block, parent, parentJigsaw, childJigsaw, name) -> new Entry(
				bound, block, parent, parentJigsaw.orElse(null), childJigsaw.orElse(null), name.orElse(null))
		));

		public boolean contains(BlockPos pos) {
			// Bounds are inclusive on both ends of each axis.
			return pos.m_123341_() >= bound.m_162395_() && pos.m_123341_() <= bound.m_162399_()
					&& pos.m_123342_() >= bound.m_162396_() && pos.m_123342_() <= bound.m_162400_()
					&& pos.m_123343_() >= bound.m_162398_() && pos.m_123343_() <= bound.m_162401_();
		}

		public Entry withName(ResourceLocation name) {
			return new Entry(bound, block, parent, parentJigsaw, childJigsaw, name);
		}

		public Entry withParentJigsaw(BlockPos parentJigsaw) {
			return new Entry(bound, block, parent, parentJigsaw, childJigsaw, name);
		}

		public long volume() {
			// The +1 is needed because bounds are inclusive. The first factor is cast to long so
			// the product cannot overflow int. Example: 0..15 on every axis gives 16*16*16 = 4096.
			return (long) (bound.m_162399_() - bound.m_162395_() + 1) * (bound.m_162400_() - bound.m_162396_() + 1) * (bound.m_162401_() - bound.m_162398_() + 1);
		}

		@Nullable
		public BlockPos parentJigsaw() {
			return parentJigsaw;
		}

		@Nullable
		public BlockPos childJigsaw() {
			return childJigsaw;
		}

		@Nullable
		public ResourceLocation name() {
			return name;
		}

	}

}
