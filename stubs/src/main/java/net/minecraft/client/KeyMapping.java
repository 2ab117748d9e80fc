// Stand-in for Minecraft's KeyMapping (net.minecraft.client): a named key binding; no input is read here.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

public class KeyMapping {

    private final InputConstants.Key key;

    /**
     * The name is dropped, unlike Minecraft's.
     */
    public KeyMapping(String name, InputConstants.Key key) {
        this.key = key;
    }

    /** The key it is bound to (Forge). */
    public InputConstants.Key getKey() {
        return key;
    }
}
