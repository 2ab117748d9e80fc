/*
 * Shows one JEI page per entity type, built from the entity's list of interaction groups. place()
 * turns that list into rows: a header row for each group, then its lines, stopping at the group
 * and line caps. setRecipe, createRecipeExtras and getTooltip each call place() again on the page.
 * setRecipe puts the slots on the line rows, createRecipeExtras puts headers, labels and arrows on
 * the same rows, and getTooltip counts the lines that place() left out.
 */
package dev.valvalia.gensokyolegacy.compat.jei;

import dev.valvalia.gensokyolegacy.content.entity.behavior.module.EntityInteraction;
import dev.valvalia.gensokyolegacy.content.entity.behavior.module.EntityInteractions;
import dev.valvalia.gensokyolegacy.init.GensokyoLegacy;
import dev.valvalia.gensokyolegacy.init.data.GLLang;
import dev.valvalia.l2library.serial.recipe.BaseRecipeCategory;
import dev.valvalia.l2serial.util.Wrappers;

import java.util.ArrayList;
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
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.jetbrains.annotations.Nullable;

/**
 * JEI page per entity type, listing what the entity takes and what it gives in return.
 */
public class EntityInteractionCategory extends BaseRecipeCategory<EntityType<?>, EntityInteractionCategory> {

	/**
	 * ROWS caps lines across all groups, not lines per group, and HEAD is the height given to a
	 * group header row.
	 */
	private static final int ROWS = 3, GROUPS = 2, LABEL = 74, MARGIN = 5, HEAD = 12;
	/**
	 * A line row runs left to right: worth label, input slot at 81, arrow at 103, output slot at
	 * 131.
	 */
	private static final int IN_X = 81, ARROW_X = 103, OUT_X = 131;
	private static final int SLOTS_Y = 14, TEXT_Y = 96;
	private static final int WIDTH = 151, HEIGHT = 108;

	public EntityInteractionCategory() {
		super(GensokyoLegacy.loc("interaction"), Wrappers.cast(EntityType.class));
	}

	public EntityInteractionCategory init(IGuiHelper helper) {
		background = helper.createBlankDrawable(WIDTH, HEIGHT);
		icon = helper.createDrawableItemStack(Items.f_42572_.m_7968_());
		return this;
	}

	public Component getTitle() {
		return GLLang.Jei.INTERACTION.get();
	}

	@Override
	public void setRecipe(IRecipeLayoutBuilder builder, EntityType<?> recipe, IFocusGroup focuses) {
		// Header entries have no line and get no slots. A line gets one input slot for its taken
		// stacks and one output slot for its given stacks, and the output tooltip shows the line's
		// worth.
		for (var p : place(EntityInteractions.pageOf(recipe))) {
			if (p.line() == null) continue;
			GLJeiUtil.slot(builder, RecipeIngredientRole.INPUT, IN_X, p.y())
					.addItemStacks(stacks(p.line().taken().m_43908_()));
			GLJeiUtil.plainSlot(builder, RecipeIngredientRole.OUTPUT, OUT_X, p.y())
					.addItemStacks(stacks(p.line().given().toArray(ItemStack[]::new)))
					.addRichTooltipCallback((view, tip) -> tip.add(p.line().worth()));
		}
	}

	@Override
	public void createRecipeExtras(IRecipeExtrasBuilder builder, EntityType<?> recipe, IFocusGroup focuses) {
		for (var p : place(EntityInteractions.pageOf(recipe))) {
			if (p.line() == null) {
				// A header row has no slot or arrow, so its text spans 147 of the 151-pixel width.
				GLJeiUtil.text(builder, p.group().kind(), 2, p.y(), 147, 10);
				continue;
			}
			// The +4 centres the 10-pixel text on the 18-pixel slot row. Right alignment in a
			// 74-wide box starting at x 2 ends the label at 76, just left of the input slot at 81.
			GLJeiUtil.text(builder, p.line().worth(), 2, p.y() + 4, LABEL, 10)
					.setTextAlignment(HorizontalAlignment.RIGHT);
			builder.addRecipeArrow().setPosition(ARROW_X, p.y());
		}
		GLJeiUtil.text(builder, recipe.m_20676_(), 2, TEXT_Y, 147, 10);
	}

	@Override
	public void getTooltip(ITooltipBuilder tooltip, EntityType<?> recipe, IRecipeSlotsView recipeSlotsView,
						   double mouseX, double mouseY) {
		// The first tooltip line is the entity's name, underlined, followed by one note per group.
		tooltip.add(recipe.m_20676_().m_6881_().m_130940_(ChatFormatting.UNDERLINE));
		var page = EntityInteractions.pageOf(recipe);
		for (var group : page) tooltip.add(group.note());
		// only placed lines count as shown, group headers are not lines
		int shown = (int) place(page).stream().filter(p -> p.line() != null).count(),
				total = page.stream().mapToInt(g -> g.lines().size()).sum();
		// Example: groups with 2 and 3 lines place 2 lines, then the second header and 1 line, so
		// shown is 3, total is 5 and the tooltip adds 2 more.
		if (total > shown) {
			tooltip.add(GLLang.JeiExtra.MORE.get(total - shown));
		}
	}

	@Override
	@Nullable
	public ResourceLocation getRegistryName(EntityType<?> recipe) {
		return BuiltInRegistries.f_256780_.m_7981_(recipe);
	}

	/**
	 * A null line marks a group header row, and y is the top of that row.
	 */
	private record Placed(EntityInteraction group, @Nullable EntityInteraction.Line line, int y) {
	}

	// Lays out group headers and their lines, capped at GROUPS groups and ROWS lines in total
	private static List<Placed> place(List<EntityInteraction> page) {
		var out = new ArrayList<Placed>();
		int y = SLOTS_Y, lines = 0, groups = 0;
		for (var group : page) {
			// The check runs before the header is added, so no header is placed once the line cap
			// is used up. A group with no lines still gets a header. At the caps the rows end at
			// 14 + 2*12 + 3*18 = 92, above TEXT_Y at 96.
			if (groups == GROUPS || lines == ROWS) break;
			out.add(new Placed(group, null, y));
			groups++;
			y += HEAD;
			for (var line : group.lines()) {
				if (lines == ROWS) break;
				out.add(new Placed(group, line, y));
				y += 18;
				lines++;
			}
		}
		return out;
	}

	/**
	 * Returns a new list with one entry per source stack, each passed through m_41777_.
	 */
	private static List<ItemStack> stacks(ItemStack[] from) {
		var out = new ArrayList<ItemStack>(from.length);
		for (var s : from) out.add(s.m_41777_());
		return out;
	}

}
