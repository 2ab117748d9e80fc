// Stand-in for Minecraft's loot Serializer (net.minecraft.world.level.storage.loot): writes and reads one kind of loot part as json.
package net.minecraft.world.level.storage.loot;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;

public interface Serializer<T> {

    /** serialize */
    void m_6170_(JsonObject json, T value, JsonSerializationContext ctx);

    /** deserialize */
    T m_7561_(JsonObject json, JsonDeserializationContext ctx);

}
