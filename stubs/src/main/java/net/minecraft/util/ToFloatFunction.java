// Stand-in for Minecraft's ToFloatFunction (net.minecraft.util): a float from a value; here it only types a spline's coordinate.
package net.minecraft.util;

/**
 * Declares no methods here, unlike Minecraft's, which has apply.
 */
public interface ToFloatFunction<C> {
}
