package dev.valvalia.gensokyolegacy.content.item.anchor;

import dev.valvalia.gensokyolegacy.init.data.GLLang;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

/**
 * Ordinal order is relied on by the ICONS and WHEEL_ICONS arrays and by the display predicate
 * numbers, so reordering or adding a value means updating those too.
 */
public enum AnchorMode {
    VOYAGE(GLLang.ItemAnchor.MODE_VOYAGE),   // throw + retrieve on same key
    DESTROY(GLLang.ItemAnchor.MODE_DESTROY), // hold to charge radius + damage; release to throw
    STORM(GLLang.ItemAnchor.MODE_STORM);     // hold to charge, released once fully charged

    private static final AnchorMode[] VALUES = values();

    private final GLLang.ItemAnchor name;

    AnchorMode(GLLang.ItemAnchor name) {
        this.name = name;
    }

    public Component getDisplayName() {
        return name.get();
    }

    public ItemStack icon() {
        return AnchorItem.iconStack(this);
    }

    public static AnchorMode byId(int id) {
        // An out-of-range id falls back to DESTROY, not VOYAGE.
        return id >= 0 && id < VALUES.length ? VALUES[id] : DESTROY;
    }
}
