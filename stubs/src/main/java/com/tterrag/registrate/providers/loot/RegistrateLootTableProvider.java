// Stand-in for Registrate's RegistrateLootTableProvider (com.tterrag.registrate.providers.loot): the loot tables a Registrate's data callbacks make, written as data-pack files.
package com.tterrag.registrate.providers.loot;

import com.tterrag.registrate.AbstractRegistrate;
import com.tterrag.registrate.providers.RegistrateProvider;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSet;

/**
 * Registrate's own extends Minecraft's LootTableProvider; this stub writes the tables straight
 * from run, with none of that provider's table validation.
 */
public class RegistrateLootTableProvider implements RegistrateProvider, DataProvider {

    private final AbstractRegistrate<?> owner;
    private final PackOutput output;
    private final List<Map.Entry<LootContextParamSet, Consumer<BiConsumer<ResourceLocation, LootTable.Builder>>>> actions = new ArrayList<>();
    private final RegistrateBlockLootTables blocks = new RegistrateBlockLootTables();

    public RegistrateLootTableProvider(AbstractRegistrate<?> owner, PackOutput output) {
        this.owner = owner;
        this.output = output;
    }

    /** The action hands its tables, by id, to the consumer when the provider runs. */
    public void addLootAction(LootContextParamSet set, Consumer<BiConsumer<ResourceLocation, LootTable.Builder>> action) {
        actions.add(Map.entry(set, action));
    }

    /** The block tables the blocks' loot callbacks fill. */
    public RegistrateBlockLootTables blocks() {
        return blocks;
    }

    /** Writes every table to data/namespace/loot_tables/path.json. */
    @Override
    public CompletableFuture<?> run(CachedOutput cache) {
        Map<ResourceLocation, LootTable.Builder> tables = new LinkedHashMap<>();
        blocks.generate((id, table) -> tables.put(id, table.m_79165_(net.minecraft.world.level.storage.loot.parameters.LootContextParamSets.f_81421_)));
        actions.forEach(a -> a.getValue().accept((id, table) -> tables.put(id, table.m_79165_(a.getKey()))));
        var paths = output.createPathProvider(PackOutput.Target.DATA_PACK, "loot_tables");
        tables.forEach((id, table) -> DataProvider.saveStable(cache, table.build().toJson(), paths.json(id)));
        return CompletableFuture.completedFuture(null);
    }

    @Override
    public String getName() {
        return "Loot tables: " + owner.getModid();
    }

}
