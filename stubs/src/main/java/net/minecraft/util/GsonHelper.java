// Stand-in for Minecraft's GsonHelper (net.minecraft.util): typed reads of JSON object members.
package net.minecraft.util;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

public final class GsonHelper {
    private GsonHelper() {
    }

    /** getAsString: the member must be present and a string */
    public static String m_13906_(JsonObject json, String key) {
        JsonElement e = json.get(key);
        if (e == null) throw new JsonSyntaxException("Missing " + key + ", expected to find a string");
        if (!e.isJsonPrimitive() || !e.getAsJsonPrimitive().isString())
            throw new JsonSyntaxException("Expected " + key + " to be a string, was " + e);
        return e.getAsString();
    }

    /** getAsInt with a fallback for a missing member */
    public static int m_13824_(JsonObject json, String key, int fallback) {
        JsonElement e = json.get(key);
        if (e == null) return fallback;
        if (!e.isJsonPrimitive() || !e.getAsJsonPrimitive().isNumber())
            throw new JsonSyntaxException("Expected " + key + " to be an int, was " + e);
        return e.getAsInt();
    }

    /** getAsBoolean with a fallback for a missing member */
    public static boolean m_13855_(JsonObject json, String key, boolean fallback) {
        JsonElement e = json.get(key);
        if (e == null) return fallback;
        // Only a JSON boolean passes here; the game's accepts any primitive, so the string "true"
        // reads as true there.
        if (!e.isJsonPrimitive() || !e.getAsJsonPrimitive().isBoolean())
            throw new JsonSyntaxException("Expected " + key + " to be a boolean, was " + e);
        return e.getAsBoolean();
    }
}
