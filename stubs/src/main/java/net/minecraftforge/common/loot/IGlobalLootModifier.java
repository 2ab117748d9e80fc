// Stand-in for Forge's IGlobalLootModifier (net.minecraftforge.common.loot): changes the loot of every table it applies to.
package net.minecraftforge.common.loot;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

public interface IGlobalLootModifier {

    /**
     * The "conditions" list. The stand-in has no serializers for loot conditions, so only an empty list is
     * read or written; any other gives an error result.
     */
    Codec<LootItemCondition[]> LOOT_CONDITIONS_CODEC = Codec.unit(Boolean.TRUE).listOf().flatXmap(
            list -> list.isEmpty() ? DataResult.success(new LootItemCondition[0])
                    : DataResult.error(() -> "Loot conditions cannot be read by the stand-in"),
            array -> array.length == 0 ? DataResult.success(List.<Boolean>of())
                    : DataResult.error(() -> "Loot conditions cannot be written by the stand-in"));

    ObjectArrayList<ItemStack> apply(ObjectArrayList<ItemStack> generatedLoot, LootContext context);

    Codec<? extends IGlobalLootModifier> codec();

}
