// Stand-in for Minecraft's Unit (net.minecraft.util): the single "nothing" value.
package net.minecraft.util;

public enum Unit {
    INSTANCE
}
