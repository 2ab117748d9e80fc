/*
 * Registers the mod's mob effects through the shared Registrate instance, each wrapped as a
 * SimpleEntry so callers hold one handle type. Some effects get their constructor arguments here,
 * and the rest use their own no-argument constructors, so those keep their settings inside their
 * own classes. register() is empty; calling it loads the class so every field initializer runs.
 */
package dev.valvalia.gensokyolegacy.init.registrate;

import dev.valvalia.gensokyolegacy.compat.l2lib.SimpleEntry;
import dev.valvalia.gensokyolegacy.content.effect.DrowningEffect;
import dev.valvalia.gensokyolegacy.content.effect.EmptyEffect;
import dev.valvalia.gensokyolegacy.content.effect.FloatingEffect;
import dev.valvalia.gensokyolegacy.content.effect.FoodieEffect;
import dev.valvalia.gensokyolegacy.content.effect.HakureiBlessEffect;
import dev.valvalia.gensokyolegacy.content.effect.HauntingEffect;
import dev.valvalia.gensokyolegacy.content.effect.HyphaeInfectionEffect;
import dev.valvalia.gensokyolegacy.content.effect.MiasmaEffect;
import dev.valvalia.gensokyolegacy.content.effect.NativeGodBlessEffect;
import dev.valvalia.gensokyolegacy.content.effect.ShieldEffect;
import dev.valvalia.gensokyolegacy.content.effect.SparklingEffect;
import dev.valvalia.gensokyolegacy.content.effect.SpiritualEffect;
import dev.valvalia.gensokyolegacy.content.effect.StunEffect;
import dev.valvalia.gensokyolegacy.init.GensokyoLegacy;

import java.util.function.Supplier;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class GLEffects {

	/**
	 * BAKA and LIVELY are both EmptyEffect and differ only in the arguments passed here, so code
	 * reacting to either must compare against these entries, not the class.
	 */
	public static final SimpleEntry<MobEffect> BAKA = reg("baka", () -> new EmptyEffect(MobEffectCategory.NEUTRAL, 0xff8fd3fe));
	public static final SimpleEntry<MobEffect> FLOATING = reg("floating", () -> new FloatingEffect(MobEffectCategory.BENEFICIAL, 0xffe0f7ff));
	public static final SimpleEntry<MobEffect> FOODIE = reg("foodie", () -> new FoodieEffect(MobEffectCategory.BENEFICIAL, 0xffffb347));
	/**
	 * The method reference defers construction: the effect is built when the supplier is called,
	 * not while this field initializes.
	 */
	public static final SimpleEntry<MobEffect> HYPHAE_INFECTION = reg("hyphae_infection", HyphaeInfectionEffect::new);
	public static final SimpleEntry<MobEffect> LIVELY = reg("lively", () -> new EmptyEffect(MobEffectCategory.BENEFICIAL, 0xff7cfc00));
	public static final SimpleEntry<MobEffect> NATIVE_GOD_BLESS = reg("native_god_bless", () -> new NativeGodBlessEffect(MobEffectCategory.BENEFICIAL, 0xff6b8e23));
	public static final SimpleEntry<MobEffect> SHIELD = reg("shield", ShieldEffect::new);
	public static final SimpleEntry<MobEffect> HAKUREI_BLESS = reg("hakurei_bless", HakureiBlessEffect::new);
	public static final SimpleEntry<MobEffect> MIASMA = reg("miasma", MiasmaEffect::new);
	public static final SimpleEntry<MobEffect> SPARKLING = reg("sparkling", SparklingEffect::new);
	public static final SimpleEntry<MobEffect> HAUNTING = reg("haunting", HauntingEffect::new);
	public static final SimpleEntry<MobEffect> DROWNING = reg("drowning", DrowningEffect::new);
	public static final SimpleEntry<MobEffect> STUN = reg("stun", StunEffect::new);
	public static final SimpleEntry<MobEffect> SPIRITUAL = reg("spiritual", () -> new SpiritualEffect(MobEffectCategory.BENEFICIAL, 0xff55ffff));

	/**
	 * sup::get adapts the Supplier to the factory type effect() takes; register() yields the
	 * Registrate entry, which SimpleEntry.of wraps.
	 */
	private static SimpleEntry<MobEffect> reg(String id, Supplier<? extends MobEffect> sup) {
		return SimpleEntry.of(GensokyoLegacy.REGISTRATE.effect(id, sup::get).register());
	}

	/**
	 * Intentionally empty: calling it loads this class, which runs the static initializers above
	 * and so registers every effect.
	 */
	public static void register() {

	}

}
