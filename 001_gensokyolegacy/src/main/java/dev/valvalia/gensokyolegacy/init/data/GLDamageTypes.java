/*
 * Keeps the key of the mod's drowning damage type and turns it into a damage source for a given
 * target.
 */
package dev.valvalia.gensokyolegacy.init.data;

import dev.valvalia.gensokyolegacy.init.GensokyoLegacy;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.LivingEntity;

/**
 * The mod's damage types. They are data: each is read from data/gensokyolegacy/damage_type.
 */
public class GLDamageTypes {

	/**
	 * The extra damage of the Drowning effect.
	 */
	public static final ResourceKey<DamageType> DROWNING = ResourceKey.m_135785_(Registries.DAMAGE_TYPE, GensokyoLegacy.loc("drowning"));

	/**
	 * Resolves the type through the target's level registries on each call, and lookupOrThrow
	 * throws if that registry is absent. The one-argument DamageSource has no attacker or direct
	 * entity.
	 */
	public static DamageSource drowning(LivingEntity target) {
		return new DamageSource(target.m_9236_().m_9598_().lookupOrThrow(Registries.DAMAGE_TYPE).m_255043_(DROWNING));
	}

}
