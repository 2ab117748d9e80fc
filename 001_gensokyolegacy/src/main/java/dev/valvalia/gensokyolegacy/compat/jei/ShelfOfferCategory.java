/*
 * Shows each item a shelf can offer as a JEI recipe keyed by its item holder: a coin stack becomes
 * the item, with price and stock ranges in text rows below. Both setRecipe and createRecipeExtras
 * get their numbers through data(), which uses MorichikaOfferData.DEFAULT when no level is loaded
 * or when the item has no entry. init fills the background and icon and returns this so it can be
 * chained after construction.
 */
package dev.valvalia.gensokyolegacy.compat.jei;

import dev.valvalia.gensokyolegacy.content.block.deco.shelf.MorichikaOfferData;
import dev.valvalia.gensokyolegacy.init.GensokyoLegacy;
import dev.valvalia.gensokyolegacy.init.data.GLLang;
import dev.valvalia.gensokyolegacy.init.registrate.GLItems;
import dev.valvalia.gensokyolegacy.init.registrate.GLMeta;
import dev.valvalia.gensokyolegacy.init.registrate.block.GLFurniture;
import dev.valvalia.l2library.serial.recipe.BaseRecipeCategory;
import dev.valvalia.l2serial.util.Wrappers;

import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.builder.ITooltipBuilder;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.gui.widgets.IRecipeExtrasBuilder;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeIngredientRole;

import net.minecraft.client.Minecraft;
import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

public class ShelfOfferCategory extends BaseRecipeCategory<Holder<Item>, ShelfOfferCategory> {

	/**
	 * Panel layout: the input slot sits at x 2, the arrow at 24 and the output at 52, all on row y
	 * 2. The text rows start at y 24 inside the 72 by 46 panel.
	 */
	private static final int IN_X = 2, ARROW_X = 24, OUT_X = 52, SLOT_Y = 2, TEXT_Y = 24;
	private static final int WIDTH = 72, HEIGHT = 46;

	public ShelfOfferCategory() {
		super(GensokyoLegacy.loc("shelf_offer"), Wrappers.cast(Holder.class));
	}

	public ShelfOfferCategory init(IGuiHelper helper) {
		this.background = helper.createBlankDrawable(WIDTH, HEIGHT);
		this.icon = helper.createDrawableItemStack(GLFurniture.SHELF.asStack());
		return this;
	}

	@Override
	public Component getTitle() {
		return GLLang.Jei.SHELF_OFFER.get();
	}

	@Override
	public void setRecipe(IRecipeLayoutBuilder builder, Holder<Item> recipe, IFocusGroup focuses) {
		MorichikaOfferData data = data(recipe);
		GLJeiUtil.slot(builder, RecipeIngredientRole.INPUT, IN_X, SLOT_Y)
				.addItemStack(new ItemStack(GLItems.COIN.get(), data.minPrice()));
		GLJeiUtil.slot(builder, RecipeIngredientRole.OUTPUT, OUT_X, SLOT_Y)
				.addItemStack(new ItemStack(recipe.m_203334_()));
	}

	@Override
	public void createRecipeExtras(IRecipeExtrasBuilder builder, Holder<Item> recipe, IFocusGroup focuses) {
		MorichikaOfferData data = data(recipe);
		Component price = range(data.minPrice(), data.maxPrice());
		Component stock = range(data.minStock(), data.maxStock());
		// The text spans the panel minus a margin on each side: 72 - 2 * 2 = 68.
		int width = WIDTH - IN_X * 2;
		builder.addRecipeArrow().setPosition(ARROW_X, SLOT_Y);
		GLJeiUtil.text(builder, GLLang.JeiExtra.SHELF_PRICE.get(price), IN_X, TEXT_Y, width, 10);
		// Rows are 10 high, so they sit at y 24 and 34 and end at 44, inside height 46.
		GLJeiUtil.text(builder, GLLang.JeiExtra.SHELF_STOCK.get(stock), IN_X, TEXT_Y + 10, width, 10);
	}

	@Override
	public void getTooltip(ITooltipBuilder tooltip, Holder<Item> recipe, IRecipeSlotsView recipeSlotsView, double mouseX, double mouseY) {
		tooltip.add(GLLang.JeiExtra.SHELF_NOTE.get());
	}

	@Override
	@Nullable
	public ResourceLocation getRegistryName(Holder<Item> recipe) {
		// When the optional lookup is empty, the registry name is null.
		return recipe.m_203543_().map(e -> e.m_135782_()).orElse(null);
	}

	private static MorichikaOfferData data(Holder<Item> item) {
		var level = Minecraft.m_91087_().f_91073_;
		// With no level loaded, the default offer data is displayed.
		if (level == null) return MorichikaOfferData.DEFAULT;
		var data = GLMeta.MORICHIKA_OFFER.get(level.m_9598_(), item);
		return data == null ? MorichikaOfferData.DEFAULT : data;
	}

	private static Component range(int min, int max) {
		// Equal bounds print one number, so 3 and 3 give "3". Otherwise both bounds go into the
		// range text.
		return min == max ? Component.m_237113_(String.valueOf(min)) : GLLang.JeiExtra.COUNT_RANGE.get(min, max);
	}

}
