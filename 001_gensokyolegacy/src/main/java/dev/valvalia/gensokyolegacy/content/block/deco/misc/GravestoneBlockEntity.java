/*
 * Plate-style block entity for the gravestone's bottom half that holds one offered food and runs a
 * timed summoning ritual. startRitual sets a 100-tick countdown, records the summoner and marks a
 * summon start in the chunk's data. tick counts down on both sides: the client only spawns
 * particles, while the server calls finish when the count reaches zero. finish picks a ghost
 * variant from the food, swaps the stack for a derived item or empty, spawns a stray ghost,
 * records the finish in the chunk data and fires the summon criterion for the summoner if they are
 * online. take, or the stack becoming empty, ends the ritual early.
 */
package dev.valvalia.gensokyolegacy.content.block.deco.misc;

import dev.valvalia.gensokyolegacy.content.attachment.misc.ChunkMiscDataAttachment;
import dev.valvalia.gensokyolegacy.content.block.functional.plate.PlateBlockEntity;
import dev.valvalia.gensokyolegacy.content.entity.dolls.ghost.GhostPowerHolder;
import dev.valvalia.gensokyolegacy.content.entity.dolls.ghost.GhostVariant;
import dev.valvalia.gensokyolegacy.content.entity.dolls.ghost.StrayGhostEntity;
import dev.valvalia.gensokyolegacy.init.registrate.GLCriteriaTriggers;
import dev.valvalia.gensokyolegacy.init.registrate.GLEntities;
import dev.valvalia.gensokyolegacy.init.registrate.block.GLFurniture;
import dev.valvalia.l2modularblock.impl.BlockEntityBlockMethodImpl;
import dev.valvalia.l2modularblock.tile_api.TickableBlockEntity;
import dev.valvalia.l2modularblock.type.BlockMethod;
import dev.valvalia.l2serial.serialization.SerialClass;

import java.util.UUID;

import net.minecraft.Util;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Half;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

@SerialClass
public class GravestoneBlockEntity extends PlateBlockEntity implements TickableBlockEntity {

	/**
	 * Ritual length in ticks, about five seconds at the usual 20 ticks per second.
	 */
	public static final int RITUAL_TICKS = 100;
	/**
	 * Lowest value an offering's two food values, multiplied together and doubled, may reach.
	 */
	public static final float MIN_SATURATION = 5f;

	public static final BlockMethod BE = new BlockEntityBlockMethodImpl<>(
			GLFurniture.GRAVESTONE_BE, GravestoneBlockEntity.class) {
		@Override
		@Nullable
		public GravestoneBlockEntity createTileEntity(BlockPos pos, BlockState state) {
			// The TOP half gets no block entity, so only the bottom half can store food.
			return state.m_61143_(GravestoneBlock.HALF) == Half.TOP ? null
					: super.createTileEntity(pos, state);
		}
	};

	@SerialClass.SerialField
	private int ritual;

	@SerialClass.SerialField
	private UUID summoner = Util.f_137441_;

	public GravestoneBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
		super(type, pos, state);
	}

	public boolean busy() {
		return ritual > 0;
	}

	public static boolean isOffering(@Nullable FoodProperties props) {
		if (props == null) return false;
		// Example: values 4 and 0.6 give 4 * 0.6 * 2 = 4.8, below 5, so the food is rejected; 6
		// and 0.6 give 7.2, which passes.
		float sat = props.m_38744_() * props.m_38745_() * 2f;
		if (sat < MIN_SATURATION) return false;
		for (var effect : props.m_38749_()) {
			// Any effect in the harmful category disqualifies the food, however filling it is.
			if (effect.getFirst().m_19544_().m_19483_() == MobEffectCategory.HARMFUL) {
				return false;
			}
		}
		return true;
	}

	public void startRitual(Player player) {
		ritual = RITUAL_TICKS;
		summoner = player.m_20148_();
		// The chunk's summon start is recorded only on a server level.
		if (f_58857_ instanceof ServerLevel sl) {
			var att = ChunkMiscDataAttachment.of(sl.m_46745_(m_58899_()));
			att.startSummon(sl.m_46467_());
		}
		// Syncs the new countdown so clients start their own countdown and particles.
		notifyTile();
	}

	public static boolean canSummon(ServerLevel level, BlockPos pos) {
		var att = ChunkMiscDataAttachment.of(level.m_46745_(pos));
		return att.canSummon(level.m_46467_());
	}

	@Override
	public void take(Player player) {
		// Clears the ritual before super.take, so the stack change during the take finds the
		// entity idle.
		ritual = 0;
		summoner = Util.f_137441_;
		super.take(player);
	}

	private void halt() {
		if (ritual <= 0) return;
		ritual = 0;
		notifyTile();
	}

	@Override
	public void tick() {
		// An idle entity, or one not in a level, does nothing.
		if (ritual <= 0 || f_58857_ == null) return;
		// If the stack was emptied some other way, the ritual stops; halt notifies only if a
		// ritual was running.
		if (stack.m_41619_()) {
			halt();
			return;
		}
		// The client counts down only to drive particles and never calls finish.
		if (f_58857_.f_46443_) {
			ritual--;
			spawnParticle();
			return;
		}
		ritual--;
		// The server finishes exactly when the count reaches 0, RITUAL_TICKS ticks after
		// startRitual.
		if (ritual > 0) return;
		finish();
	}

	private void spawnParticle() {
		if (f_58857_ == null) return;
		// Particles spawn only on even game times, i.e. every other tick.
		if (f_58857_.m_46467_() % 2 != 0) return;
		var random = f_58857_.m_213780_();
		var centre = m_58899_().m_252807_().m_82520_(0, 1, 0);
		// A random unit direction from three Gaussian samples; the particle spawns 0.4 out from a
		// point one block above the centre and drifts inward at 0.05.
		var dir = new Vec3(random.m_188583_(), random.m_188583_(), random.m_188583_()).m_82541_();
		var spawn = centre.m_82549_(dir.m_82490_(0.4));
		dir = dir.m_82490_(-0.05);
		f_58857_.m_7106_(ParticleTypes.f_123810_, spawn.f_82479_, spawn.f_82480_, spawn.f_82481_,
				dir.f_82479_, dir.f_82480_, dir.f_82481_);
	}

	private void finish() {
		var food = stack;
		if (food.m_41619_()) {
			notifyTile();
			return;
		}
		var props = food.m_41720_().m_41473_();
		// An item with no food properties yields CURIOS without a roll.
		var variant = props == null ? GhostVariant.CURIOS : roll(props, f_58857_.m_213780_());
		var convert = food.m_41720_().m_41469_();
		// A stack is kept only when the item has food properties and a derived item exists;
		// otherwise the plate is emptied.
		stack = props != null && convert != null ? new ItemStack(convert) : ItemStack.f_41583_;
		// Syncs the stack change before the ghost is spawned.
		notifyTile();
		if (f_58857_ instanceof ServerLevel sl) {
			summon(sl, variant);
			// The summoner is looked up among online players; if they are offline, no criterion
			// fires, but the UUID is still cleared.
			var sp = sl.m_7654_().m_6846_().m_11259_(summoner);
			if (sp != null) {
				GLCriteriaTriggers.GRAVESTONE_SUMMON.get().m_222618_(sp);
			}
			summoner = Util.f_137441_;
		}
	}

	private void summon(ServerLevel level, GhostVariant variant) {
		var pos = m_58899_();
		var ghost = new StrayGhostEntity(GLEntities.STRAY_GHOST.get(), level);
		ghost.m_7678_(pos.m_123341_() + 0.5, pos.m_123342_() + 1, pos.m_123343_() + 0.5,
				level.f_46441_.m_188501_() * 360f, 0);
		ghost.setVariant(variant);
		ghost.setPower(GhostPowerHolder.wildPower(level.m_213780_()));
		ghost.m_21530_();
		level.m_7967_(ghost);
		var att = ChunkMiscDataAttachment.of(level.m_46745_(pos));
		att.finishSummon(level.m_46467_());
		level.m_8767_(ParticleTypes.f_123810_,
				pos.m_123341_() + 0.5, pos.m_123342_() + 1.0, pos.m_123343_() + 0.5,
				24, 0.4, 0.6, 0.4, 0.02);
	}

	private static GhostVariant roll(FoodProperties props, RandomSource random) {
		// Weights out of 100: the first food value times 5 for FOODIE and 10 per counted effect
		// for LIVELY. Example: 6 and one effect give 30 and 10, so a pick of 0-29 gives FOODIE,
		// 30-39 gives LIVELY and 40-99 gives CURIOS. Above 100 in total, e.g. 100 + 20 = 120,
		// CURIOS cannot occur and random(120) < 100 picks FOODIE.
		int foodie = props.m_38744_() * 5;
		int lively = beneficialEffects(props) * 10;
		int total = foodie + lively;
		if (total > 100) {
			return random.m_188503_(total) < foodie ? GhostVariant.FOODIE : GhostVariant.LIVELY;
		}
		int pick = random.m_188503_(100);
		if (pick < foodie) return GhostVariant.FOODIE;
		if (pick < total) return GhostVariant.LIVELY;
		return GhostVariant.CURIOS;
	}

	/**
	 * Counts the food's effect entries whose effect passes this boolean check; each one adds 10 to
	 * the LIVELY weight in roll.
	 */
	private static int beneficialEffects(FoodProperties props) {
		int count = 0;
		for (var effect : props.m_38749_()) {
			if (effect.getFirst().m_19544_().m_19486_()) count++;
		}
		return count;
	}

}
