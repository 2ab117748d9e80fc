// Stand-in for Registrate's BlockBuilder (com.tterrag.registrate.builders): builds one block and, if asked, its item.
package com.tterrag.registrate.builders;

import com.tterrag.registrate.AbstractRegistrate;
import com.tterrag.registrate.util.entry.BlockEntry;
import com.tterrag.registrate.util.nullness.NonNullBiFunction;
import com.tterrag.registrate.util.nullness.NonNullFunction;

import java.util.function.UnaryOperator;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class BlockBuilder<T extends Block, S extends AbstractRegistrate<S>> {

    private final S owner;
    private final String name;
    private final NonNullFunction<BlockBehaviour.Properties, T> factory;
    private UnaryOperator<BlockBehaviour.Properties> properties = p -> p;
    private NonNullBiFunction<T, Item.Properties, ? extends Item> item;
    private com.tterrag.registrate.util.nullness.NonNullBiConsumer<com.tterrag.registrate.providers.DataGenContext<Block, T>, com.tterrag.registrate.providers.RegistrateBlockstateProvider> blockstate;
    private com.tterrag.registrate.util.nullness.NonNullBiConsumer<com.tterrag.registrate.providers.loot.RegistrateBlockLootTables, T> loot;

    public BlockBuilder(S owner, String name, NonNullFunction<BlockBehaviour.Properties, T> factory) {
        this.owner = owner;
        this.name = name;
        this.factory = factory;
    }

    /** Adjusts the block's properties; later calls apply after earlier ones. */
    public BlockBuilder<T, S> properties(UnaryOperator<BlockBehaviour.Properties> func) {
        UnaryOperator<BlockBehaviour.Properties> before = properties;
        properties = p -> func.apply(before.apply(p));
        return this;
    }

    /** The block also gets an item of the same name, made by the factory. */
    public BlockBuilder<T, S> item(NonNullBiFunction<T, Item.Properties, ? extends Item> factory) {
        this.item = factory;
        return this;
    }

    /** The block also gets a plain BlockItem of the same name. */
    public BlockBuilder<T, S> simpleItem() {
        return item(BlockItem::new);
    }

    /** How the data run writes the block's states and models. */
    public BlockBuilder<T, S> blockstate(com.tterrag.registrate.util.nullness.NonNullBiConsumer<com.tterrag.registrate.providers.DataGenContext<Block, T>, com.tterrag.registrate.providers.RegistrateBlockstateProvider> cons) {
        this.blockstate = cons;
        return this;
    }

    /** How the data run writes the block's loot table; a block with an item drops itself unless told otherwise. */
    public BlockBuilder<T, S> loot(com.tterrag.registrate.util.nullness.NonNullBiConsumer<com.tterrag.registrate.providers.loot.RegistrateBlockLootTables, T> cons) {
        this.loot = cons;
        return this;
    }

    public BlockEntry<T> register() {
        BlockEntry<T> entry = new BlockEntry<>(owner.<Block, T>simple(name, Registries.BLOCK,
                () -> factory.apply(properties.apply(BlockBehaviour.Properties.of()))));
        if (item != null) {
            var itemFactory = item;
            owner.<Item, Item>simple(name, Registries.ITEM, () -> itemFactory.apply(entry.get(), new Item.Properties()));
        }
        // This stub writes a blockstate only when blockstate was called, and a loot table only
        // when loot or an item was set, so a block with neither gets no loot table. Registrate's
        // BlockBuilder instead starts every block with a default blockstate and a self-drop loot
        // table, which these calls then replace.
        if (blockstate != null) {
            var cons = blockstate;
            owner.addDataGenerator(com.tterrag.registrate.providers.ProviderType.BLOCKSTATE,
                    (com.tterrag.registrate.util.nullness.NonNullConsumer<com.tterrag.registrate.providers.RegistrateBlockstateProvider>)
                            prov -> cons.accept(new com.tterrag.registrate.providers.DataGenContext<>(entry, entry.getId()), prov));
        }
        if (loot != null || item != null) {
            var cons = loot != null ? loot : (com.tterrag.registrate.util.nullness.NonNullBiConsumer<com.tterrag.registrate.providers.loot.RegistrateBlockLootTables, T>) (prov, block) -> prov.dropSelf(block);
            owner.addDataGenerator(com.tterrag.registrate.providers.ProviderType.LOOT,
                    (com.tterrag.registrate.util.nullness.NonNullConsumer<com.tterrag.registrate.providers.loot.RegistrateLootTableProvider>)
                            prov -> cons.accept(prov.blocks(), entry.get()));
        }
        return entry;
    }

}
