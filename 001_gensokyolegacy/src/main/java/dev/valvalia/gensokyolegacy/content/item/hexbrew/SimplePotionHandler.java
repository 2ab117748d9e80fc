/*
 * A potion handler whose one flag makes it either thrown or drunk, never both, with its potion
 * data built lazily. The two extra constructors wrap a potion holder, or a single effect with the
 * given duration and amplifier, in that lazy supplier.
 */
package dev.valvalia.gensokyolegacy.content.item.hexbrew;

import dev.valvalia.gensokyolegacy.util.PotionData;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraftforge.common.util.Lazy;

public record SimplePotionHandler(boolean throwable, Lazy<PotionData> potion) implements AbstractPotionHandler {

	public SimplePotionHandler(boolean throwable, Holder<Potion> potion) {
		this(throwable, Lazy.of(() -> PotionData.of(potion)));
	}

	public SimplePotionHandler(boolean throwable, Holder<MobEffect> eff, int dur, int amp) {
		this(throwable, Lazy.of(() -> PotionData.effects(List.of(new MobEffectInstance(eff.value(), dur, amp)))));
	}

	@Override
	public boolean isThrowable() {
		return throwable;
	}

	@Override
	public boolean isDrinkable() {
		return !throwable;
	}

	@Override
	public PotionData defaultPotion() {
		// The supplier runs on the first call and its result is reused afterwards, so the holder's
		// value is first read here rather than when the handler is constructed.
		return potion().get();
	}

}
