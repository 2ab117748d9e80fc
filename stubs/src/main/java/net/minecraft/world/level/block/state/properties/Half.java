// Stand-in for Minecraft's Half (net.minecraft.world.level.block.state.properties): the upper or lower half of a two-part block.
package net.minecraft.world.level.block.state.properties;

import net.minecraft.util.StringRepresentable;

/**
 * toString gives TOP or BOTTOM here, while Minecraft's gives the serialized name.
 */
public enum Half implements StringRepresentable {
    TOP("top"),
    BOTTOM("bottom");

    private final String name;

    Half(String name) {
        this.name = name;
    }

    @Override
    public String m_7912_() {
        return name;
    }
}
