/*
 * Retaliation effect that answers a hit on its bearer with a ring of 16 star bullets from the
 * owner, at most once per 10-tick window. spawnDanmaku centers the ring at the victim's mid-height
 * and uses m_20205_ as the distance from that center. spawnStars is static and works with any
 * level, owner and center.
 */
package dev.valvalia.gensokyolegacy.content.effect;

import dev.valvalia.danmakuapi.content.entity.ItemBulletEntity;
import dev.valvalia.danmakuapi.init.registrate.DanmakuEntities;
import dev.valvalia.gensokyolegacy.init.registrate.GLItems;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class SparklingEffect extends DanmakuRetaliateEffect {

	private static final int COOLDOWN = 10;

	public SparklingEffect() {
		super(MobEffectCategory.HARMFUL, 0xfffff7ae, "gensokyolegacy:starlight", COOLDOWN);
	}

	@Override
	protected void spawnDanmaku(ServerLevel level, LivingEntity owner, LivingEntity victim) {
		spawnStars(level, owner, victim.m_20182_().m_82520_(0, victim.m_20206_() * 0.5, 0), victim.m_20205_());
	}

	public static void spawnStars(Level level, LivingEntity owner, Vec3 center, float dis) {
		double offset = owner.m_217043_().m_188500_();
		// ring of 16 stars flying outward, with a random angular offset
		for (int i = 0; i < 16; i++) {
			// E.g. with offset 0.5, star i sits at (i + 0.5)/16 of a turn, so the whole ring
			// shifts by up to one 22.5-degree gap.
			double angle = (i + offset) * Math.PI * 2 / 16;
			var vec = new Vec3(Math.cos(angle), 0, Math.sin(angle)).m_82541_().m_82490_(1);
			var start = center.m_82549_(vec.m_82490_(dis));
			// Each star gets its own random lifespan of 15 to 25 ticks, from a bound of 11.
			int lifespan = 15 + level.m_213780_().m_188503_(11);
			var star = new ItemBulletEntity(DanmakuEntities.ITEM_DANMAKU.get(), start.f_82479_, start.f_82480_, start.f_82481_, level);
			star.setOwner(owner);
			star.setItem(GLItems.STAR.asStack());
			// Each star starts dis away from center along its horizontal direction vector and
			// passes that vector to setup.
			star.setup(4, lifespan, false, false, vec);
			level.m_7967_(star);
		}
	}

}
