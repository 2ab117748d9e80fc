/*
 * Dialog action that builds a new ItemStack of the configured item and count and passes it to the
 * player's inventory through m_150079_.
 */
package dev.valvalia.gensokyolegacy.content.rpg.action;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public record GiveItemAction(Item item, int count) implements DialogAction<GiveItemAction> {
    /**
     * The item is decoded by registry id under "item", and "count" may be left out, in which case
     * it defaults to 1, so {"item": id} gives a stack of one.
     */
    public static final Codec<GiveItemAction> CODEC = RecordCodecBuilder.create(i -> i.group(
            BuiltInRegistries.f_257033_.m_194605_().fieldOf("item").forGetter(GiveItemAction::item),
            Codec.INT.optionalFieldOf("count", 1).forGetter(GiveItemAction::count)
    ).apply(i, GiveItemAction::new));

    @Override
    public void execute(ActionContext context) {
        context.sp().m_150109_().m_150079_(new ItemStack(item, count));
    }

    @Override
    public Codec<GiveItemAction> codec() {
        return CODEC;
    }
}
