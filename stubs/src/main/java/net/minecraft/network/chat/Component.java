// Stand-in for Minecraft's Component (net.minecraft.network.chat): a piece of chat text.
package net.minecraft.network.chat;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;

public interface Component {
    /** The text of this part and all its siblings, without formatting. */
    String getString();

    /** copy */
    MutableComponent m_6881_();

    /** getVisualOrderText: the text laid out for drawing */
    default net.minecraft.util.FormattedCharSequence m_7532_() {
        // Gives an anonymous instance that overrides nothing and carries none of this component's
        // text, unlike Minecraft, which lays out the styled text.
        return new net.minecraft.util.FormattedCharSequence() {
        };
    }

    /** literal */
    static MutableComponent m_237113_(String text) {
        return new MutableComponent(text, null, new Object[0]);
    }

    /** empty */
    static MutableComponent m_237119_() {
        return m_237113_("");
    }

    static MutableComponent literal(String text) {
        return m_237113_(text);
    }

    /** translatable */
    static MutableComponent m_237115_(String key) {
        return new MutableComponent(null, key, new Object[0]);
    }

    static MutableComponent translatable(String key) {
        return m_237115_(key);
    }

    /** translatable with arguments */
    static MutableComponent m_237110_(String key, Object... args) {
        return new MutableComponent(null, key, args);
    }

    static MutableComponent translatable(String key, Object... args) {
        return m_237110_(key, args);
    }

    /** JSON form: {"text"} or {"translate","with"}, plus "color", the formats as booleans and "extra". */
    class Serializer {
        private Serializer() {
        }

        /** toJson */
        public static String m_130703_(Component component) {
            return toJsonTree(component).toString();
        }

        /** fromJson */
        @Nullable
        public static MutableComponent m_130701_(String json) {
            JsonElement e = JsonParser.parseString(json);
            return e.isJsonNull() ? null : fromJsonTree(e);
        }

        private static JsonElement toJsonTree(Component component) {
            MutableComponent c = (MutableComponent) component;
            JsonObject o = new JsonObject();
            if (c.key == null) o.addProperty("text", c.text);
            else {
                o.addProperty("translate", c.key);
                if (c.args.length > 0) {
                    JsonArray with = new JsonArray();
                    for (Object arg : c.args)
                        with.add(arg instanceof Component a ? toJsonTree(a) : new JsonPrimitive(String.valueOf(arg)));
                    o.add("with", with);
                }
            }
            Style style = c.style;
            if (style.color != null) o.addProperty("color", style.color.name().toLowerCase());
            for (ChatFormatting f : style.formats) o.addProperty(f.name().toLowerCase(), true);
            if (!c.siblings.isEmpty()) {
                JsonArray extra = new JsonArray();
                for (Component s : c.siblings) extra.add(toJsonTree(s));
                o.add("extra", extra);
            }
            return o;
        }

        private static MutableComponent fromJsonTree(JsonElement e) {
            if (e.isJsonPrimitive()) return m_237113_(e.getAsString());
            if (e.isJsonArray()) {
                MutableComponent out = null;
                for (JsonElement part : e.getAsJsonArray()) {
                    MutableComponent c = fromJsonTree(part);
                    if (out == null) out = c;
                    else out.m_7220_(c);
                }
                return out == null ? m_237113_("") : out;
            }
            JsonObject o = e.getAsJsonObject();
            MutableComponent out;
            if (o.has("translate")) {
                Object[] args = new Object[0];
                if (o.has("with")) {
                    JsonArray with = o.getAsJsonArray("with");
                    args = new Object[with.size()];
                    for (int i = 0; i < args.length; i++) args[i] = fromJsonTree(with.get(i));
                }
                out = new MutableComponent(null, o.get("translate").getAsString(), args);
            } else out = m_237113_(o.has("text") ? o.get("text").getAsString() : "");
            // Only named colors parse here, so a hex color such as #FF0000 throws
            // IllegalArgumentException from valueOf, while Minecraft accepts it.
            if (o.has("color")) out.m_130940_(ChatFormatting.valueOf(o.get("color").getAsString().toUpperCase()));
            for (ChatFormatting f : ChatFormatting.values())
                if (f.isFormat() && o.has(f.name().toLowerCase()) && o.get(f.name().toLowerCase()).getAsBoolean())
                    out.m_130940_(f);
            if (o.has("extra"))
                for (JsonElement s : o.getAsJsonArray("extra")) out.m_7220_(fromJsonTree(s));
            return out;
        }
    }
}
