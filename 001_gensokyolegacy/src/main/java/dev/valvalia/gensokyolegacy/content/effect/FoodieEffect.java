/*
 * Player-only effect that, on the server, converts one food point into saturation when f_19797_ is
 * a multiple of 20 and the food level is above 16.
 */
package dev.valvalia.gensokyolegacy.content.effect;

import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class FoodieEffect extends EmptyEffect {

	public FoodieEffect(MobEffectCategory cat, int color) {
		super(cat, color);

	}

	public void m_6742_(LivingEntity entity, int amplifier) {
		if (!(entity instanceof Player player)) return;
		if (player.m_9236_().m_5776_()) return;
		if (player.f_19797_ % 20 != 0) return;
		var food = player.m_36324_();
		int foodLv = food.m_38702_();
		float saturation = food.m_38722_();
		// while well fed, convert one food point into saturation each second
		if (foodLv <= 16 || saturation >= foodLv) return;
		var tgtFoodLv = foodLv - 1;
		// E.g. food 18 and saturation 5.0 become food 17 and saturation 6.0; the cap at the new
		// food level keeps saturation from ever exceeding food.
		var tgtSaturation = Math.min(saturation + 1, tgtFoodLv);
		// E.g. food 18 and saturation 17.5 give a target of 17, which is below the current value,
		// so no food is spent for nothing.
		if (tgtSaturation <= saturation) return;
		food.m_38705_(tgtFoodLv);
		food.m_38717_(tgtSaturation);
	}

	public boolean m_6584_(int duration, int amplifier) {
		return true;
	}
}
