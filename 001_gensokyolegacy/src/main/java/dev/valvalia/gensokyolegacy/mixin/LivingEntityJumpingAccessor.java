package dev.valvalia.gensokyolegacy.mixin;

import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Accessor mixins must be interfaces; the mod-id prefix on the method avoids name clashes with
 * other mods' accessors on LivingEntity.
 */
@Mixin(net.minecraft.world.entity.LivingEntity.class)
public interface LivingEntityJumpingAccessor {

	/**
	 * Basically just access field for reading the value of {@link LivingEntity#jumping}.
	 * The method name is prefixed with the mod id.
	 */
	@Accessor("jumping")
	boolean gensokyolegacy$isJumping();

}
