// Stand-in for Minecraft's NumberProvider (net.minecraft.world.level.storage.loot.providers.number): a number taken during a loot roll.
package net.minecraft.world.level.storage.loot.providers.number;

import net.minecraft.world.level.storage.loot.LootContext;

public interface NumberProvider {

    float getFloat(LootContext ctx);

    /** The number as a loot table file writes it. */
    default com.google.gson.JsonElement toJson() {
        throw new UnsupportedOperationException("The stand-in cannot write number provider " + getClass().getName());
    }

    default int getInt(LootContext ctx) {
        return Math.round(getFloat(ctx));
    }

}
