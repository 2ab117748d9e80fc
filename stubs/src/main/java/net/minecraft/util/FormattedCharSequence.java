// Stand-in for Minecraft's FormattedCharSequence (net.minecraft.util): one laid-out line of styled text.
package net.minecraft.util;

/**
 * Lacks the game's accept.
 */
public interface FormattedCharSequence {
}
