// Stand-in for Minecraft's annotation: methods of the package return non-null.
package net.minecraft;

public @interface MethodsReturnNonnullByDefault {
}
