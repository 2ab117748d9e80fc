// Stand-in for Minecraft's TagLoader (net.minecraft.tags): builds a registry's tags from the data packs' tag files and binds them.
package net.minecraft.tags;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;

public final class TagLoader {

    private TagLoader() {
    }

    /** The folder under tags/ of a registry: the game's oldest registries keep plural names, the others their id's path (with its namespace when not minecraft). */
    public static String directory(Registry<?> registry) {
        ResourceLocation id = registry.m_123023_().m_135782_();
        return switch (id.toString()) {
            case "minecraft:block", "minecraft:item", "minecraft:fluid", "minecraft:entity_type", "minecraft:game_event" -> id.m_135815_() + "s";
            default -> id.m_135827_().equals("minecraft") ? id.m_135815_() : id.m_135827_() + "/" + id.m_135815_();
        };
    }

    /**
     * Binds the tags of registry found in files (each by namespace:directory/tag path, with its files in data
     * pack order). A file with "replace": true drops the values the packs before gave. A value names an entry,
     * or with "#" another tag; {"id", "required": false} may be missing. A tag that misses a required entry or
     * tag is left unbound, with its error printed, and so is every tag that names it.
     */
    public static <T> void bind(Registry<T> registry, Map<ResourceLocation, List<JsonElement>> files) {
        String prefix = directory(registry) + "/";
        Map<ResourceLocation, List<JsonElement>> values = new LinkedHashMap<>();
        files.forEach((id, jsons) -> {
            if (!id.m_135815_().startsWith(prefix)) return;
            List<JsonElement> list = new ArrayList<>();
            for (JsonElement json : jsons) {
                var obj = json.getAsJsonObject();
                if (obj.has("replace") && obj.get("replace").getAsBoolean()) list.clear();
                obj.getAsJsonArray("values").forEach(list::add);
            }
            values.put(new ResourceLocation(id.m_135827_(), id.m_135815_().substring(prefix.length())), list);
        });
        Map<ResourceLocation, List<T>> built = new HashMap<>();
        for (ResourceLocation tag : values.keySet()) {
            List<T> members = build(registry, tag, values, built);
            if (members != null) registry.addToTag(TagKey.create(registry.m_123023_(), tag), members);
        }
    }

    /** The members of tag, or null when it can't be built. */
    @Nullable
    private static <T> List<T> build(Registry<T> registry, ResourceLocation tag, Map<ResourceLocation, List<JsonElement>> values,
                                     Map<ResourceLocation, List<T>> built) {
        if (built.containsKey(tag)) return built.get(tag);
        // while it is built, a tag naming it back is a cycle, and fails
        built.put(tag, null);
        List<T> members = new ArrayList<>();
        List<String> missing = new ArrayList<>();
        for (JsonElement value : values.get(tag)) {
            boolean required = !value.isJsonObject() || !value.getAsJsonObject().has("required") || value.getAsJsonObject().get("required").getAsBoolean();
            String ref = value.isJsonObject() ? value.getAsJsonObject().get("id").getAsString() : value.getAsString();
            List<T> found;
            if (ref.startsWith("#")) {
                ResourceLocation other = new ResourceLocation(ref.substring(1));
                found = values.containsKey(other) ? build(registry, other, values, built) : null;
            } else {
                T entry = registry.m_7745_(new ResourceLocation(ref));
                found = entry == null ? null : List.of(entry);
            }
            if (found != null) found.stream().filter(e -> !members.contains(e)).forEach(members::add);
            else if (required) missing.add(ref);
        }
        if (!missing.isEmpty()) {
            // Goes to standard error, where the game reports the missing references through its
            // logger.
            System.err.println("Couldn't load tag " + tag + " of " + registry.m_123023_().m_135782_() + " as it is missing " + missing);
            return null;
        }
        built.put(tag, members);
        return members;
    }

}
