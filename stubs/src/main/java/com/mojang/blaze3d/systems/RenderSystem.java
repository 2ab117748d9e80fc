// Stand-in for Mojang's RenderSystem (com.mojang.blaze3d.systems): GL state calls, which do nothing here.
package com.mojang.blaze3d.systems;

public final class RenderSystem {

    private RenderSystem() {
    }

    /**
     * Empty here, as are the other two; Minecraft's calls change GL blend state.
     */
    public static void enableBlend() {
    }

    public static void defaultBlendFunc() {
    }

    public static void disableBlend() {
    }
}
