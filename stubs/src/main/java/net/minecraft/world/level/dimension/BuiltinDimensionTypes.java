// Stand-in for Minecraft's BuiltinDimensionTypes (net.minecraft.world.level.dimension): the game's dimension effects.
package net.minecraft.world.level.dimension;

import net.minecraft.resources.ResourceLocation;

public final class BuiltinDimensionTypes {

    /** OVERWORLD_EFFECTS: the effects GensokyoDimension gives its own dimension. */
    public static final ResourceLocation f_223542_ = new ResourceLocation("minecraft", "overworld");
    /** END_EFFECTS: the effects GLDimensionGen gives the Gap. */
    public static final ResourceLocation f_223544_ = new ResourceLocation("minecraft", "the_end");

    private BuiltinDimensionTypes() {
    }

}
