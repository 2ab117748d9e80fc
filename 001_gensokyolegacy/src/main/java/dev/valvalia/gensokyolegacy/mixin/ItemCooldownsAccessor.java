/*
 * Gives the private tickCount field of ItemCooldowns a generated getter and setter; the
 * gensokyolegacy$ prefix keeps both from clashing with other members mixed into the same class.
 */
package dev.valvalia.gensokyolegacy.mixin;

import net.minecraft.world.item.ItemCooldowns;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * The tick counter cooldowns are measured against; moving it ahead runs every cooldown faster.
 */
@Mixin(ItemCooldowns.class)
public interface ItemCooldownsAccessor {

	@Accessor("tickCount")
	int gensokyolegacy$getTickCount();

	@Accessor("tickCount")
	void gensokyolegacy$setTickCount(int tickCount);

}
