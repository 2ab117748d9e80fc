// Stand-in for Minecraft's Tilt (net.minecraft.world.level.block.state.properties): how far a big dripleaf is tipped.
package net.minecraft.world.level.block.state.properties;

import net.minecraft.util.StringRepresentable;

public enum Tilt implements StringRepresentable {
    NONE("none"),
    UNSTABLE("unstable"),
    PARTIAL("partial"),
    FULL("full");

    private final String name;

    Tilt(String name) {
        this.name = name;
    }

    @Override
    public String m_7912_() {
        return name;
    }
}
