// Stand-in for Minecraft's EnchantmentPredicate (net.minecraft.advancements.critereon): a stack carries an enchantment at a level in range.
package net.minecraft.advancements.critereon;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;

public class EnchantmentPredicate {

    private final Enchantment enchantment;
    private final MinMaxBounds.Ints level;

    public EnchantmentPredicate(Enchantment enchantment, MinMaxBounds.Ints level) {
        this.enchantment = enchantment;
        this.level = level;
    }

    /** {"enchantment", "levels"} */
    public com.google.gson.JsonObject toJson() {
        // This stub always writes the enchantment key, unlike Minecraft, which leaves it out when
        // no enchantment is set so that any one matches.
        var json = new com.google.gson.JsonObject();
        json.addProperty("enchantment", enchantment.getId().toString());
        json.add("levels", level.toJson());
        return json;
    }

    /** Reads the stack's Enchantments list of {id, lvl} entries. */
    public boolean matches(ItemStack stack) {
        CompoundTag tag = stack.getTag();
        if (tag == null) return false;
        for (Tag t : tag.m_128437_("Enchantments", 10)) {
            CompoundTag e = (CompoundTag) t;
            if (e.getString("id").equals(enchantment.getId().toString()) && level.matches(e.getInt("lvl"))) return true;
        }
        return false;
    }

}
