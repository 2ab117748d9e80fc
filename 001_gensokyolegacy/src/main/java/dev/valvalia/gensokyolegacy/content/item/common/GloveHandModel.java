/*
 * Generates item models in which the four hand views use a shared, hand-textured model and every
 * other view falls back to a flat item/generated sprite; model derives three locations from the
 * registered name and passes them to perspectives.
 */
package dev.valvalia.gensokyolegacy.content.item.common;

import com.tterrag.registrate.providers.DataGenContext;
import com.tterrag.registrate.providers.RegistrateItemModelProvider;

import net.minecraft.client.renderer.block.model.BlockModel;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraftforge.client.model.generators.ItemModelBuilder;
import net.minecraftforge.client.model.generators.ModelFile;
import net.minecraftforge.client.model.generators.loaders.SeparateTransformsModelBuilder;

public class GloveHandModel {

	/**
	 * The four contexts that get the hand model; any context not listed renders with the base
	 * model set in perspectives.
	 */
	private static final ItemDisplayContext[] HANDS = {
			ItemDisplayContext.THIRD_PERSON_LEFT_HAND,
			ItemDisplayContext.THIRD_PERSON_RIGHT_HAND,
			ItemDisplayContext.FIRST_PERSON_LEFT_HAND,
			ItemDisplayContext.FIRST_PERSON_RIGHT_HAND
	};

	/**
	 * A glove's item model callback: its glove model, textured with its hand texture, in the hand
	 * views, and its flat sprite elsewhere.
	 */
	public static <T extends Item> void model(DataGenContext<Item, T> ctx, RegistrateItemModelProvider pvd) {
		// For a glove named x, this reads item/x, custom/x and item/x_hand under the mod
		// namespace.
		perspectives(pvd.getBuilder(ctx.getName()), pvd, pvd.modLoc("item/" + ctx.getName()),
				pvd.modLoc("custom/" + ctx.getName()), pvd.modLoc("item/" + ctx.getName() + "_hand"));
	}

	public static void perspectives(ItemModelBuilder builder,
									RegistrateItemModelProvider pvd,
									ResourceLocation flat, ResourceLocation handModel, ResourceLocation hand) {

		// The nested hand model is built once and shared by all four perspectives;
		// UncheckedModelFile skips the existence check, so the parent need not be generated here.
		var modelled = pvd.nested().parent(new ModelFile.UncheckedModelFile(handModel)).texture("0", hand);
		var glove = builder.customLoader(SeparateTransformsModelBuilder::begin);
		for (var context : HANDS) {
			glove.perspective(context, modelled);
		}
		glove.base(pvd.nested().parent(new ModelFile.UncheckedModelFile("item/generated"))
				.texture("layer0", flat)).end()
				.guiLight(BlockModel.GuiLight.FRONT);
	}

}
