// Stand-in for Forge's IGlobalLootModifier (net.minecraftforge.common.loot): changes the loot of every table it applies to.
package net.minecraftforge.common.loot;

import com.mojang.serialization.Codec;
import com.mojang.serialization.Dynamic;
import com.mojang.serialization.JsonOps;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.Arrays;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.LootDataManager;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

public interface IGlobalLootModifier {

    /** The "conditions" list, each condition read and written as a loot table file holds it. */
    Codec<LootItemCondition[]> LOOT_CONDITIONS_CODEC = Codec.PASSTHROUGH.listOf().xmap(
            list -> list.stream().map(c -> LootDataManager.condition(c.convert(JsonOps.INSTANCE).getValue().getAsJsonObject())).toArray(LootItemCondition[]::new),
            array -> Arrays.stream(array).<Dynamic<?>>map(c -> new Dynamic<>(JsonOps.INSTANCE, c.toJson())).toList());

    ObjectArrayList<ItemStack> apply(ObjectArrayList<ItemStack> generatedLoot, LootContext context);

    Codec<? extends IGlobalLootModifier> codec();

}
