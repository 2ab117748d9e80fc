// Stand-in for Minecraft's ConstantValue (net.minecraft.world.level.storage.loot.providers.number): always the same number.
package net.minecraft.world.level.storage.loot.providers.number;

import net.minecraft.world.level.storage.loot.LootContext;

public class ConstantValue implements NumberProvider {

    private final float value;

    ConstantValue(float value) {
        this.value = value;
    }

    /** exactly */
    public static ConstantValue m_165692_(float value) {
        return new ConstantValue(value);
    }

    public static ConstantValue exactly(float value) {
        return m_165692_(value);
    }

    @Override
    public com.google.gson.JsonElement toJson() {
        return new com.google.gson.JsonPrimitive(value);
    }

    @Override
    public float getFloat(LootContext ctx) {
        return value;
    }

}
