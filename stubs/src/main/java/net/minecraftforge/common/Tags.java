// Stand-in for Forge's Tags (net.minecraftforge.common): the shared "forge:" tag names.
package net.minecraftforge.common;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

/**
 * Only three of Forge's shared tags exist in this stub.
 */
public final class Tags {

    private Tags() {
    }

    public static final class Blocks {

        public static final TagKey<Block> ORES = TagKey.create(Registries.BLOCK, new ResourceLocation("forge", "ores"));

        private Blocks() {
        }

    }

    public static final class Items {

        public static final TagKey<Item> GEMS = TagKey.create(Registries.ITEM, new ResourceLocation("forge", "gems"));
        public static final TagKey<Item> INGOTS = TagKey.create(Registries.ITEM, new ResourceLocation("forge", "ingots"));

        private Items() {
        }

    }

}
