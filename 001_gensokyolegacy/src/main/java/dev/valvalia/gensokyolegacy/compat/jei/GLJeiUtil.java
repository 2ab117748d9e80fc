/*
 * Layout helpers that the JEI categories call while placing slots and text. slot builds on
 * plainSlot, so both share one way of placing a slot.
 */
package dev.valvalia.gensokyolegacy.compat.jei;

import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.builder.IRecipeSlotBuilder;
import mezz.jei.api.gui.widgets.IRecipeExtrasBuilder;
import mezz.jei.api.gui.widgets.ITextWidget;
import mezz.jei.api.recipe.RecipeIngredientRole;

import net.minecraft.network.chat.Component;

/**
 * Slot and text helpers the categories share.
 */
public class GLJeiUtil {

	/**
	 * A slot drawn with the standard slot background.
	 */
	public static IRecipeSlotBuilder slot(IRecipeLayoutBuilder builder, RecipeIngredientRole role, int x, int y) {
		// The background is applied to the builder that plainSlot returns, so any change to
		// plainSlot also reaches every standard slot.
		return plainSlot(builder, role, x, y).setStandardSlotBackground();
	}

	/**
	 * A slot with no background of its own.
	 */
	public static IRecipeSlotBuilder plainSlot(IRecipeLayoutBuilder builder, RecipeIngredientRole role, int x, int y) {
		return builder.addSlot(role, x, y);
	}

	/**
	 * A text box of the given size at x, y.
	 */
	public static ITextWidget text(IRecipeExtrasBuilder builder, Component text, int x, int y, int width, int height) {
		// The size is fixed when the text is added; setPosition then only moves the widget.
		return builder.addText(text, width, height).setPosition(x, y);
	}

}
