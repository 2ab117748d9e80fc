/*
 * Brews an alchemy pot recipe that takes a potion fluid plus the items listed in extra and yields
 * 250 units of fluid in which each effect's m_19557_ value is doubled, clamped at CAP. m_5818_
 * first applies the parent check, then requires at least 1000 fluid units, all extra items,
 * readable potion data and every effect below CAP. getHints reports which extra ingredients the
 * inventory does not yet supply, while getResultFluid rebuilds the effect list from the input
 * fluid.
 */
package dev.valvalia.gensokyolegacy.content.block.functional.alchemypot.recipe;

import dev.valvalia.gensokyolegacy.content.block.functional.alchemypot.AlchemyInv;
import dev.valvalia.gensokyolegacy.init.registrate.GLRecipes;
import dev.valvalia.gensokyolegacy.util.PotionData;
import dev.valvalia.l2library.serial.recipe.BaseRecipe;
import dev.valvalia.l2serial.serialization.SerialClass;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.Fluid;
import net.minecraftforge.fluids.FluidStack;

@SerialClass
public class WitchEnhanceRecipe extends AlchemyRecipe<WitchEnhanceRecipe> {

	/**
	 * Upper bound on each effect's m_19557_ value: an effect already at or above it blocks the
	 * recipe, and doubling is clamped to it.
	 */
	private static final int CAP = 9600;

	@SerialClass.SerialField
	public final ArrayList<Ingredient> extra = new ArrayList<>();

	public WitchEnhanceRecipe(ResourceLocation id){
		super(id, GLRecipes.ALCHEMY_WITCH_ENHANCE.get());
		// Fixes the brewing time at 200 for every instance built through this constructor.
		time = 200;
	}

	@Override
	public List<Ingredient> getInputItems() {
		// Returns a new list, so callers that edit the result leave extra unchanged.
		return new ArrayList<>(extra);
	}

	@Override
	public boolean m_5818_(AlchemyInv inv, Level level) {
		if (!super.m_5818_(inv, level)) {
			return false;
		}
		if (inv.fluid().getAmount() < 1000) {
			return false;
		}
		if (!matchItems(inv, level, extra)) {
			return false;
		}
		PotionData pc = PotionData.read(inv.fluid());
		if (pc.isEmpty()) {
			return false;
		}
		List<MobEffectInstance> effects = pc.getAllEffects();
		for (MobEffectInstance e : effects) {
			// A single capped effect rejects the whole potion, even if its other effects are still
			// below CAP.
			if (e.m_19557_() >= CAP) {
				return false;
			}
		}
		return true;
	}

	@Override
	public List<Ingredient> getHints(Level level, AlchemyInv inv) {
		List<Ingredient> remain = new ArrayList<>(extra);
		// Each stack removes at most the first ingredient it matches, so two identical ingredients
		// need two matching stacks to be cleared.
		for (int i = 0; i < inv.size(); i++) {
			ItemStack stack = inv.m_8020_(i);
			Iterator<Ingredient> itr = remain.iterator();
			while (itr.hasNext()){
				Ingredient ing = itr.next();
				if (ing.test(stack)){
					itr.remove();
					break;
				}
			}
		}
		return remain;
	}

	@Override
	public FluidStack getResultFluid(AlchemyInv inv, RegistryAccess access) {
		// An empty resultFluid keeps the input fluid's own type in the output.
		Fluid fluid = resultFluid.isEmpty() ? inv.fluid().getFluid() : resultFluid.getFluid();
		FluidStack outFluid = new FluidStack(fluid, 250);
		PotionData pc = PotionData.read(inv.fluid());
		if (pc.isEmpty()) {
			return outFluid;
		}
		List<MobEffectInstance> out = new ArrayList<>();
		for (MobEffectInstance e : pc.getAllEffects()) {
			// For example, 3000 becomes 6000, while 6000 would become 12000 and is clamped to
			// 9600; the other effect fields are copied unchanged.
			int nd = Math.min(e.m_19557_() * 2, CAP);
			out.add(new MobEffectInstance(e.m_19544_(), nd, e.m_19564_(), e.m_19571_(), e.m_19572_(), e.m_19575_()));
		}
		PotionData.effects(out).write(outFluid);
		return outFluid;
	}

}
