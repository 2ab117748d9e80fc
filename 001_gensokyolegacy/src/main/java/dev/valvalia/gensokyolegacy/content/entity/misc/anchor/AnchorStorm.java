package dev.valvalia.gensokyolegacy.content.entity.misc.anchor;

import dev.valvalia.danmakuapi.content.entity.ItemBulletEntity;
import dev.valvalia.danmakuapi.content.spell.mover.RectMover;
import dev.valvalia.danmakuapi.init.registrate.DanmakuEntities;
import dev.valvalia.fastprojectileapi.collision.EntityStorageHelper;
import dev.valvalia.gensokyolegacy.init.data.GLModConfig;
import dev.valvalia.gensokyolegacy.init.registrate.GLItems;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

/**
 * The anchor's storm: a trail of droplets, the burst on impact and the area
 * damage around it. Droplets are spawned as danmaku with a rect mover.
 */
public final class AnchorStorm {

	/** Hard cap on droplets one anchor may shed. */
	private static final int MAX_TRAIL = 160;

	private static final double BURST_SPEED = 0.7;
	private static final int TRAIL_LIFE = 40;
	private static final double AREA_RADIUS = 6;
	private static final float AREA_DAMAGE = 12;
	/** Light downward acceleration for the droplets. */
	private static final Vec3 GRAVITY = new Vec3(0, -0.05, 0);
	/** How many blocks below the point are searched for a supporting block. */
	private static final int SMASH_SEARCH = 4;

	private AnchorStorm() {
	}

	/** Sheds one droplet if the storm is enabled and the anchor is still under the cap. */
	public static int shedTrail(Entity self, Entity owner, int spent) {
		// Returns `spent` unchanged when capped or disabled, so the caller's counter stops at
		// MAX_TRAIL (160) and no droplet is made.
		if (spent >= MAX_TRAIL || !stormDanmaku()) {
			return spent;
		}
		RandomSource r = self.m_9236_().f_46441_;
		// Three random components scaled by 0.02, so trail droplets drift far slower than burst
		// droplets at BURST_SPEED 0.7.
		Vec3 vec = new Vec3(r.m_188583_(), r.m_188583_(), r.m_188583_()).m_82490_(0.02);
		// The random term staggers lifetimes so the trail droplets don't all expire on the same
		// tick.
		spawn(self, owner, vec, TRAIL_LIFE + r.m_188503_(11));
		return spent + 1;
	}

	/**
	 * Area damage always applies; the droplet burst only when the config enables storm danmaku.
	 */
	public static void impact(Entity self, Entity owner) {
		areaDamage(self, owner);
		if (stormDanmaku()) {
			burst(self, owner);
		}
	}

	private static void areaDamage(Entity self, Entity owner) {
		areaDamage(self, owner, self.m_20182_(), AREA_RADIUS, AREA_DAMAGE);
	}

	/** Area damage around a point, dealt by the anchor on behalf of its owner. */
	public static void areaDamage(Entity self, Entity owner, Vec3 at, double radius, float damage) {
		// Without an owner no damage source is built and nothing is hurt.
		if (owner == null) return;
		hurtArea(self.m_9236_(), owner, self.m_269291_().m_269390_(self, owner),
				at, radius, damage);
	}

	/** The melee hit: damage scaled by the attack charge to everything in range,
	 *  then the smash effect at the point. */
	public static void melee(Player player, Vec3 at, double radius) {
		float scale = player.m_36403_(0.5F);
		// With a charge of 1 this gives the full attribute value; with 0.5 it gives 0.2 + 0.25 *
		// 0.8 = 0.4 of it; with 0, 0.2 of it.
		float damage = (float) player.m_21133_(Attributes.f_22281_) * (0.2F + scale * scale * 0.8F);
		player.m_36334_();
		hurtArea(player.m_9236_(), player, player.m_269291_().m_269075_(player), at, radius, damage);
		smashAt(player.m_9236_(), at);
	}

	/** Smash sound at the block, plus its block-break particles when it is not air. */
	public static void smash(Level level, BlockPos pos) {
		playSmash(level, Vec3.m_82512_(pos));
		if (level instanceof ServerLevel sl) {
			BlockState state = level.m_8055_(pos);
			if (!state.m_60795_()) {
				// Level event 2001 plays the block-break effect for the state passed as data.
				sl.m_5898_(null, 2001, pos, Block.m_49956_(state));
			}
		}
	}

	/** {@link #smash} by point rather than block: the particles go on the first
	 *  solid block found below the point. */
	public static void smashAt(Level level, Vec3 at) {
		playSmash(level, at);
		BlockPos pos = supportBelow(level, at);
		// The sound plays on every side; particles only on the server, and only when a support
		// block was found.
		if (pos != null && level instanceof ServerLevel sl) {
			sl.m_5898_(null, 2001, pos, Block.m_49956_(level.m_8055_(pos)));
		}
	}

	private static void playSmash(Level level, Vec3 at) {
		level.m_6263_(null, at.f_82479_, at.f_82480_, at.f_82481_, SoundEvents.f_11668_, SoundSource.PLAYERS, 1, 1);
	}

	/** The nearest non-air block under the point, searching a few blocks down,
	 *  or `null` if none is found. */
	@Nullable
	private static BlockPos supportBelow(Level level, Vec3 at) {
		// The search starts one block below the block holding the point.
		BlockPos pos = BlockPos.m_274446_(at).m_7495_();
		// At most SMASH_SEARCH more steps down: with 4, the blocks 1 to 5 below the point's block
		// are tried.
		for (int i = 0; i < SMASH_SEARCH && level.m_8055_(pos).m_60795_(); i++) {
			pos = pos.m_7495_();
		}
		// Tested again because the loop also stops when the search runs out while still on air.
		return level.m_8055_(pos).m_60795_() ? null : pos;
	}

	/** Hurts every living thing within `radius` of `at`, except the owner and its allies. */
	private static void hurtArea(Level level, Entity owner, DamageSource source, Vec3 at, double radius, float damage) {
		// A cube of side 2 * radius for the entity query; the distance check below trims it to a
		// sphere.
		AABB box = new AABB(at.m_82492_(radius, radius, radius), at.m_82520_(radius, radius, radius));
		for (LivingEntity target : level.m_45976_(LivingEntity.class, box)) {
			if (target == owner || target.m_7307_(owner)) continue;
			// Squared distance against radius squared drops the cube's corners without taking a
			// square root.
			if (target.m_20182_().m_82557_(at) > radius * radius) continue;
			target.m_6469_(source, damage);
		}
	}

	private static void burst(Entity self, Entity owner) {
		self.m_9236_().m_6263_(null, self.m_20185_(), self.m_20186_(), self.m_20189_(),
				SoundEvents.f_11928_, SoundSource.PLAYERS, 1, 1);
		// Random spray biased along the anchor's direction of motion.
		Vec3 forward = self.m_20184_().m_82541_();
		// Zero motion normalizes to zero; straight up is used instead so the spray still has a
		// direction.
		if (forward.m_82556_() < 1e-6) forward = new Vec3(0, 1, 0);
		RandomSource r = self.m_9236_().f_46441_;
		// 300 droplets per burst, not counted against MAX_TRAIL.
		for (int i = 0; i < 300; i++) {
			Vec3 dir = new Vec3(r.m_188583_(), r.m_188583_(), r.m_188583_())
					.m_82549_(forward.m_82490_(1.2));
			// Guards the normalize below against a zero sum; that droplet then flies straight
			// forward.
			if (dir.m_82556_() < 1e-6) dir = forward;
			// Normalized then scaled, so every burst droplet leaves at exactly BURST_SPEED.
			spawn(self, owner, dir.m_82541_().m_82490_(BURST_SPEED), TRAIL_LIFE + r.m_188503_(11));
		}
	}

	private static void spawn(Entity self, Entity owner, Vec3 vec, int life) {
		// Only the server spawns; elsewhere this does nothing, though shedTrail still counts the
		// droplet.
		if (!(self.m_9236_() instanceof ServerLevel sl)) return;
		ItemStack stack = new ItemStack(GLItems.DROPLET.get());
		ItemBulletEntity danmaku = new ItemBulletEntity(DanmakuEntities.ITEM_DANMAKU.get(), 0, 0, 0, sl);
		// Droplets without an owner are still spawned, just unowned.
		if (owner != null) {
			danmaku.setOwner(owner);
		}
		danmaku.setItem(stack);
		danmaku.setup(1, life, false, false, vec);
		danmaku.m_146884_(self.m_20182_());
		// The mover starts at the same point and velocity as the bullet, with GRAVITY as its
		// acceleration.
		danmaku.mover = new RectMover(self.m_20182_(), vec, GRAVITY);
		EntityStorageHelper.fastAdd(sl, danmaku);
	}

	private static boolean stormDanmaku() {
		return GLModConfig.SERVER.anchorStormDanmaku.get();
	}
}
