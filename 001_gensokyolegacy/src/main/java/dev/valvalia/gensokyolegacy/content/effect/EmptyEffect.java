/*
 * MobEffect that carries only a category and a color; other effects here extend it.
 */
package dev.valvalia.gensokyolegacy.content.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class EmptyEffect extends MobEffect {

	public EmptyEffect(MobEffectCategory cat, int color) {
		super(cat, color);
	}

}
