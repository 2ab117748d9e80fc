package dev.valvalia.gensokyolegacy.content.entity.misc;

import dev.valvalia.gensokyolegacy.content.item.spiritual.SpiritualPower;
import dev.valvalia.gensokyolegacy.content.item.treasure.TreasureTowerData;
import dev.valvalia.gensokyolegacy.content.item.treasure.TreasureTowerManager;
import dev.valvalia.gensokyolegacy.init.data.GLLang;
import dev.valvalia.gensokyolegacy.init.registrate.GLEntities;
import dev.valvalia.gensokyolegacy.init.registrate.GLItems;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

/**
 * The Treasure Tower in flight. It flies out to a point in front of the owner, converts
 * the connected blocks around the targeted block into ores using the picked gems, then
 * flies back to the owner's hand and returns the item to its inventory slot. If the owner
 * becomes unavailable, the item is dropped and the entity removed.
 */
public class TreasureTowerEntity extends ThrowableItemProjectile {
	private static final double FLY_SPEED = 0.45;
	private static final double RETURN_SPEED = 0.6;
	/// Horizontal distance in front of the player where the tower stops to cast.
	private static final double OUT_FORWARD = 4;
	/// Height above the player's position where the tower stops to cast.
	private static final double OUT_UP = 2;
	private static final double MAX_OWNER_DIST = 32;
	/// Ticks spent casting before returning.
	private static final int CAST_TIME = 10;
	private static final double BEAM_STEP = 0.25;
	private static final double BEAM_SPREAD = 0.1;

	private enum Phase {OUT, CAST, RETURN}

	private static final SimpleParticleType PARTICLE = ParticleTypes.f_123748_;

	private Phase phase = Phase.OUT;
	private int castTicks;
	private Vec3 target = Vec3.ZERO;
	private BlockPos targetBlock = BlockPos.ZERO;
	private InteractionHand hand = InteractionHand.MAIN_HAND;
	private int slot;

	public TreasureTowerEntity(EntityType<? extends TreasureTowerEntity> type, Level level) {
		super(type, level);
		this.noPhysics = true;
	}

	public TreasureTowerEntity(Level level, Player owner) {
		super(GLEntities.TREASURE_TOWER.get(), owner, level);
		this.noPhysics = true;
	}

	/**
	 * Spawns a tower carrying the given stack that will cast at the given block and then
	 * return to the slot of the given hand.
	 */
	public static void launch(Level level, Player player, InteractionHand hand, ItemStack stack, BlockPos targetBlock) {
		TreasureTowerEntity ent = new TreasureTowerEntity(level, player);
		Vec3 flat = flatLook(player);
		ent.target = player.position().add(flat.scale(OUT_FORWARD)).add(0, OUT_UP, 0);
		ent.targetBlock = targetBlock;
		ent.hand = hand;
		// 40 is the player inventory index of the off-hand slot.
		ent.slot = hand == InteractionHand.MAIN_HAND ? player.getInventory().selected : 40;
		ent.setItem(stack);
		// Starts half a block in front of the eyes and a quarter block lower.
		ent.setPos(player.getEyePosition().add(player.getLookAngle().scale(0.5)).add(0, -0.25, 0));
		level.addFreshEntity(ent);
	}

	/**
	 * The gem stack used for a cast on the given block: off hand first, then main hand,
	 * then the inventory. Empty if no stack has an ore for the block.
	 */
	public static ItemStack pickGem(Player player, BlockState state, TreasureTowerData data) {
		ItemStack off = player.getOffhandItem();
		if (!off.isEmpty() && data.oreFor(state, off) != null)
			return off;
		ItemStack main = player.getMainHandItem();
		if (!main.isEmpty() && data.oreFor(state, main) != null)
			return main;
		for (ItemStack stack : player.getInventory().items)
			if (!stack.isEmpty() && data.oreFor(state, stack) != null)
				return stack;
		return ItemStack.EMPTY;
	}

	@Override
	protected Item getDefaultItem() {
		return GLItems.TREASURE_TOWER.get();
	}

	@Override
	public void tick() {
		// Only baseTick, so the projectile motion and collision of ThrowableItemProjectile never
		// run; moveTowards sets the position.
		this.baseTick();
		if (this.level().isClientSide || !(this.level() instanceof ServerLevel level)) return;
		// Any failed check returns the item by dropping it here, in any phase.
		if (!(getOwner() instanceof Player player) || player.isRemoved() || player.isDeadOrDying() || player.level() != level || player.distanceToSqr(this) > MAX_OWNER_DIST * MAX_OWNER_DIST) {
			dropAndDiscard();
			return;
		}
		switch (phase) {
			case OUT -> {
				// cast runs once, on arrival; the tower still casts and returns even if cast
				// changes nothing.
				if (moveTowards(target, FLY_SPEED)) {
					phase = Phase.CAST;
					castTicks = CAST_TIME;
					cast(level, player);
				}
			}
			case CAST -> {
				beam(level);
				if (--castTicks <= 0) {
					phase = Phase.RETURN;
				}
			}
			case RETURN -> {
				if (moveTowards(handPos(player), RETURN_SPEED)) {
					deliver(player);
				}
			}
		}
	}

	private boolean moveTowards(Vec3 to, double speed) {
		Vec3 delta = to.subtract(this.position());
		double len = delta.length();
		// Snaps onto the target when within one step, so it never overshoots: 0.3 blocks left at
		// speed 0.45 means arrival.
		if (len <= speed) {
			this.setPos(to.x, to.y, to.z);
			return true;
		}
		this.setPos(this.position().add(delta.scale(speed / len)));
		return false;
	}

	/**
	 * Converts the connected blocks into ores. Needs gems, a non-empty search result and
	 * 100 spiritual power; the power and, outside creative mode, one gem per block are
	 * consumed.
	 */
	private void cast(ServerLevel level, Player player) {
		TreasureTowerData data = TreasureTowerManager.get(level.getServer());
		ItemStack gems = pickGem(player, level.getBlockState(targetBlock), data);
		if (gems.isEmpty()) return;
		Item gem = gems.getItem();
		// Limited to the gem count, so at most one block per gem, also in creative mode.
		List<BlockPos> found = search(level, targetBlock, gem, data, gems.getCount());
		if (found.isEmpty()) return;
		ItemStack stack = getItem();
		// Checked after the search, so nothing is consumed without 100 power.
		if (SpiritualPower.get(stack) < 100) {
			player.displayClientMessage(GLLang.ItemTreasureTower.NEED_POWER.get(100), true);
			return;
		}
		if (!player.getAbilities().instabuild)
			gems.shrink(found.size());
		SpiritualPower.add(stack, -100);
		setItem(stack);
		for (BlockPos pos : found) {
			// The ore is looked up again per block; blocks without one are left unchanged.
			Block ore = data.oreFor(level.getBlockState(pos), gem);
			if (ore != null) level.setBlockAndUpdate(pos, ore.defaultBlockState());
		}
		beam(level);
		level.playSound(null, targetBlock, SoundEvents.f_144243_, SoundSource.BLOCKS, 1, 1.2f);
		player.awardStat(Stats.ITEM_USED.get(stack.getItem()));
		player.swing(hand);
	}

	private void deliver(Player player) {
		ItemStack stack = getItem();
		if (!stack.isEmpty()) {
			// Original slot first, then any free slot, then dropped at the player.
			if (player.getInventory().getItem(slot).isEmpty()) {
				player.getInventory().setItem(slot, stack);
			} else if (!player.getInventory().add(stack)) {
				player.drop(stack, false);
			}
		}
		this.discard();
	}

	private void dropAndDiscard() {
		ItemStack stack = getItem();
		if (!stack.isEmpty()) this.spawnAtLocation(stack);
		this.discard();
	}

	/**
	 * Breadth-first search over loaded, face-adjacent blocks that have an ore for the gem,
	 * starting at the given block and capped at the given limit.
	 */
	private static List<BlockPos> search(Level level, BlockPos from, Item gem, TreasureTowerData data, int limit) {
		List<BlockPos> ans = new ArrayList<>();
		// The start block must itself have an ore, otherwise the result is empty.
		if (data.oreFor(level.getBlockState(from), gem) == null) return ans;
		Set<BlockPos> seen = new HashSet<>();
		ArrayDeque<BlockPos> queue = new ArrayDeque<>();
		seen.add(from);
		queue.add(from);
		// Blocks are marked seen when queued, so each is queued once; the loop stops at limit
		// results.
		while (!queue.isEmpty() && ans.size() < limit) {
			BlockPos pos = queue.poll();
			ans.add(pos);
			for (Direction dir : Direction.values()) {
				BlockPos next = pos.relative(dir);
				// Blocks in unloaded chunks are never read.
				if (seen.contains(next) || !level.isLoaded(next)) continue;
				if (data.oreFor(level.getBlockState(next), gem) == null) continue;
				seen.add(next);
				queue.add(next);
			}
		}
		return ans;
	}

	private static Vec3 flatLook(Player player) {
		Vec3 look = player.getLookAngle();
		Vec3 flat = new Vec3(look.x, 0, look.z);
		return flat.lengthSqr() < 1e-6 ? Vec3.directionFromRotation(0, player.getYRot()) : flat.normalize();
	}

	/**
	 * Where the tower returns to: slightly in front of and below the player's eyes.
	 */
	private static Vec3 handPos(Player player) {
		return player.getEyePosition().add(player.getLookAngle().scale(0.6)).add(0, -0.35, 0);
	}

	private void beam(ServerLevel level) {
		Vec3 from = this.position().add(0, this.getBbHeight() * 0.5, 0);
		Vec3 to = Vec3.atCenterOf(targetBlock);
		// About 4 particles per block: 3 blocks give 12 steps and 13 particles, including both
		// ends.
		int steps = Math.max(1, (int) Math.ceil(from.distanceTo(to) / BEAM_STEP));
		var random = level.getRandom();
		for (int i = 0; i <= steps; i++) {
			Vec3 at = from.lerp(to, (double) i / steps);
			level.sendParticles(PARTICLE, at.x + spread(random), at.y + spread(random), at.z + spread(random), 1, 0, 0, 0, 0);
		}
	}

	private static double spread(RandomSource random) {
		// Random offset in [-0.1, 0.1) on each axis.
		return (random.nextDouble() * 2 - 1) * BEAM_SPREAD;
	}

	@Override
	public boolean canChangeDimensions() {
		return false;
	}

	@Override
	public void addAdditionalSaveData(CompoundTag tag) {
		super.addAdditionalSaveData(tag);
		// Saved by ordinal, so reordering Phase or InteractionHand changes what stored values
		// mean.
		tag.putByte("Phase", (byte) phase.ordinal());
		tag.putInt("CastTicks", castTicks);
		tag.putDouble("TargetX", target.x);
		tag.putDouble("TargetY", target.y);
		tag.putDouble("TargetZ", target.z);
		tag.putLong("TargetBlock", targetBlock.asLong());
		tag.putByte("Hand", (byte) hand.ordinal());
		tag.putInt("Slot", slot);
	}

	@Override
	public void readAdditionalSaveData(CompoundTag tag) {
		super.readAdditionalSaveData(tag);
		// Out-of-range stored bytes are clamped to a valid constant instead of failing.
		phase = Phase.values()[Mth.clamp(tag.getByte("Phase"), 0, Phase.values().length - 1)];
		castTicks = tag.getInt("CastTicks");
		target = new Vec3(tag.getDouble("TargetX"), tag.getDouble("TargetY"), tag.getDouble("TargetZ"));
		targetBlock = BlockPos.of(tag.getLong("TargetBlock"));
		hand = InteractionHand.values()[Mth.clamp(tag.getByte("Hand"), 0, InteractionHand.values().length - 1)];
		slot = tag.getInt("Slot");
	}

}
