// Stand-in for l2itemselector's L2Keys (dev.valvalia.l2itemselector.init.data): the selector's key bindings.
package dev.valvalia.l2itemselector.init.data;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;

public enum L2Keys {
    /** Opens the selection wheel. */
    WHEEL("key.l2itemselector.wheel", "R");

    public final KeyMapping map;

    L2Keys(String name, String key) {
        map = new KeyMapping(name, new InputConstants.Key(key));
    }
}
