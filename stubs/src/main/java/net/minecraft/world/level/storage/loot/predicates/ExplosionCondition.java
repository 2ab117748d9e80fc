// Stand-in for Minecraft's ExplosionCondition (net.minecraft.world.level.storage.loot.predicates): drops survive an explosion with chance 1 / radius.
package net.minecraft.world.level.storage.loot.predicates;

import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;

/**
 * m_6231_ is not overridden, so it gives an empty set, where Minecraft's ExplosionCondition lists
 * the explosion radius key.
 */
public class ExplosionCondition implements LootItemCondition {

    private static final ExplosionCondition INSTANCE = new ExplosionCondition();

    private ExplosionCondition() {
    }

    @Override
    public com.google.gson.JsonObject toJson() {
        var json = new com.google.gson.JsonObject();
        json.addProperty("condition", "minecraft:survives_explosion");
        return json;
    }

    /** Passes when no explosion radius is given. */
    @Override
    public boolean test(LootContext ctx) {
        Float radius = ctx.m_165124_(LootContextParams.f_81464_);
        return radius == null || ctx.m_230907_().m_188501_() <= 1.0F / radius;
    }

    public static LootItemCondition.Builder survivesExplosion() {
        return () -> INSTANCE;
    }

}
