/*
 * Registers a JEI recipe category that shows each OreRecipe as a gem plus a stone turning into an
 * ore. init must run with JEI's GUI helper before the category is drawn, because it fills the
 * background and icon fields inherited from BaseRecipeCategory. setRecipe lays out three slots in
 * one row. The stone slot offers every block that stones() collects from the recipe's explicit
 * stone list and its tag keys. The tooltip lists the recipe's tag ids followed by a fixed note,
 * and getRegistryName derives a per-recipe id from the gem and ore paths.
 */
package dev.valvalia.gensokyolegacy.compat.jei;

import dev.valvalia.gensokyolegacy.content.item.treasure.OreRecipe;
import dev.valvalia.gensokyolegacy.init.GensokyoLegacy;
import dev.valvalia.gensokyolegacy.init.data.GLLang;
import dev.valvalia.gensokyolegacy.init.registrate.GLItems;
import dev.valvalia.l2library.serial.recipe.BaseRecipeCategory;
import dev.valvalia.l2serial.util.Wrappers;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.builder.ITooltipBuilder;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.gui.widgets.IRecipeExtrasBuilder;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeIngredientRole;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;

import org.jetbrains.annotations.Nullable;

public class TreasureTowerCategory extends BaseRecipeCategory<OreRecipe, TreasureTowerCategory> {

	/**
	 * All slots share one row at y=2; inputs sit 22 apart (x=2 and x=24), the arrow at 46 and the
	 * output at 74, inside a 94x22 blank background.
	 */
	private static final int SLOT_Y = 2;
	private static final int GEM_X = 2;
	private static final int STONE_X = 24;
	private static final int ARROW_X = 46;
	private static final int OUT_X = 74;
	private static final int WIDTH = 94;
	private static final int HEIGHT = 22;

	public TreasureTowerCategory() {
		super(GensokyoLegacy.loc("treasure_tower"), Wrappers.cast(OreRecipe.class));
	}

	/**
	 * Sets the inherited background and icon fields, so it must be called before JEI renders the
	 * category; returns this so it can be chained after the constructor.
	 */
	public TreasureTowerCategory init(IGuiHelper helper) {
		background = helper.createBlankDrawable(WIDTH, HEIGHT);
		icon = helper.createDrawableItemStack(GLItems.TREASURE_TOWER.asStack());
		return this;
	}

	@Override
	public Component getTitle() {
		return GLLang.Jei.TREASURE_TOWER.get();
	}

	@Override
	public void setRecipe(IRecipeLayoutBuilder builder, OreRecipe recipe, IFocusGroup focuses) {
		GLJeiUtil.slot(builder, RecipeIngredientRole.INPUT, GEM_X, SLOT_Y)
				.addItemStack(new ItemStack(recipe.gem()));
		List<ItemStack> stacks = new ArrayList<>();
		// Each collected block becomes one alternative stack in the single stone slot; blocks
		// whose m_5456_() result is Items.f_41852_ add no stack.
		for (Block block : stones(recipe)) {
			var item = block.m_5456_();
			if (item != Items.f_41852_) {
				stacks.add(new ItemStack(item));
			}
		}
		GLJeiUtil.slot(builder, RecipeIngredientRole.INPUT, STONE_X, SLOT_Y)
				.addItemStacks(stacks);
		GLJeiUtil.slot(builder, RecipeIngredientRole.OUTPUT, OUT_X, SLOT_Y)
				.addItemStack(new ItemStack(recipe.ore()));
	}

	@Override
	public void createRecipeExtras(IRecipeExtrasBuilder builder, OreRecipe recipe, IFocusGroup focuses) {
		builder.addRecipeArrow().setPosition(ARROW_X, SLOT_Y);
	}

	@Override
	public void getTooltip(ITooltipBuilder tooltip, OreRecipe recipe, IRecipeSlotsView slots, double x, double y) {
		// One line per tag id, in the order recipe.tags() yields them, and then the note always
		// comes last.
		for (var id : recipe.tags()) {
			tooltip.add(GLLang.JeiExtra.TREASURE_TOWER_TAG.get(id));
		}
		tooltip.add(GLLang.JeiExtra.TREASURE_TOWER_NOTE.get());
	}

	@Override
	@Nullable
	public ResourceLocation getRegistryName(OreRecipe recipe) {
		// Only the paths of the gem and ore ids are kept, joined with a slash under
		// GensokyoLegacy.loc; for example, gem path "x" and ore path "y" give the path "x/y".
		return GensokyoLegacy.loc(BuiltInRegistries.f_257033_.m_7981_(recipe.gem()).m_135815_() +
				"/" + BuiltInRegistries.f_256975_.m_7981_(recipe.ore()).m_135815_());
	}

	private static List<Block> stones(OreRecipe recipe) {
		// The LinkedHashSet keeps the explicit stones first and in their listed order, and it
		// drops a block that a tag repeats. A tag key that m_203431_ does not find contributes
		// nothing.
		var ans = new LinkedHashSet<>(recipe.stones());
		for (var key : recipe.tagKeys()) {
			BuiltInRegistries.f_256975_.m_203431_(key).ifPresent(set -> set.forEach(e -> ans.add(e.m_203334_())));
		}
		return new ArrayList<>(ans);
	}

}
