/*
 * Generates the scroll's item model during data generation. The root model is the PASSIVE look.
 * Each other mode gets its own model file, chosen by an override on the "devils_scroll_mode"
 * predicate with the mode ordinal as threshold. Every model shows a flat icon in general contexts
 * and swaps the hand perspectives to either a shared held model or an empty air model, depending
 * on the mode.
 */
package dev.valvalia.gensokyolegacy.content.item.devil;

import com.tterrag.registrate.providers.DataGenContext;
import com.tterrag.registrate.providers.RegistrateItemModelProvider;

import dev.valvalia.gensokyolegacy.init.GensokyoLegacy;

import java.util.Locale;

import net.minecraft.client.renderer.block.model.BlockModel;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraftforge.client.model.generators.ItemModelBuilder;
import net.minecraftforge.client.model.generators.ModelFile;
import net.minecraftforge.client.model.generators.loaders.SeparateTransformsModelBuilder;

public class DevilScrollModel {

	private static final String HELD = "custom/devils_scroll_passive";
	/**
	 * The icons are indexed by mode ordinal, so this array needs at least one entry per
	 * DevilScrollMode.
	 */
	private static final String[] ICONS = {
			"item/tool/devils_scroll",
			"item/tool/devils_scroll_superhuman",
			"item/tool/devils_scroll_devil",
	};

	public static void model(DataGenContext<Item, DevilScrollItem> ctx, RegistrateItemModelProvider pvd) {
		var root = pvd.getBuilder(ctx.getName());
		separate(root, pvd, ICONS[0], DevilScrollMode.PASSIVE);
		var modes = DevilScrollMode.values();
		// The loop starts at 1 because index 0 (PASSIVE) is the root model. For example,
		// SUPERHUMAN gets "item/<name>_superhuman" and an override at value 1.
		for (int i = 1; i < modes.length; i++) {
			String name = "item/" + ctx.getName() + "_" + modes[i].name().toLowerCase(Locale.ROOT);
			var model = pvd.getBuilder(name);
			separate(model, pvd, ICONS[i], modes[i]);
			root.override().predicate(GensokyoLegacy.loc("devils_scroll_mode"), i).model(model).end();
		}
	}

	private static void separate(ItemModelBuilder builder, RegistrateItemModelProvider pvd, String icon, DevilScrollMode mode) {
		var iconModel = pvd.nested().parent(new ModelFile.UncheckedModelFile("item/generated"))
				.texture("layer0", pvd.modLoc(icon));
		var held = pvd.nested().parent(new ModelFile.UncheckedModelFile(pvd.modLoc(HELD)));
		var empty = pvd.nested().parent(new ModelFile.UncheckedModelFile("item/air"));
		// PASSIVE shows the held model in all four hand views. SUPERHUMAN hides only the
		// right-hand views. DEVIL hides all four.
		boolean hideMain = mode == DevilScrollMode.SUPERHUMAN || mode == DevilScrollMode.DEVIL;
		boolean hideOff = mode == DevilScrollMode.DEVIL;
		builder.customLoader(SeparateTransformsModelBuilder::begin)
				.base(iconModel)
				.perspective(ItemDisplayContext.THIRD_PERSON_RIGHT_HAND, hideMain ? empty : held)
				.perspective(ItemDisplayContext.THIRD_PERSON_LEFT_HAND, hideOff ? empty : held)
				.perspective(ItemDisplayContext.FIRST_PERSON_RIGHT_HAND, hideMain ? empty : held)
				.perspective(ItemDisplayContext.FIRST_PERSON_LEFT_HAND, hideOff ? empty : held)
				.end()
				.guiLight(BlockModel.GuiLight.FRONT);
	}

}
