// Stand-in for Forge's ForgeRegistries (net.minecraftforge.registries): Forge views of the game registries, and keys of Forge's own.
package net.minecraftforge.registries;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.Item;

public final class ForgeRegistries {

    public static final IForgeRegistry<Item> ITEMS = new ForgeRegistry<>(Registries.ITEM);

    private ForgeRegistries() {
    }

}
