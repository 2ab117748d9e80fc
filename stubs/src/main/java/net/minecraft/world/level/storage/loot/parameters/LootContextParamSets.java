// Stand-in for Minecraft's LootContextParamSets (net.minecraft.world.level.storage.loot.parameters): the built-in kinds of loot roll.
package net.minecraft.world.level.storage.loot.parameters;

public class LootContextParamSets {

    /** GIFT: a place to give at, and maybe the entity giving */
    public static final LootContextParamSet f_81416_ = new LootContextParamSet.Builder()
            .required(LootContextParams.f_81460_).optional(LootContextParams.f_81455_).build();

}
