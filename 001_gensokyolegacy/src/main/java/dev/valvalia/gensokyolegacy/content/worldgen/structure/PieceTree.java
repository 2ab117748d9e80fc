/*
 * Built from a copy of the piece list. The constructor first links, in both directions, pieces
 * where a junction touches the other's box. It then labels rigid groups with a flood fill that
 * passes only through rigid pieces. The groups are fixed at build time. shiftRigidGroupToGround
 * moves the piece objects themselves, which stay shared with the caller because only the list is
 * copied. Later reads see the boxes as they stand after any shifts.
 */
package dev.valvalia.gensokyolegacy.content.worldgen.structure;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.PoolElementStructurePiece;
import net.minecraft.world.level.levelgen.structure.pools.JigsawJunction;
import net.minecraft.world.level.levelgen.structure.pools.StructurePoolElement;

/**
 * The pieces of a jigsaw layout, index 0 the root. Two pieces are joined where a junction of one
 * lies on or next to the other's box. Rigid pieces joined to each other form a rigid group that
 * moves as one; a terrain-matching piece is a flexible joint between the rigid pieces it touches.
 */
public final class PieceTree {

	private final List<PoolElementStructurePiece> pieces;
	private final List<Set<Integer>> links = new ArrayList<>();
	/** The smallest index of each piece's rigid group; a flexible piece is its own. */
	private final int[] root;

	private PieceTree(List<PoolElementStructurePiece> pieces) {
		this.pieces = pieces;
		// LinkedHashSet keeps link order stable and drops repeats when several junctions join the
		// same pair.
		for (int i = 0; i < pieces.size(); i++) links.add(new LinkedHashSet<>());
		for (int i = 0; i < pieces.size(); i++) {
			for (JigsawJunction j : pieces.get(i).m_72648_()) {
				for (int k = 0; k < pieces.size(); k++) {
					// Only x and z are compared, with one block of slack: for a box spanning x 0
					// to 4, a junction at x 5 touches and one at x 6 does not.
					if (k != i && touches(pieces.get(k).m_73547_(), j)) {
						links.get(i).add(k);
						links.get(k).add(i);
					}
				}
			}
		}
		root = new int[pieces.size()];
		for (int i = 0; i < root.length; i++) root[i] = i;
		// Indices rise, so each group's root is its smallest index.
		for (int i = 0; i < root.length; i++) {
			if (!isRigid(i) || root[i] != i) continue;
			List<Integer> todo = new ArrayList<>(List.of(i));
			while (!todo.isEmpty()) {
				int at = todo.remove(todo.size() - 1);
				for (int n : links.get(at)) {
					// Flexible pieces stop the fill. Rigid 0 linked to flexible 1, which links to
					// rigid 2, gives roots 0, 1 and 2, while a rigid 3 linked straight to 0 gets
					// root 0.
					if (isRigid(n) && root[n] == n && n != i) {
						root[n] = i;
						todo.add(n);
					}
				}
			}
		}
	}

	public static PieceTree build(List<PoolElementStructurePiece> pieces) {
		return new PieceTree(List.copyOf(pieces));
	}

	/** The template of a single-template element, or null for other elements. */
	@Nullable
	public static ResourceLocation templateId(StructurePoolElement element) {
		return element instanceof StructurePoolElement.Single single ? single.location() : null;
	}

	/** The y the piece stands on: its box bottom raised by its ground level delta. */
	public static int groundOf(PoolElementStructurePiece piece) {
		// Example: a box bottom of 64 with a delta of -1 gives 63.
		return piece.m_73547_().m_162396_() + piece.m_72647_();
	}

	private static boolean touches(BoundingBox box, JigsawJunction j) {
		return j.sourceX() >= box.m_162395_() - 1 && j.sourceX() <= box.m_162399_() + 1
				&& j.sourceZ() >= box.m_162398_() - 1 && j.sourceZ() <= box.m_162401_() + 1;
	}

	public PoolElementStructurePiece piece(int index) {
		return pieces.get(index);
	}

	public int size() {
		return pieces.size();
	}

	public boolean isRigid(int index) {
		return pieces.get(index).m_209918_().getProjection() == StructurePoolElement.Projection.RIGID;
	}

	public int groundOf(int index) {
		return groundOf(pieces.get(index));
	}

	public int rigidRootOf(int index) {
		return root[index];
	}

	/** Moves the rigid group of index up or down so that piece stands on groundY; returns the shift. */
	public int shiftRigidGroupToGround(int index, int groundY) {
		int delta = groundY - groundOf(index);
		if (delta == 0) return 0;
		for (int i = 0; i < pieces.size(); i++) {
			// A flexible index moves alone, while a rigid one takes its whole group. Example:
			// ground 70 and groundY 66 give a delta of -4, applied to every member.
			if (i == index || (isRigid(index) && isRigid(i) && root[i] == root[index])) pieces.get(i).move(0, delta, 0);
		}
		return delta;
	}

	/** For each flexible piece, the grounds of the rigid pieces it joins. */
	public Iterable<Set<Integer>> flexJointGrounds() {
		List<Set<Integer>> ans = new ArrayList<>();
		for (int i = 0; i < pieces.size(); i++) {
			if (isRigid(i)) continue;
			Set<Integer> grounds = new LinkedHashSet<>();
			// Grounds are deduplicated, so two rigid neighbours on 64 give {64}. A flexible piece
			// with no rigid neighbour gives an empty set, and the sets follow piece index order.
			for (int n : links.get(i)) if (isRigid(n)) grounds.add(groundOf(n));
			ans.add(grounds);
		}
		return ans;
	}

	/** The first piece placing the template, or -1. */
	public int findPiece(ResourceLocation template) {
		// Non-single elements give null, which never equals the template.
		for (int i = 0; i < pieces.size(); i++) if (template.equals(templateId(pieces.get(i).m_209918_()))) return i;
		return -1;
	}

	public BoundingBox unionBox() {
		// Needs at least one piece; the root's box seeds the union.
		BoundingBox ans = pieces.get(0).m_73547_();
		for (var p : pieces) {
			var b = p.m_73547_();
			ans = new BoundingBox(Math.min(ans.m_162395_(), b.m_162395_()), Math.min(ans.m_162396_(), b.m_162396_()),
					Math.min(ans.m_162398_(), b.m_162398_()), Math.max(ans.m_162399_(), b.m_162399_()),
					Math.max(ans.m_162400_(), b.m_162400_()), Math.max(ans.m_162401_(), b.m_162401_()));
		}
		return ans;
	}

}
