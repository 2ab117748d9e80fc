/*
 * Base for alchemy pot stage recipes, holding an optional fluid filter and leaving priority,
 * colour and consumed-item handling to subclasses. Its m_5818_ rejects a pot whose fluid is empty,
 * then accepts any fluid when inputFluid is empty, or otherwise only fluid that passes the filter.
 * Both item result methods return the fixed ItemStack.f_41583_, whatever the inventory holds.
 */
package dev.valvalia.gensokyolegacy.content.block.functional.alchemypot.stage;

import dev.valvalia.gensokyolegacy.compat.l2lib.FluidIngredient;
import dev.valvalia.gensokyolegacy.content.block.functional.alchemypot.AlchemyInv;
import dev.valvalia.l2library.serial.recipe.BaseRecipe;
import dev.valvalia.l2serial.serialization.SerialClass;

import java.util.List;

import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

@SerialClass
public abstract class AlchemyStageRecipe<T extends AlchemyStageRecipe<T>>
		extends BaseRecipe<T, AlchemyStageRecipe<?>, AlchemyInv> {

	@SerialClass.SerialField
	public FluidIngredient inputFluid = FluidIngredient.empty();

	public AlchemyStageRecipe(ResourceLocation id, RecType<T, AlchemyStageRecipe<?>, AlchemyInv> fac) {
		super(id, fac);
	}

	public abstract int getPriority();

	public abstract void removeConsumed(List<ItemStack> consumed);

	public abstract int getColor(AlchemyInv inv, RegistryAccess access);

	@Override
	public boolean m_8004_(int index, int count) {
		// Accepts every index and count without looking at either.
		return true;
	}

	@Override
	public boolean m_5818_(AlchemyInv inv, Level level) {
		if (inv.fluid().isEmpty()) {
			return false;
		}
		// The empty-filter test runs first, so test is never reached for an empty inputFluid.
		return inputFluid.isEmpty() || inputFluid.test(inv.fluid());
	}

	@Override
	public ItemStack m_5874_(AlchemyInv inv, RegistryAccess access) {
		return ItemStack.f_41583_;
	}

	@Override
	public ItemStack m_8043_(RegistryAccess access) {
		return ItemStack.f_41583_;
	}

}
