/*
 * Holds a structure's rooms and the nodes linking them, and finds routes between rooms as lists of
 * block positions. roomIndexOf gives the index of the first room whose bounding box contains a
 * position, and route takes such indices. route runs Dijkstra over rooms, using non-entry nodes as
 * edges between two rooms and pairs of entry nodes as transfers from one room to another. It then
 * walks the predecessor chain back and turns each step into waypoints.
 */
package dev.valvalia.gensokyolegacy.content.attachment.home.datamap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.core.BlockPos;

import org.jetbrains.annotations.Nullable;

/**
 * 结构内部数据，包含所有房间及它们之间的连通节点
 */
public record StructureInterior(ArrayList<InteriorRoom> rooms, ArrayList<InteriorNode> nodes) {

	/**
	 * A transfer between entries 32 blocks apart costs 3 + 32 / 16 = 5, so direct room edges at
	 * cost 1 are preferred.
	 */
	public static final double TRANSFER_BASE = 3, TRANSFER_WEIGHT = 16;

	public static StructureInterior empty() {
		return new StructureInterior(new ArrayList<>(), new ArrayList<>());
	}

	public boolean isEmpty() {
		return rooms.isEmpty();
	}

	public int roomIndexOf(BlockPos pos) {
		for (int i = 0; i < rooms.size(); i++) {
			if (rooms.get(i).bound().m_71051_(pos)) return i;
		}
		return -1;
	}

	/**
	 * Dijkstra最短路
	 * 相邻房间之间的边代价为1，经由入口转移的代价为 TRANSFER_BASE + 距离 / TRANSFER_WEIGHT
	 * <p>
	 * 无可用路径时返回空列表
	 */
	public List<BlockPos> route(int from, int to) {
		// The same room or an out-of-range index yields an empty list, so an empty result means
		// either already there or no route.
		if (from == to) return List.of();
		int n = rooms.size();
		if (from < 0 || to < 0 || from >= n || to >= n) return List.of();

		double[] dist = new double[n];
		boolean[] done = new boolean[n];
		int[] prevRoom = new int[n];
		Step[] prevStep = new Step[n];
		java.util.Arrays.fill(dist, Double.MAX_VALUE);
		java.util.Arrays.fill(prevRoom, -1);
		dist[from] = 0;

		for (int iter = 0; iter < n; iter++) {
			int cur = -1;
			for (int i = 0; i < n; i++) {
				// A linear scan picks the unfinished room with the smallest finite distance, which
				// is O(n) per iteration and O(n²) overall.
				if (!done[i] && dist[i] != Double.MAX_VALUE && (cur < 0 || dist[i] < dist[cur])) cur = i;
			}
			if (cur < 0) break;
			done[cur] = true;
			// Stops once the target is settled, because its distance is final.
			if (cur == to) break;

			for (InteriorNode edge : nodes) {
				if (edge.isEntry()) continue;
				// Non-entry nodes are undirected: whichever end is cur, the other end is the
				// neighbour.
				int next = edge.roomA() == cur ? edge.roomB() : edge.roomB() == cur ? edge.roomA() : -1;
				if (next < 0) continue;
				relax(dist, prevRoom, prevStep, cur, next, 1.0, new Step(edge, null, null));
			}

			for (InteriorNode exit : nodes) {
				if (!exit.isEntry() || exit.roomA() != cur) continue;
				for (InteriorNode entry : nodes) {
					// Entry nodes belong to roomA only, so leaving through any exit of cur may
					// arrive at any entry that lies in another room.
					if (!entry.isEntry() || entry.roomA() == cur) continue;
					double val = TRANSFER_BASE + Math.sqrt(exit.posA().m_123331_(entry.posA())) / TRANSFER_WEIGHT;
					relax(dist, prevRoom, prevStep, cur, entry.roomA(), val, new Step(null, exit, entry));
				}
			}
		}

		if (dist[to] == Double.MAX_VALUE) return List.of();

		ArrayList<Step> steps = new ArrayList<>();
		for (int r = to; r != from; r = prevRoom[r]) {
			steps.add(prevStep[r]);
		}
		Collections.reverse(steps);
		ArrayList<BlockPos> ans = new ArrayList<>();
		int side = from;
		for (Step step : steps) {
			if (step.edge() != null) {
				if (!appendNode(ans, step.edge(), side)) return List.of();
				side = step.edge().roomA() == side ? step.edge().roomB() : step.edge().roomA();
			} else {
				if (step.exit() == null || step.entry() == null || step.exit().roomA() != side) return List.of();
				ans.add(step.exit().posA());
				ans.add(step.entry().posA());
				side = step.entry().roomA();
			}
		}
		return side == to ? ans : List.of();
	}

	private static void relax(double[] dist, int[] prevRoom, Step[] prevStep, int cur, int next, double cost, Step step) {
		double cand = dist[cur] + cost;
		if (cand >= dist[next]) return;
		dist[next] = cand;
		prevRoom[next] = cur;
		prevStep[next] = step;
	}

	private static boolean appendNode(List<BlockPos> waypoints, InteriorNode edge, int side) {
		// Waypoints follow the side being entered from: posA then posB from roomA, and the reverse
		// from roomB.
		if (side == edge.roomA()) {
			waypoints.add(edge.posA());
			if (edge.isDual()) waypoints.add(edge.posB());
			return true;
		}
		if (side == edge.roomB()) {
			if (edge.isDual()) waypoints.add(edge.posB());
			waypoints.add(edge.posA());
			return true;
		}
		return false;
	}

	private record Step(@Nullable InteriorNode edge, @Nullable InteriorNode exit, @Nullable InteriorNode entry) {
	}

}
