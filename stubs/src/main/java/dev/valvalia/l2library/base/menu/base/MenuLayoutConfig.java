// Stand-in for l2library's MenuLayoutConfig (dev.valvalia.l2library.base.menu.base): a menu's drawn layout; nothing is drawn here.
package dev.valvalia.l2library.base.menu.base;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.resources.ResourceLocation;

public class MenuLayoutConfig {

    public final ResourceLocation id;

    public MenuLayoutConfig(ResourceLocation id) {
        this.id = id;
    }

    /** The named part of the layout; this host has no layout art, so every part is at 0, 0. */
    public Rect getComp(String name) {
        return new Rect(0, 0, 0, 0);
    }

    public Renderer getRenderer(Screen screen) {
        return new Renderer();
    }

    public static class Rect {
        public final int x, y, w, h;

        public Rect(int x, int y, int w, int h) {
            this.x = x;
            this.y = y;
            this.w = w;
            this.h = h;
        }
    }

    public static class Renderer {
        /** Draws the background; nothing here. */
        public void start(GuiGraphics graphics) {
        }
    }
}
