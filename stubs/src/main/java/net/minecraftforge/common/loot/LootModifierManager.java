// Stand-in for Forge's LootModifierManager (net.minecraftforge.common.loot): the global loot modifiers the data packs list, run over every table's roll.
package net.minecraftforge.common.loot;

import com.google.gson.JsonElement;
import com.mojang.serialization.Codec;
import com.mojang.serialization.JsonOps;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraftforge.registries.ForgeRegistries;

public final class LootModifierManager {

    private static final ResourceLocation LIST = new ResourceLocation("forge", "global_loot_modifiers");
    private static final List<ResourceLocation> listed = new ArrayList<>();
    private static final Map<ResourceLocation, JsonElement> files = new HashMap<>();
    private static final List<IGlobalLootModifier> modifiers = new ArrayList<>();

    private LootModifierManager() {
    }

    /**
     * Takes one file of a data pack's loot_modifiers folder, packs in load order: the list
     * forge:global_loot_modifiers, whose "replace" drops the entries the packs before listed, or a
     * modifier.
     */
    public static void read(ResourceLocation id, JsonElement json) {
        if (!id.equals(LIST)) {
            files.put(id, json);
            return;
        }
        var obj = json.getAsJsonObject();
        if (obj.has("replace") && obj.get("replace").getAsBoolean()) listed.clear();
        for (var e : obj.getAsJsonArray("entries")) {
            var entry = new ResourceLocation(e.getAsString());
            if (!listed.contains(entry)) listed.add(entry);
        }
    }

    /**
     * Makes the listed modifiers, in the listed order, each by the codec its "type" names in the
     * serializer registry; one that is missing or cannot be read is left out, with its error printed.
     */
    public static void load() {
        var codecs = BuiltInRegistries.registry(ForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS);
        modifiers.clear();
        for (var id : listed) {
            try {
                var json = files.get(id);
                if (json == null) throw new IllegalArgumentException("no file loot_modifiers/" + id.m_135815_() + ".json");
                Codec<? extends IGlobalLootModifier> codec = codecs.m_7745_(new ResourceLocation(json.getAsJsonObject().get("type").getAsString()));
                if (codec == null) throw new IllegalArgumentException("unknown type " + json.getAsJsonObject().get("type"));
                modifiers.add(codec.parse(JsonOps.INSTANCE, json).getOrThrow(false, e -> {
                }));
            } catch (RuntimeException e) {
                System.err.println("Couldn't parse loot modifier " + id + ": " + e.getMessage());
            }
        }
    }

    /** Runs each modifier, in order, over loot rolled from a table. */
    public static ObjectArrayList<ItemStack> modify(ObjectArrayList<ItemStack> loot, LootContext ctx) {
        for (var modifier : modifiers) loot = modifier.apply(loot, ctx);
        return loot;
    }

}
