/*
 * A generic ticker that fires two fans of lasers and then two volleys of bullets. On tick 0 it
 * fixes a flattened forward direction and a centre point. Every tick after that it fires a red
 * laser and a blue laser, 45 degrees to either side of that fixed direction, each further out than
 * the last. At tick 20 it fires a red volley and at tick 40 a blue one. It ends once tick passes
 * 120.
 */
package dev.valvalia.gensokyolegacy.content.spell.part;

import dev.valvalia.danmakuapi.content.entity.DanmakuHelper;
import dev.valvalia.danmakuapi.content.spell.spellcard.CardHolder;
import dev.valvalia.danmakuapi.content.spell.spellcard.Ticker;
import dev.valvalia.danmakuapi.init.registrate.DanmakuItems;
import dev.valvalia.l2serial.serialization.marker.SerialClass;
import dev.valvalia.l2serial.serialization.marker.SerialField;

import net.minecraft.util.RandomSource;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.phys.Vec3;

@SerialClass
public class YoukariPartLaser<T> extends Ticker<T> {

	@SerialField
	private Vec3 pos, forward;

	@Override
	public boolean tick(CardHolder holder, T card) {
		if (this.tick == 0) {
			forward = holder.forward();
			// Halving the vertical part before renormalizing flattens the aim. For example, (0.6,
			// 0.8, 0) becomes (0.6, 0.4, 0), then about (0.83, 0.55, 0).
			forward = forward.multiply(1, 0.5, 1).normalize();
			pos = holder.center();
		}
		var ori = DanmakuHelper.getOrientation(forward);
		var r = holder.random();
		// The spawn offset grows by half a block per tick: 1 block at tick 0 and 6 blocks at tick
		// 10.
		addLaserBeams(holder, pos, ori.rotateDegrees(-45), 1 + 0.5 * this.tick, r.nextDouble(), DyeColor.RED);
		addLaserBeams(holder, pos, ori.rotateDegrees(45), 1 + 0.5 * this.tick, r.nextDouble(), DyeColor.BLUE);

		if (this.tick == 20) {
			shootGroup(holder, DyeColor.RED);
		}
		if (this.tick == 40) {
			shootGroup(holder, DyeColor.BLUE);
		}

		super.tick(holder, card);
		return this.tick > 120;
	}

	private void shootGroup(CardHolder holder, DyeColor color) {
		int n0 = 5;
		int n1 = 50;
		double speed = 1;
		double dv = 0.5;
		double dev1 = 30;
		int life = 60;
		int dl = 20;

		// The volleys use the holder's current facing, not the forward captured on tick 0.
		var forward = holder.forward();
		var rand = holder.random();
		var ori = DanmakuHelper.getOrientation(forward);
		for (int i = 0; i < n0; i++) {
			// The angular spread grows with the index. Bullet 0 flies straight ahead, and the last
			// BUBBLE (i = 4) may deviate up to ±24 degrees on each axis.
			double d0 = (rand.nextDouble() * 2 - 1) * dev1 * i / n0;
			double d1 = (rand.nextDouble() * 2 - 1) * dev1 * i / n0;
			// Speed falls along the volley: BUBBLE 4 gets 1 - 0.1 * 4 = 0.6, and MENTOS 49 gets 1
			// - 0.01 * 49 = 0.51.
			double sp = speed - dv / n0 * i;
			var vec = ori.rotateDegrees(d0, d1).scale(sp);
			// Lifetimes range from 60 to 79 ticks.
			int lf = life + rand.nextInt(dl);
			holder.shoot(holder.prepareDanmaku(lf, vec, DanmakuItems.Bullet.BUBBLE, color));
		}
		for (int i = 0; i < n1; i++) {
			double d0 = (rand.nextDouble() * 2 - 1) * dev1 * i / n1;
			double d1 = (rand.nextDouble() * 2 - 1) * dev1 * i / n1;
			double sp = speed - dv / n1 * i;
			var vec = ori.rotateDegrees(d0, d1).scale(sp);
			int lf = life + rand.nextInt(dl);
			holder.shoot(holder.prepareDanmaku(lf, vec, DanmakuItems.Bullet.MENTOS, color));
		}
	}

	private void addLaserBeams(CardHolder holder, Vec3 pos, Vec3 dir, double step, double r, DyeColor color) {
		var p = pos.add(dir.scale(step));
		// The random r in [0, 1) becomes an angle in [0, 2π) for the second rotation, so
		// successive beams of one colour differ from each other.
		var ori = DanmakuHelper.getOrientation(dir).rotate(Math.PI / 2, r * Math.PI * 2);
		holder.shoot(holder.prepareLaser(100, p, ori, 80, DanmakuItems.Laser.LASER, color));
	}

}
