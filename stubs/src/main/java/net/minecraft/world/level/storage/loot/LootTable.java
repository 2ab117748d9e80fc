// Stand-in for Minecraft's LootTable (net.minecraft.world.level.storage.loot): pools rolled together into a list of stacks.
package net.minecraft.world.level.storage.loot;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;

public class LootTable {

    /** EMPTY */
    public static final LootTable f_79105_ = new LootTable(new LootPool[0]);

    private final LootPool[] pools;
    /** pools */
    public final LootPool[] f_79109_;
    @javax.annotation.Nullable
    private final net.minecraft.world.level.storage.loot.parameters.LootContextParamSet paramSet;

    LootTable(LootPool[] pools) {
        this(pools, null);
    }

    LootTable(LootPool[] pools, @javax.annotation.Nullable net.minecraft.world.level.storage.loot.parameters.LootContextParamSet paramSet) {
        this.pools = pools;
        this.f_79109_ = pools;
        this.paramSet = paramSet;
    }

    /** Rolls every pool, then hands the loot, as Forge's global loot modifiers change it, to output. */
    public void getRandomItems(LootContext ctx, Consumer<ItemStack> output) {
        // Stacks reach output just as the pools made them. Minecraft first splits any stack larger
        // than its item's maximum stack size before handing it on; this stub does not.
        ObjectArrayList<ItemStack> items = new ObjectArrayList<>();
        for (LootPool pool : pools) {
            pool.addRandomItems(items::add, ctx);
        }
        net.minecraftforge.common.loot.LootModifierManager.modify(items, ctx).forEach(output);
    }

    /** getRandomItems(params, output): rolled with the level's random */
    public void m_287228_(LootParams params, Consumer<ItemStack> output) {
        // The context is always built from params.getLevel().m_213780_(). Minecraft's table draws
        // from its own random sequence when it has one set.
        getRandomItems(new LootContext(params, params.getLevel().m_213780_()), output);
    }

    /** getRandomItems(params, seed) */
    public ObjectArrayList<ItemStack> m_287214_(LootParams params, long seed) {
        ObjectArrayList<ItemStack> items = new ObjectArrayList<>();
        getRandomItems(new LootContext(params, RandomSource.m_216335_(seed)), items::add);
        return items;
    }

    /** {"type", "pools": [...]}; the type when the kind of roll is known */
    public com.google.gson.JsonObject toJson() {
        var json = new com.google.gson.JsonObject();
        var type = paramSet == null ? null : net.minecraft.world.level.storage.loot.parameters.LootContextParamSets.m_81426_(paramSet);
        if (type != null) json.addProperty("type", type.toString());
        var list = new com.google.gson.JsonArray();
        for (var p : pools) list.add(p.toJson());
        json.add("pools", list);
        return json;
    }

    /** lootTable */
    public static Builder m_79147_() {
        return new Builder();
    }

    public static Builder lootTable() {
        return m_79147_();
    }

    public static class Builder {

        private final List<LootPool> pools = new ArrayList<>();
        private net.minecraft.world.level.storage.loot.parameters.LootContextParamSet paramSet;

        /** setParamSet */
        public Builder m_79165_(net.minecraft.world.level.storage.loot.parameters.LootContextParamSet paramSet) {
            this.paramSet = paramSet;
            return this;
        }

        /** withPool */
        public Builder m_79161_(LootPool.Builder pool) {
            pools.add(pool.build());
            return this;
        }

        public Builder withPool(LootPool.Builder pool) {
            return m_79161_(pool);
        }

        public LootTable build() {
            return new LootTable(pools.toArray(new LootPool[0]), paramSet);
        }

    }

}
