/*
 * Shows one JEI page per entity type, listing its party gift tiers from the client-side store,
 * keyed by the entity's registry id. Each tier is one row of output slots, and a row label shows
 * the tier's band text. getTooltip reports gifts and tiers that did not fit on the page. tiers()
 * is looked up again in each callback, and rowY() keeps slots and labels on the same rows.
 */
package dev.valvalia.gensokyolegacy.compat.jei;

import dev.valvalia.gensokyolegacy.content.attachment.party.core.GiftTier;
import dev.valvalia.gensokyolegacy.content.attachment.party.network.PartyGiftToClient;
import dev.valvalia.gensokyolegacy.init.GensokyoLegacy;
import dev.valvalia.gensokyolegacy.init.data.GLLang;
import dev.valvalia.gensokyolegacy.init.registrate.GLItems;
import dev.valvalia.l2library.serial.recipe.BaseRecipeCategory;
import dev.valvalia.l2serial.util.Wrappers;

import java.util.List;

import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.builder.ITooltipBuilder;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.gui.placement.HorizontalAlignment;
import mezz.jei.api.gui.widgets.IRecipeExtrasBuilder;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeIngredientRole;

import net.minecraft.ChatFormatting;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;

import org.jetbrains.annotations.Nullable;

/**
 * JEI page per entity type, showing its party gifts grouped by tier, one tier per row.
 */
public class PartyGiftCategory extends BaseRecipeCategory<EntityType<?>, PartyGiftCategory> {

	/**
	 * Up to 5 tiers and 5 gifts per tier are drawn, so at most 25 slots are shown.
	 */
	private static final int ROWS = 5;
	private static final int COLS = 5;
	private static final int LABEL = 45;
	private static final int MARGIN = 5;
	/**
	 * Five 18-pixel columns starting at 52 end at 142, inside the 144-pixel width.
	 */
	private static final int SLOTS_X = 52;
	private static final int TEXT_Y = 96;

	private static final int WIDTH = 144;
	private static final int HEIGHT = 108;

	public PartyGiftCategory() {
		super(GensokyoLegacy.loc("gift"), Wrappers.cast(EntityType.class));
	}

	public PartyGiftCategory init(IGuiHelper helper) {
		background = helper.createBlankDrawable(WIDTH, HEIGHT);
		icon = helper.createDrawableItemStack(GLItems.INVITATION_LETTER.asStack());
		return this;
	}

	public Component getTitle() {
		return GLLang.Jei.GIFT.get();
	}

	@Override
	public void setRecipe(IRecipeLayoutBuilder builder, EntityType<?> recipe, IFocusGroup focuses) {
		int row = 0;
		for (var tier : tiers(recipe)) {
			// Tiers past ROWS are dropped here. Gifts past COLS in a shown tier are also dropped,
			// and the tooltip does not count them.
			if (row == ROWS) break;
			int col = 0;
			for (var gift : tier.gifts()) {
				if (col == COLS) break;
				// Each slot's tooltip callback captures its own gift, so each slot shows its own
				// chance text.
				GLJeiUtil.plainSlot(builder, RecipeIngredientRole.OUTPUT, SLOTS_X + col * 18, rowY(row))
						.addItemStack(gift.stack())
						.addRichTooltipCallback((view, tip) -> tip.add(gift.chanceText()));
				col++;
			}
			row++;
		}
	}

	@Override
	public void createRecipeExtras(IRecipeExtrasBuilder builder, EntityType<?> recipe, IFocusGroup focuses) {
		int row = 0;
		for (var tier : tiers(recipe)) {
			if (row == ROWS) break;
			// The label is right-aligned in a 45-wide box ending at x 47, left of SLOTS_X at 52.
			// The +4 centres the 10-pixel text on the 18-pixel row.
			GLJeiUtil.text(builder, tier.bandText(), 2, rowY(row) + 4,
					LABEL, 10).setTextAlignment(HorizontalAlignment.RIGHT);
			row++;
		}
		GLJeiUtil.text(builder, recipe.m_20676_(), 2, TEXT_Y, 140, 10);
	}

	@Override
	public void getTooltip(ITooltipBuilder tooltip, EntityType<?> recipe, IRecipeSlotsView recipeSlotsView,
						   double mouseX, double mouseY) {
		var tiers = tiers(recipe);
		tooltip.add(recipe.m_20676_().m_6881_().m_130940_(ChatFormatting.UNDERLINE));
		tooltip.add(GLLang.JeiExtra.GIFT_NOTE.get());
		int hidden = 0;
		// Only gifts in tiers past ROWS are counted. For example, 7 tiers of 3 gifts each give 6
		// hidden gifts and 2 extra tiers.
		for (int i = ROWS; i < tiers.size(); i++) hidden += tiers.get(i).gifts().size();
		if (hidden > 0) {
			tooltip.add(GLLang.JeiExtra.MORE.get(hidden));
		}
		if (tiers.size() > ROWS) {
			tooltip.add(GLLang.JeiExtra.MORE_RUNGS.get(tiers.size() - ROWS));
		}
	}

	@Override
	@Nullable
	public ResourceLocation getRegistryName(EntityType<?> recipe) {
		return BuiltInRegistries.f_256780_.m_7981_(recipe);
	}

	private static List<GiftTier> tiers(EntityType<?> character) {
		var id = BuiltInRegistries.f_256780_.m_7981_(character);
		// An entity type with no registry id gets an empty list, so the page shows no slots and
		// the tooltip shows only the name and the gift note.
		if (id == null) return List.of();
		return PartyGiftToClient.ClientHandler.get(id);
	}

	private static int rowY(int row) {
		// Row 0 starts at y 2 and row 4 at y 74, so the last row ends at 92, above the name text
		// at TEXT_Y 96.
		return 2 + row * 18;
	}

}
