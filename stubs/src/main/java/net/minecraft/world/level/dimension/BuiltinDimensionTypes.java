// Stand-in for Minecraft's BuiltinDimensionTypes (net.minecraft.world.level.dimension): the game's dimension effects, named by their field names.
package net.minecraft.world.level.dimension;

import net.minecraft.resources.ResourceLocation;

public final class BuiltinDimensionTypes {

    /** The effects GensokyoDimension gives its own dimension. */
    public static final ResourceLocation f_223542_ = new ResourceLocation("minecraft", "f_223542_");
    /** The effects GLDimensionGen gives the Gap. */
    public static final ResourceLocation f_223544_ = new ResourceLocation("minecraft", "f_223544_");

    private BuiltinDimensionTypes() {
    }

}
