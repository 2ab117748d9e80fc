package dev.valvalia.gensokyolegacy.content.entity.youkai.impl;

import dev.valvalia.gensokyolegacy.content.entity.youkai.YoukaiEntity;

import net.minecraft.core.particles.ItemParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

/**
 * Eating state: a synced item/duration pair drives the chew countdown and crumb particles.
 * Holders call {@link #startEating}, {@link #crumbs()} on the client and {@link #tickEating} every server tick.
 */
public interface YoukaiEating extends YoukaiBaseImpl {

	/** Crumb cadence, in eat-ticks. */
	int CRUMB_EVERY = 4;
	/**
	 * Particles spawned per burst.
	 */
	int CRUMBS = 5;

	/** Hold {@code food} and chew it for {@code ticks}, synced to the client. */
	default void startEating(ItemStack food, int ticks) {
		m_20088_().m_135381_(YoukaiEntity.DATA_EAT_ITEM, food);
		m_20088_().m_135381_(YoukaiEntity.DATA_EAT_TICKS, ticks);
	}

	/** Drop the held item and stop chewing. */
	default void stopEating() {
		int left = getEatTicks();
		m_20088_().m_135381_(YoukaiEntity.DATA_EAT_ITEM, ItemStack.f_41583_);
		m_20088_().m_135381_(YoukaiEntity.DATA_EAT_TICKS, 0);
		// Releases the chew pose only when a chew was still running, so stopping while idle
		// broadcasts nothing.
		if (left > 0) releaseChewPose();
	}

	default ItemStack getEatItem() {
		return m_20088_().m_135370_(YoukaiEntity.DATA_EAT_ITEM);
	}

	default int getEatTicks() {
		return m_20088_().m_135370_(YoukaiEntity.DATA_EAT_TICKS);
	}

	/** Server-side: count down a chew, releasing the chew pose when it runs out. */
	default void tickEating() {
		int left = getEatTicks();
		if (left > 0) {
			m_20088_().m_135381_(YoukaiEntity.DATA_EAT_TICKS, left - 1);
			// left == 1 means the counter reaches 0 now, so the pose is released exactly once per
			// chew.
			if (left == 1) releaseChewPose();
		}
	}

	/** The chew ran out: stop the chew animation on animated youkai. */
	default void releaseChewPose() {
		if (asYoukai() instanceof GeoYoukaiAnim anim) anim.broadcastStopAnim();
	}

	/**
	 * Spawn crumb particles near the mouth, every {@link #CRUMB_EVERY} ticks while chewing.
	 */
	default void crumbs() {
		int left = getEatTicks();
		// Client only. With a 20-tick chew, bursts fall at 20, 16, 12, 8 and 4, five particles
		// each; 0 never spawns.
		if (!asYoukai().m_9236_().m_5776_() || left <= 0 || left % CRUMB_EVERY != 0) return;
		ItemStack food = getEatItem();
		if (food.m_41619_()) return;
		for (int i = 0; i < CRUMBS; i++) crumb(food);
	}

	default void crumb(ItemStack food) {
		YoukaiEntity self = asYoukai();
		RandomSource random = self.m_217043_();
		// 0.017453292 converts degrees to radians; the offset (0.6 forward, 0.5 to 0.7 down) is
		// turned by pitch, then yaw, and added to the eye position.
		Vec3 out = new Vec3((random.m_188501_() - 0.5F) * 0.2F, -random.m_188501_() * 0.2 - 0.5, 0.6).m_82496_(-self.m_146909_() * 0.017453292F).m_82524_(-self.m_146908_() * 0.017453292F).m_82549_(self.m_146892_());
		Vec3 vel = new Vec3((random.m_188501_() - 0.5F) * 0.1, random.m_188501_() * 0.1 + 0.1, 0.0).m_82496_(-self.m_146909_() * 0.017453292F).m_82524_(-self.m_146908_() * 0.017453292F);
		// The extra 0.05 gives every crumb a small upward push on top of its random vertical
		// speed.
		self.m_9236_().m_7106_(new ItemParticleOption(ParticleTypes.f_123752_, food), out.f_82479_, out.f_82480_, out.f_82481_, vel.f_82479_, vel.f_82480_ + 0.05, vel.f_82481_);
	}

}
