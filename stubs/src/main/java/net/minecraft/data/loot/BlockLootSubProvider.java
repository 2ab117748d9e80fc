// Stand-in for Minecraft's BlockLootSubProvider (net.minecraft.data.loot): collects the loot table of each block during data generation.
package net.minecraft.data.loot;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BiConsumer;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.predicates.ConditionUserBuilder;
import net.minecraft.world.level.storage.loot.predicates.ExplosionCondition;

public abstract class BlockLootSubProvider {

    private final Map<Block, LootTable.Builder> map = new LinkedHashMap<>();

    /** applyExplosionCondition: the drop survives an explosion with chance 1 / radius */
    public <T extends ConditionUserBuilder<T>> T m_247733_(ItemLike item, ConditionUserBuilder<T> builder) {
        // Always adds the condition, while the game leaves it off for items in its
        // explosion-resistant set.
        return builder.m_79080_(ExplosionCondition.survivesExplosion());
    }

    public <T extends ConditionUserBuilder<T>> T applyExplosionCondition(ItemLike item, ConditionUserBuilder<T> builder) {
        return m_247733_(item, builder);
    }

    public void add(Block block, LootTable.Builder table) {
        m_247577_(block, table);
    }

    /** add */
    public void m_247577_(Block block, LootTable.Builder table) {
        map.put(block, table);
    }

    /** dropSelf: the block drops its own item, once, if it survives an explosion */
    public void dropSelf(Block block) {
        m_247577_(block, LootTable.lootTable().withPool(applyExplosionCondition(block,
                net.minecraft.world.level.storage.loot.LootPool.lootPool().setRolls(net.minecraft.world.level.storage.loot.providers.number.ConstantValue.exactly(1))
                        .add(net.minecraft.world.level.storage.loot.entries.LootItem.lootTableItem(block)))));
    }

    /** Hands out every collected table under its block's loot table id (namespace:blocks/path). */
    public void generate(BiConsumer<ResourceLocation, LootTable.Builder> output) {
        // Emits the map as it is, while the game first checks that every known block has a table
        // and throws on missing or extra ones.
        map.forEach((block, table) -> {
            ResourceLocation id = BuiltInRegistries.f_256975_.m_7981_(block);
            output.accept(new ResourceLocation(id.m_135827_(), "blocks/" + id.m_135815_()), table);
        });
    }

}
