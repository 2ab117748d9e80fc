/*
 * A burst of butterfly bullets fired in all directions from the caster. start adds a Scatter
 * ticker. On every tick until DURATION, it spawns 20 haunting butterflies at the holder's centre.
 * Each has a random direction and moves on a PolarMover in the plane given by that direction and
 * its orientation normal. Pink and blue alternate, and each colour spins the opposite way.
 */
package dev.valvalia.gensokyolegacy.content.spell.item;

import dev.valvalia.danmakuapi.content.entity.DanmakuHelper;
import dev.valvalia.danmakuapi.content.spell.item.ItemSpell;
import dev.valvalia.danmakuapi.content.spell.mover.PolarMover;
import dev.valvalia.danmakuapi.content.spell.spellcard.CardHolder;
import dev.valvalia.danmakuapi.content.spell.spellcard.Ticker;
import dev.valvalia.gensokyolegacy.content.entity.misc.ButterflyDanmakuBulletEntity;
import dev.valvalia.gensokyolegacy.content.item.ghost.ButterflyDanmakuItem;
import dev.valvalia.gensokyolegacy.init.registrate.GLEntities;
import dev.valvalia.gensokyolegacy.init.registrate.GLItems;
import dev.valvalia.l2serial.serialization.marker.SerialClass;

import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

@SerialClass
public class YuyukoScatterItemSpell extends ItemSpell {

	@Override
	public void start(LivingEntity player, @Nullable LivingEntity target) {
		super.start(player, target);
		this.addTicker(new Scatter());
	}

	@SerialClass
	public static class Scatter extends Ticker<YuyukoScatterItemSpell> {

		private static final int PER_TICK = 100;
		private static final int DURATION = 20;
		private static final int LIFE = 40;

		@Override
		public boolean tick(CardHolder holder, YuyukoScatterItemSpell card) {
			var origin = holder.center();
			var r = holder.random();
			for (int i = 0; i < 20; i++) {
				// The parity of tick + i picks the colour and also the spin sign below, so each
				// colour always turns the same way.
				ButterflyDanmakuItem item = (this.tick + i) % 2 == 0 ? GLItems.PINK_BUTTERFLY.get() : GLItems.BLUE_BUTTERFLY.get();
				var dir = randomDirection(r);
				var ori = DanmakuHelper.getOrientation(dir);
				var danmaku = new ButterflyDanmakuBulletEntity(GLEntities.BUTTERFLY_DANMAKU.get(), holder.self(), holder.self().level());
				danmaku.setHaunting(true);
				danmaku.setItem(new ItemStack(item));
				// nextInt(10) adds 0–9, giving lifetimes from 40 to 49 ticks.
				danmaku.setup(item.type.damage(), LIFE + r.nextInt(10), true, true, Vec3.ZERO);
				danmaku.setPos(origin);
				danmaku.mover = PolarMover.ofPlane(origin, dir, ori.normal())
						.radial(1 + r.nextDouble() * 2, .4, 0)
						.angular(0, .03 * ((this.tick + i) % 2 * 2 - 1), 0);
				holder.shoot(danmaku);
			}
			super.tick(holder, card);
			return this.tick >= DURATION;
		}

		private static Vec3 randomDirection(RandomSource random) {
			// Normalizing three independent Gaussians gives a direction spread evenly over the
			// sphere. The near-zero check falls back to straight up instead of normalizing a zero
			// vector.
			var vec = new Vec3(random.nextGaussian(), random.nextGaussian(), random.nextGaussian());
			return vec.lengthSqr() < 1.0E-6 ? new Vec3(0, 1, 0) : vec.normalize();
		}

	}

}
