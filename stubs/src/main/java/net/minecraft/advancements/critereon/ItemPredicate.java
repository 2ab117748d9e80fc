// Stand-in for Minecraft's ItemPredicate (net.minecraft.advancements.critereon): a test on a stack by item, tag and enchantments.
package net.minecraft.advancements.critereon;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.annotation.Nullable;

import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

public class ItemPredicate {

    @Nullable
    private final Set<Item> items;
    @Nullable
    private final TagKey<Item> tag;
    private final List<EnchantmentPredicate> enchantments;

    private ItemPredicate(@Nullable Set<Item> items, @Nullable TagKey<Item> tag, List<EnchantmentPredicate> enchantments) {
        this.items = items;
        this.tag = tag;
        this.enchantments = enchantments;
    }

    public boolean matches(ItemStack stack) {
        // Only items, tag and enchantments are checked here; Minecraft's predicate also tests
        // count, durability, potion, stored enchantments and NBT.
        if (items != null && !items.contains(stack.m_41720_())) return false;
        if (tag != null && !stack.m_204117_(tag)) return false;
        for (EnchantmentPredicate e : enchantments) {
            if (!e.matches(stack)) return false;
        }
        return true;
    }

    /** {"items", "tag", "enchantments"}, each when given */
    public com.google.gson.JsonObject toJson() {
        var json = new com.google.gson.JsonObject();
        if (items != null) {
            var list = new com.google.gson.JsonArray();
            items.forEach(i -> list.add(String.valueOf(net.minecraft.core.registries.BuiltInRegistries.f_257033_.m_7981_(i))));
            json.add("items", list);
        }
        if (tag != null) json.addProperty("tag", tag.location().toString());
        if (!enchantments.isEmpty()) {
            var list = new com.google.gson.JsonArray();
            enchantments.forEach(e -> list.add(e.toJson()));
            json.add("enchantments", list);
        }
        return json;
    }

    public static class Builder {

        @Nullable
        private Set<Item> items;
        @Nullable
        private TagKey<Item> tag;
        private final List<EnchantmentPredicate> enchantments = new ArrayList<>();

        /** item */
        public static Builder m_45068_() {
            return new Builder();
        }

        public static Builder item() {
            return m_45068_();
        }

        /** of(ItemLike...) */
        public Builder m_151445_(ItemLike... items) {
            this.items = new HashSet<>();
            for (ItemLike i : items) this.items.add(i.m_5456_());
            return this;
        }

        public Builder of(TagKey<Item> tag) {
            this.tag = tag;
            return this;
        }

        /** hasEnchantment */
        public Builder m_45071_(EnchantmentPredicate enchantment) {
            enchantments.add(enchantment);
            return this;
        }

        public Builder hasEnchantment(EnchantmentPredicate enchantment) {
            return m_45071_(enchantment);
        }

        public ItemPredicate build() {
            return new ItemPredicate(items, tag, List.copyOf(enchantments));
        }

    }

}
