// Stand-in for Minecraft's NumberProvider (net.minecraft.world.level.storage.loot.providers.number): a number taken during a loot roll.
package net.minecraft.world.level.storage.loot.providers.number;

import net.minecraft.world.level.storage.loot.LootContext;

public interface NumberProvider {

    float getFloat(LootContext ctx);

    default int getInt(LootContext ctx) {
        return Math.round(getFloat(ctx));
    }

}
