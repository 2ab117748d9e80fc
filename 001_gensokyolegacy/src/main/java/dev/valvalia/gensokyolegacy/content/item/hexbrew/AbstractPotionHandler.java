/*
 * Gives a brew handler potion-like drink and splash behaviour from the PotionData that its
 * defaultPotion returns. Both hooks do nothing on the client. Implementers still decide
 * isDrinkable, which this interface makes abstract again over HexBrewHandler's default.
 */
package dev.valvalia.gensokyolegacy.content.item.hexbrew;

import dev.valvalia.gensokyolegacy.util.PotionData;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

/**
 * A brew that works like a potion: drunk, it gives its effects; thrown, it splashes them on the
 * living things within 4 blocks, shortened with distance as a splash potion does.
 */
public interface AbstractPotionHandler extends HexBrewHandler {

	double SPLASH_RANGE = 4;

	boolean isDrinkable();

	PotionData defaultPotion();

	@Override
	default void onDrink(Level level, LivingEntity drinker, ItemStack stack) {
		if (level.isClientSide()) return;
		for (MobEffectInstance ins : defaultPotion().getAllEffects())
			drinker.addEffect(new MobEffectInstance(ins));
	}

	@Override
	default void onHit(Level level, Vec3 pos, @Nullable Entity thrower, ItemStack stack) {
		if (level.isClientSide()) return;
		// The box is a cube reaching 4 blocks each way; the distance check below narrows it to a
		// sphere.
		var box = new AABB(pos, pos).inflate(SPLASH_RANGE);
		for (LivingEntity e : level.getEntitiesOfClass(LivingEntity.class, box, en -> true)) {
			double dist = Math.sqrt(e.distanceToSqr(pos));
			if (dist >= SPLASH_RANGE) continue;
			// At the centre the full duration, falling to none at the edge.
			double scale = 1 - dist / SPLASH_RANGE;
			for (MobEffectInstance ins : defaultPotion().getAllEffects()) {
				// Rounded to the nearest tick: at distance 1, a 600-tick effect gets 0.75 × 600 =
				// 450 ticks.
				int duration = (int) (scale * ins.getDuration() + 0.5);
				// Short leftovers are dropped: a 100-tick effect at distance 3.3 scales by 0.175
				// to 18 ticks and is skipped. Amplifier, ambient and visible flags carry over,
				// with the thrower passed as the source.
				if (duration > 20)
					e.addEffect(new MobEffectInstance(ins.getEffect(), duration, ins.getAmplifier(), ins.isAmbient(), ins.isVisible()), thrower);
			}
		}
	}

}
