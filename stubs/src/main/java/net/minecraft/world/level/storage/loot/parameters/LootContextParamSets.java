// Stand-in for Minecraft's LootContextParamSets (net.minecraft.world.level.storage.loot.parameters): the built-in kinds of loot roll.
package net.minecraft.world.level.storage.loot.parameters;

public class LootContextParamSets {

    private static final java.util.Map<LootContextParamSet, net.minecraft.resources.ResourceLocation> NAMES = new java.util.HashMap<>();

    /** GIFT: a place to give at, and maybe the entity giving */
    /** GIFT */
    public static final LootContextParamSet f_81418_ = named("gift", new LootContextParamSet.Builder()
            .required(LootContextParams.f_81460_).required(LootContextParams.f_81455_).build());
    public static final LootContextParamSet f_81416_ = new LootContextParamSet.Builder()
            .required(LootContextParams.f_81460_).optional(LootContextParams.f_81455_).build();

    /** BLOCK: a block broken at a place with a tool, maybe by an entity */
    public static final LootContextParamSet f_81421_ = named("block", new LootContextParamSet.Builder()
            .required(LootContextParams.f_81461_).required(LootContextParams.f_81460_).required(LootContextParams.f_81463_)
            .optional(LootContextParams.f_81455_).optional(LootContextParams.f_81464_).build());

    /** ENTITY: an entity killed at a place by a damage source */
    public static final LootContextParamSet ENTITY = named("entity", new LootContextParamSet.Builder()
            .required(LootContextParams.f_81455_).required(LootContextParams.f_81460_).required(LootContextParams.f_81457_).build());

    private static LootContextParamSet named(String name, LootContextParamSet set) {
        NAMES.put(set, new net.minecraft.resources.ResourceLocation(name));
        return set;
    }

    /** getKey: the name a loot table file gives as its type; null for a set without one */
    public static net.minecraft.resources.ResourceLocation m_81426_(LootContextParamSet set) {
        return NAMES.get(set);
    }

}
