// Stand-in for Minecraft's Ingredient (net.minecraft.world.item.crafting): matches stacks by item or item tag.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

public class Ingredient implements Predicate<ItemStack> {
    /** EMPTY */
    public static final Ingredient f_43901_ = new Ingredient(List.of());

    /** Each value is an item stack or an item tag. */
    private final List<Object> values;

    private Ingredient(List<Object> values) {
        this.values = values;
    }

    /** of(items) */
    public static Ingredient m_43929_(ItemLike... items) {
        // Air is kept here, which gives a non-empty ingredient; Minecraft drops empty stacks in
        // this form too.
        return new Ingredient(Arrays.stream(items).<Object>map(i -> new ItemStack(i)).toList());
    }

    /** of(stacks) */
    public static Ingredient m_43927_(ItemStack... stacks) {
        return new Ingredient(Arrays.stream(stacks).filter(s -> !s.m_41619_()).<Object>map(s -> s).toList());
    }

    /** of(tag) */
    public static Ingredient m_204132_(TagKey<Item> tag) {
        return new Ingredient(List.of(tag));
    }

    /** getItems: the listed stacks and the tags' current items */
    @SuppressWarnings("unchecked")
    public ItemStack[] m_43908_() {
        // The list is rebuilt on every call, so tag contents are read at call time; Minecraft
        // caches the list after the first call.
        List<ItemStack> ans = new ArrayList<>();
        for (Object v : values) {
            if (v instanceof ItemStack s) ans.add(s);
            else for (Holder<Item> h : BuiltInRegistries.f_257033_.m_206058_((TagKey<Item>) v)) ans.add(new ItemStack(h.m_203334_()));
        }
        return ans.toArray(ItemStack[]::new);
    }

    /** isEmpty */
    public boolean m_43947_() {
        return values.isEmpty();
    }

    /** Matches a stack of one of the ingredient's items. */
    @Override
    public boolean test(@Nullable ItemStack stack) {
        if (stack == null) return false;
        // An empty ingredient matches nothing here; in Minecraft it matches an empty stack.
        for (ItemStack s : m_43908_()) if (stack.m_150930_(s.m_41720_())) return true;
        return false;
    }

    /** toJson: {"item": id} / {"tag": id}, or an array of them */
    @SuppressWarnings("unchecked")
    public JsonElement m_43942_() {
        List<JsonObject> list = new ArrayList<>();
        for (Object v : values) {
            JsonObject o = new JsonObject();
            if (v instanceof ItemStack s) o.addProperty("item", String.valueOf(BuiltInRegistries.f_257033_.m_7981_(s.m_41720_())));
            else o.addProperty("tag", ((TagKey<Item>) v).location().toString());
            list.add(o);
        }
        if (list.size() == 1) return list.get(0);
        JsonArray array = new JsonArray();
        list.forEach(array::add);
        return array;
    }

    /** fromJson: an {"item"} or {"tag"} object, or an array of them */
    public static Ingredient m_43917_(@Nullable JsonElement json) {
        if (json == null || json.isJsonNull()) throw new JsonSyntaxException("Item cannot be null");
        List<Object> values = new ArrayList<>();
        if (json.isJsonObject()) values.add(value(json.getAsJsonObject()));
        else if (json.isJsonArray()) {
            JsonArray array = json.getAsJsonArray();
            if (array.isEmpty()) throw new JsonSyntaxException("Item array cannot be empty, at least one item must be defined");
            for (JsonElement e : array) {
                if (!e.isJsonObject()) throw new JsonSyntaxException("Expected item to be object");
                values.add(value(e.getAsJsonObject()));
            }
        } else throw new JsonSyntaxException("Expected item to be object or array of objects");
        return new Ingredient(values);
    }

    private static Object value(JsonObject o) {
        if (o.has("item") && o.has("tag")) throw new JsonSyntaxException("An ingredient entry is either a tag or an item, not both");
        if (o.has("item")) {
            ResourceLocation id = new ResourceLocation(o.get("item").getAsString());
            Item item = BuiltInRegistries.f_257033_.m_7745_(id);
            // Only an unknown id is refused here; Minecraft also refuses the air item as invalid.
            if (item == null) throw new JsonSyntaxException("Unknown item '" + id + "'");
            return new ItemStack(item);
        }
        if (o.has("tag")) return TagKey.m_203882_(Registries.ITEM, new ResourceLocation(o.get("tag").getAsString()));
        throw new JsonSyntaxException("An ingredient entry needs either a tag or an item");
    }
}
