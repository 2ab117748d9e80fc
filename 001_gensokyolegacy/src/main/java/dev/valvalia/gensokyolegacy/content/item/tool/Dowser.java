/*
 * Dowsing rod that finds loot containers around the player and points toward their tower. On use,
 * the server collects the positions of loot-table containers within RANGE chunks of the player's
 * chunk, covering both block entities and container minecarts. It sends them in DowserToClient to
 * DowserRenderer on that player's client. It then draws particle lines toward the tower stored for
 * the player in IndexStorage, spends durability and sets a cooldown. The DOWSER_HALF component
 * marks a stack as a LEFT or RIGHT half.
 */
package dev.valvalia.gensokyolegacy.content.item.tool;

import dev.valvalia.danmakuapi.content.entity.DanmakuHelper;
import dev.valvalia.gensokyolegacy.content.attachment.index.IndexStorage;
import dev.valvalia.gensokyolegacy.content.client.deco.DowserRenderer;
import dev.valvalia.gensokyolegacy.init.GensokyoLegacy;
import dev.valvalia.gensokyolegacy.init.data.GLLang;
import dev.valvalia.gensokyolegacy.init.registrate.GLItems;
import dev.valvalia.l2serial.network.RecordPacketBase;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.vehicle.AbstractMinecartContainer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

public class Dowser extends Item {

	/**
	 * Radius in chunks, so the search covers a 9 by 9 chunk square centred on the player's chunk.
	 */
	public static final int RANGE = 4;

	public static final double TOWER_RAY_STEP = 1;

	/**
	 * On a server level a container counts only while its loot table field is set. On any other
	 * level, every randomizable container passes.
	 */
	public static boolean isValid(@Nullable BlockEntity be) {
		if (be instanceof RandomizableContainerBlockEntity e) {
			Level lv = be.m_58904_();
			if (lv instanceof ServerLevel) {
				return e.f_59605_ != null;
			}
			return true;
		}
		return false;
	}

	/**
	 * Container minecarts count only while they have a loot table.
	 */
	public static boolean isValid(Entity entity) {
		if (entity instanceof AbstractMinecartContainer e) {
			return e.m_214142_() != null;
		}
		return false;
	}

	public static LinkedHashSet<BlockPos> searchBlock(ServerLevel level, BlockPos pos, int r) {
		// Shifting right by 4 turns block coordinates into chunk coordinates, rounding down: x -17
		// gives chunk -2.
		ChunkPos cpos = new ChunkPos(pos.m_123341_() >> 4, pos.m_123343_() >> 4);
		LinkedHashSet<BlockPos> ans = new LinkedHashSet<>();
		for (int ix = -r; ix <= r; ix++)
			for (int iz = -r; iz <= r; iz++) {
				// Chunks that aren't currently loaded come back null and are skipped.
				LevelChunk chunk = level.m_7726_().m_7131_(cpos.f_45578_ + ix, cpos.f_45579_ + iz);
				if (chunk != null) {
					Map<BlockPos, BlockEntity> entities = chunk.m_62954_();
					for (var ent : entities.entrySet()) {
						// Keys are block positions. The LinkedHashSet keeps discovery order and
						// drops duplicates.
						if (isValid(ent.getValue())) ans.add(ent.getKey());
					}
				}
			}
		return ans;
	}

	public static LinkedHashSet<BlockPos> searchEntity(ServerLevel level, BlockPos pos, int r) {
		LinkedHashSet<BlockPos> ans = new LinkedHashSet<>();
		ChunkPos cpos = new ChunkPos(pos.m_123341_() >> 4, pos.m_123343_() >> 4);
		// Walks every entity in the level and keeps those whose chunk lies in the same square as
		// searchBlock. Each match is recorded by its block position.
		level.m_8583_().forEach(e -> {
			ChunkPos chunkPos = e.m_146902_();
			if (Math.abs(chunkPos.f_45578_ - cpos.f_45578_) > r || Math.abs(chunkPos.f_45579_ - cpos.f_45579_) > r) return;
			if (isValid(e)) ans.add(e.m_20183_());
		});
		return ans;
	}

	private static void castTowerRay(ServerPlayer player) {
		// Nothing is drawn when no tower is recorded, when the tower is carried, or when it is in
		// another dimension.
		var state = IndexStorage.get(player.m_284548_()).getTower(player.m_20148_());
		if (state == null) return;
		if (state.carried()) return;
		if (!state.dim().equals(player.m_284548_().m_46472_().m_135782_())) return;
		// Rays start at half the player's height.
		var from = player.m_20182_().m_82520_(0, player.m_20206_() / 2f, 0);
		var dir = Vec3.m_82512_(state.pos()).m_82546_(from);
		// up to 128
		double len = Math.min(dir.m_82553_(), 128);
		// Stops before normalizing a near-zero vector when the player stands at the tower centre.
		if (len < 0.0001) return;
		dir = dir.m_82541_();
		// two parallel particle lines on both sides of the direction, drawn up to 20 blocks
		var hor = DanmakuHelper.getOrientation(dir).rotateDegrees(90);
		// Points are placed every 0.5 block from 2 blocks behind to min(len, 20) ahead. For len 7
		// that is 18 points per line.
		for (double d = -2; d < Math.min(len, 20); d += 0.5) {
			var at = from.m_82549_(hor).m_82549_(dir.m_82490_(d));
			// Sent only to this player, with the force flag on, a count of 1 and zero spread.
			player.m_284548_().m_8624_(player, ParticleTypes.f_123744_, true, at.f_82479_, at.f_82480_, at.f_82481_, 1, 0, 0, 0, 0);
			at = from.m_82546_(hor).m_82549_(dir.m_82490_(d));
			player.m_284548_().m_8624_(player, ParticleTypes.f_123744_, true, at.f_82479_, at.f_82480_, at.f_82481_, 1, 0, 0, 0, 0);
		}
	}

	public Dowser(Properties props) {
		// 64 durability, spent one point per use outside creative.
		super(props.m_41503_(64));
	}

	public static ItemStack ofHalf(DowserHalf half) {
		// Returns a new whole Dowser stack with the given half set on it.
		return GLItems.DOWSER_HALF.set(GLItems.DOWSER.asStack(), half);
	}

	public static boolean isHalf(ItemStack stack) {
		return GLItems.DOWSER_HALF.has(stack);
	}

	public static float halfPredicate(ItemStack stack, @Nullable Level level, @Nullable LivingEntity entity, int seed) {
		var half = GLItems.DOWSER_HALF.get(stack);
		// Maps a whole stack to 0, LEFT to 1 and RIGHT to 2.
		return half == null ? 0 : half.ordinal() + 1;
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
		ItemStack stack = player.m_21120_(hand);
		if (player instanceof ServerPlayer sp) {
			BlockPos pos = player.m_20183_();
			// Block results come first and entity results are appended after them, with order kept
			// and duplicates dropped.
			LinkedHashSet<BlockPos> ans = searchBlock(sp.m_284548_(), pos, RANGE);
			ans.addAll(searchEntity(sp.m_284548_(), pos, RANGE));
			// The packet is sent even when nothing was found.
			GensokyoLegacy.HANDLER.toClientPlayer(new DowserToClient(ans), sp);
			castTowerRay(sp);

			if (!player.m_7500_()) {
				stack.m_41622_(1, player, e -> e.m_21190_(hand));
			}
			// A 20-tick cooldown, applied on the server only.
			player.m_36335_().m_41524_(this, 20);
		}
		return InteractionResultHolder.m_19090_(stack);
	}

	@Override
	public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> list, TooltipFlag flag) {
		list.add(GLLang.ItemLores.DOWSER_LORE.get());
	}

	/**
	 * Carries the found positions to the using player's client, where handle passes them to
	 * DowserRenderer.
	 */
	public record DowserToClient(LinkedHashSet<BlockPos> pos) implements RecordPacketBase {

		public void handle(Player player) {
			DowserPacketHandler.handle(player, pos);
		}

	}

	public static class DowserPacketHandler {

		public static void handle(Player player, Set<BlockPos> pos) {
			DowserRenderer.init(player, pos);
		}

	}

}
