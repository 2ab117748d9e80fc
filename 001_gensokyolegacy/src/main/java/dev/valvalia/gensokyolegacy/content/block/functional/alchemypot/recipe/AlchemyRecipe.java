/*
 * Base of alchemy pot recipes. Subclasses supply the input ingredients, hints and output fluid,
 * while this class refuses to match when the pot's fluid is empty and provides a shared item
 * matcher. matchItems pairs each non-empty slot with the first remaining ingredient it fits. The
 * item-output methods return the empty stack because results are fluids.
 */
package dev.valvalia.gensokyolegacy.content.block.functional.alchemypot.recipe;

import dev.valvalia.gensokyolegacy.content.block.functional.alchemypot.AlchemyInv;
import dev.valvalia.l2library.serial.recipe.BaseRecipe;
import dev.valvalia.l2serial.serialization.SerialClass;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;
import net.minecraftforge.fluids.FluidStack;

/**
 * A recipe of the alchemy pot: it takes the pot's fluid and items, brews for time ticks and gives
 * a fluid. Item outputs are always empty.
 */
@SerialClass
public abstract class AlchemyRecipe<T extends AlchemyRecipe<T>> extends BaseRecipe<T, AlchemyRecipe<?>, AlchemyInv> {

	@SerialClass.SerialField
	public int time;

	/**
	 * Empty means the recipe decides the result fluid from the input.
	 */
	@SerialClass.SerialField
	public FluidStack resultFluid = FluidStack.EMPTY;

	public AlchemyRecipe(ResourceLocation id, RecType<T, AlchemyRecipe<?>, AlchemyInv> fac) {
		super(id, fac);
	}

	public abstract List<Ingredient> getInputItems();

	/**
	 * The ingredients still missing from the pot.
	 */
	public abstract List<Ingredient> getHints(Level level, AlchemyInv inv);

	public abstract FluidStack getResultFluid(AlchemyInv inv, RegistryAccess access);

	/**
	 * No recipe brews in an empty pot.
	 */
	@Override
	public boolean m_5818_(AlchemyInv inv, Level level) {
		return !inv.fluid().isEmpty();
	}

	/**
	 * Every item in the pot must take one of the ingredients and every ingredient must be taken,
	 * so nothing is left over on either side.
	 */
	public boolean matchItems(AlchemyInv inv, Level level, List<Ingredient> ingredients) {
		// A working copy, so the caller's ingredient list is never changed.
		List<Ingredient> remain = new ArrayList<>(ingredients);
		for (int i = 0; i < inv.size(); i++) {
			ItemStack stack = inv.m_8020_(i);
			// Empty slots are skipped, so gaps in the pot do not count as items.
			if (stack.m_41619_()) continue;
			Iterator<Ingredient> itr = remain.iterator();
			boolean used = false;
			while (itr.hasNext()) {
				// Matching is greedy: each stack takes the first remaining ingredient it fits, in
				// list order, and that ingredient is removed.
				if (itr.next().test(stack)) {
					itr.remove();
					used = true;
					break;
				}
			}
			if (!used) return false;
		}
		// Reached only when every item found an ingredient; any ingredient left means items are
		// missing. Example: ingredients [A, B] and a pot holding one A leave [B], so the result is
		// false.
		return remain.isEmpty();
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
