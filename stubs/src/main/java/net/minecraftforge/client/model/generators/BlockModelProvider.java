// Stand-in for Forge's BlockModelProvider (net.minecraftforge.client.model.generators): the block models a data generator builds.
package net.minecraftforge.client.model.generators;

import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.data.ExistingFileHelper;

public class BlockModelProvider extends ModelProvider<BlockModelBuilder> {

    public BlockModelProvider(PackOutput output, String modid, ExistingFileHelper existingFileHelper) {
        super(output, modid, "block", BlockModelBuilder::new, existingFileHelper);
    }

    /** Two crossed planes showing one texture, as plants use. */
    public BlockModelBuilder cross(String name, ResourceLocation cross) {
        // The parent is taken unchecked, where Forge's cross checks through the ExistingFileHelper
        // that it exists.
        return getBuilder(name).parent(new ModelFile.UncheckedModelFile("minecraft:block/cross")).texture("cross", cross);
    }

}
