/*
 * Effect that carries attribute modifiers only: +1 on ForgeMod entity reach and block reach, and
 * MULTIPLY_BASE 0.2 on Attributes.f_22279_.
 */
package dev.valvalia.gensokyolegacy.content.effect;

import dev.valvalia.l2library.util.math.MathHelper;

import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraftforge.common.ForgeMod;

public class NativeGodBlessEffect extends EmptyEffect {

	public NativeGodBlessEffect(MobEffectCategory cat, int color) {
		super(cat, color);
		// One UUID string serves all three modifiers; they differ only by attribute.
		String s = MathHelper.getUUIDFromString("gensokyolegacy:native_god_bless").toString();
		m_19472_(ForgeMod.ENTITY_REACH.get(), s, 1d, AttributeModifier.Operation.ADDITION);
		m_19472_(ForgeMod.BLOCK_REACH.get(), s, 1d, AttributeModifier.Operation.ADDITION);
		m_19472_(Attributes.f_22279_, s, 0.2f, AttributeModifier.Operation.MULTIPLY_BASE);
	}

}
