/*
 * Data generation for the anchor item model. Two wrapper models share one geometry file with
 * different textures, and the held wrapper is the base mesh for every perspective except GUI. The
 * main model gets one override per mode for held stacks and one per mode for wheel icons, keyed on
 * the anchor_display predicate whose values AnchorItem.displayPredicate produces. ICONS and
 * WHEEL_ICONS are indexed by mode ordinal, so their order must follow AnchorMode and they need at
 * least one entry per mode.
 */
package dev.valvalia.gensokyolegacy.content.item.anchor;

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

public class AnchorModel {

    /**
     * Parent geometry for both wrapper models; only the texture named "all" differs between them.
     */
    private static final String GEOMETRY = "custom/anchor";

    private static final String HELD_MODEL = "custom/minamitsu_anchor";
    private static final String WET_MODEL = "custom/minamitsu_anchor_wet";

    // GUI icon textures — one per mode.
    private static final String[] ICONS = {
            "item/anchor/anchor_voyage",
            "item/anchor/anchor_destroy",
            "item/anchor/anchor_storm",
    };

    // Wheel icon textures — one per mode.
    private static final String[] WHEEL_ICONS = {
            "item/anchor/anchor_icon_voyage",
            "item/anchor/anchor_icon_destroy",
            "item/anchor/anchor_icon_storm",
    };

    public static void model(DataGenContext<Item, AnchorItem> ctx, RegistrateItemModelProvider pvd) {
        wrapper(pvd, HELD_MODEL, "item/anchor/iron_anchor");
        wrapper(pvd, WET_MODEL, "item/anchor/water_anchor");

        // The default model, used when no override matches, is the held mesh with the first mode's
        // GUI icon.
        var anchor = pvd.getBuilder(ctx.getName());

        // Default model: held mesh, with the first mode's icon in GUI.
        gui(anchor, pvd, ICONS[0]);

        AnchorMode[] modes = AnchorMode.values();

        // Per-mode held 3D models (anchor_display 1..N).
        for (int i = 0; i < modes.length; i++) {
            // For example, DESTROY gives item/<name>_destroy with GUI icon ICONS[1] and threshold
            // 2, the value displayPredicate returns for a normal DESTROY stack. getExistingFile
            // refers to the model just built through getBuilder.
            var name = "item/" + ctx.getName() + "_" + modes[i].name().toLowerCase(Locale.ROOT);
            var model = pvd.getBuilder(name);
            gui(model, pvd, ICONS[i]);
            anchor.override()
                    .predicate(GensokyoLegacy.loc("anchor_display"), i + 1)
                    .model(pvd.getExistingFile(pvd.modLoc(name)))
                    .end();
        }

        // Wheel/icon flat sprites (anchor_display N+1..2N).
        for (int i = 0; i < modes.length; i++) {
            var name = "item/" + ctx.getName() + "_icon_" + modes[i].name().toLowerCase(Locale.ROOT);
            // The icon thresholds start after the held ones (4 to 6 for three modes), so the two
            // ranges never overlap. These are flat item/generated sprites with no held mesh.
            anchor.override()
                    .predicate(GensokyoLegacy.loc("anchor_display"), modes.length + 1 + i)
                    .model(pvd.withExistingParent(name, "item/generated")
                            .texture("layer0", pvd.modLoc(WHEEL_ICONS[i])))
                    .end();
        }
    }

    private static void wrapper(RegistrateItemModelProvider pvd, String name, String texture) {
        pvd.getBuilder(name)
                .parent(new ModelFile.UncheckedModelFile(pvd.modLoc(GEOMETRY)))
                .texture("all", pvd.modLoc(texture));
    }

    /** Uses the held mesh in every perspective except GUI, which shows the flat icon. */
    private static void gui(ItemModelBuilder builder, RegistrateItemModelProvider pvd, String icon) {
        // The base perspective uses the held wrapper mesh, while GUI swaps in a flat sprite lit
        // from the front.
        var base = pvd.nested()
                .parent(new ModelFile.UncheckedModelFile(pvd.modLoc(HELD_MODEL)));
        var guiModel = pvd.nested()
                .parent(new ModelFile.UncheckedModelFile("item/generated"))
                .texture("layer0", pvd.modLoc(icon));
        builder.customLoader(SeparateTransformsModelBuilder::begin)
                .base(base)
                .perspective(ItemDisplayContext.GUI, guiModel)
                .end()
                .guiLight(BlockModel.GuiLight.FRONT);
    }

}
