// Stand-in for Minecraft's MatchTool (net.minecraft.world.level.storage.loot.predicates): passes when the tool of the roll matches.
package net.minecraft.world.level.storage.loot.predicates;

import net.minecraft.advancements.critereon.ItemPredicate;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;

/**
 * m_6231_ is not overridden, so it gives an empty set, where Minecraft's MatchTool lists the tool
 * key.
 */
public class MatchTool implements LootItemCondition {

    private final ItemPredicate predicate;

    private MatchTool(ItemPredicate predicate) {
        this.predicate = predicate;
    }

    @Override
    public boolean test(LootContext ctx) {
        ItemStack tool = ctx.m_165124_(LootContextParams.f_81463_);
        return tool != null && predicate.matches(tool);
    }

    @Override
    public com.google.gson.JsonObject toJson() {
        var json = new com.google.gson.JsonObject();
        json.addProperty("condition", "minecraft:match_tool");
        json.add("predicate", predicate.toJson());
        return json;
    }

    /** toolMatches */
    public static LootItemCondition.Builder m_81997_(ItemPredicate.Builder predicate) {
        return () -> new MatchTool(predicate.build());
    }

    public static LootItemCondition.Builder toolMatches(ItemPredicate.Builder predicate) {
        return m_81997_(predicate);
    }

}
