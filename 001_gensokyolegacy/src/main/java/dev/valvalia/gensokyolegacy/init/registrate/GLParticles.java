/*
 * Registers four simple particle types on the shared REG holder. As in the other registries here,
 * calling the empty register() loads the class and so performs the registrations.
 */
package dev.valvalia.gensokyolegacy.init.registrate;

import dev.valvalia.gensokyolegacy.compat.l2lib.SR;
import dev.valvalia.gensokyolegacy.compat.l2lib.Val;
import dev.valvalia.gensokyolegacy.init.GensokyoLegacy;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.core.registries.Registries;

public class GLParticles {

	private static final SR<ParticleType<?>> PT = SR.of(GensokyoLegacy.REG, Registries.PARTICLE_TYPE);

	/**
	 * The constructor flag is false for every type but SPEAR. In the vanilla SimpleParticleType
	 * that flag lets the particle ignore the client's particle limit.
	 */
	public static final Val<SimpleParticleType> BLACK_SMOKE = PT.reg("black_smoke", () -> new SimpleParticleType(false));
	public static final Val<SimpleParticleType> SPEAR = PT.reg("spear", () -> new SimpleParticleType(true));
	public static final Val<SimpleParticleType> PINK_BUTTERFLY_TRAIL = PT.reg("pink_butterfly_trail", () -> new SimpleParticleType(false));
	public static final Val<SimpleParticleType> PURPLE_BUTTERFLY_TRAIL = PT.reg("purple_butterfly_trail", () -> new SimpleParticleType(false));

	public static void register() {

	}

}
