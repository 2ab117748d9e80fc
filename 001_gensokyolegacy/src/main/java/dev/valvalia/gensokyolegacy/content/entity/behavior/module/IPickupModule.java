/*
 * Contract pairing a per-stack acceptance check with a callback that receives the item entity.
 */
package dev.valvalia.gensokyolegacy.content.entity.behavior.module;

import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;

public interface IPickupModule {

	boolean canPickup(ItemStack stack);

	void onPickup(ItemEntity entity);

}
