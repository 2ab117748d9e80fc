/*
 * Registers the alchemy recipe type, and the serializer of one recipe class for that type, both on
 * the shared REG holder. The serializer entry reads RT_ALCHEMY, so the type has to be declared
 * first.
 */
package dev.valvalia.gensokyolegacy.init.registrate;

import dev.valvalia.gensokyolegacy.compat.l2lib.SR;
import dev.valvalia.gensokyolegacy.compat.l2lib.Val;
import dev.valvalia.gensokyolegacy.content.block.functional.alchemypot.AlchemyInv;
import dev.valvalia.gensokyolegacy.content.block.functional.alchemypot.recipe.AlchemyRecipe;
import dev.valvalia.gensokyolegacy.content.block.functional.alchemypot.recipe.WitchEnhanceRecipe;
import dev.valvalia.gensokyolegacy.init.GensokyoLegacy;
import dev.valvalia.l2library.serial.recipe.BaseRecipe;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;

/**
 * Recipe types and the serializers of their recipe classes. Static fields initialize in textual
 * order, so each registrar stays above the entries that use it.
 */
public class GLRecipes {

	private static final SR<RecipeType<?>> RT = SR.of(GensokyoLegacy.REG, Registries.RECIPE_TYPE);
	private static final SR<RecipeSerializer<?>> RS = SR.of(GensokyoLegacy.REG, Registries.RECIPE_SERIALIZER);

	/**
	 * The recipes the alchemy pot brews.
	 */
	public static final Val<RecipeType<AlchemyRecipe<?>>> RT_ALCHEMY = RT.reg("alchemy",
			() -> RecipeType.m_44119_(GensokyoLegacy.MODID + ":alchemy"));

	/**
	 * Binds WitchEnhanceRecipe to RT_ALCHEMY and to its constructor. The recipe type is passed as
	 * the Val handle rather than its value. The whole RecType is built inside a supplier, so it
	 * exists only once that supplier is called.
	 */
	public static final Val<BaseRecipe.RecType<WitchEnhanceRecipe, AlchemyRecipe<?>, AlchemyInv>> ALCHEMY_WITCH_ENHANCE =
			RS.reg("alchemy_witch_enhance", () -> new BaseRecipe.RecType<>(WitchEnhanceRecipe.class, RT_ALCHEMY, WitchEnhanceRecipe::new));

	/**
	 * Intentionally empty: calling it loads this class, which runs the static initializers above
	 * and so registers every entry.
	 */
	public static void register() {

	}

}
