// Stand-in for Minecraft's GuiGraphics (net.minecraft.client.gui): screen drawing calls; what would show is kept as the items and texts drawn, in order.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

public class GuiGraphics {

    private final PoseStack pose = new PoseStack();
    /** The item stacks and texts drawn so far. */
    public final java.util.List<net.minecraft.world.item.ItemStack> items = new java.util.ArrayList<>();
    public final java.util.List<String> texts = new java.util.ArrayList<>();

    /** pose */
    public PoseStack m_280168_() {
        return pose;
    }

    /** fill(RenderType, x0, y0, x1, y1, color) */
    public void m_285944_(RenderType type, int x0, int y0, int x1, int y1, int color) {
    }

    /** blit(texture, x, y, width, height, u, v, uWidth, vHeight, textureWidth, textureHeight) */
    public void m_280411_(ResourceLocation texture, int x, int y, int width, int height, float u, float v,
                          int uWidth, int vHeight, int textureWidth, int textureHeight) {
    }

    /** blit(texture, x, y, z, u, v, width, height, textureWidth, textureHeight) */
    public void m_280398_(ResourceLocation texture, int x, int y, int z, float u, float v,
                          int width, int height, int textureWidth, int textureHeight) {
    }

    /** blit(texture, x, y, u, v, width, height) */
    public void m_280218_(ResourceLocation texture, int x, int y, int u, int v, int width, int height) {
    }

    /** guiWidth */
    public int m_280182_() {
        // Always 0 here; Minecraft's gives the window's scaled width.
        return 0;
    }

    /** renderItem(stack, x, y) */
    public void m_280480_(net.minecraft.world.item.ItemStack stack, int x, int y) {
        items.add(stack);
    }

    /** drawCenteredString(font, text, x, y, color) */
    public void m_280653_(Font font, net.minecraft.network.chat.Component text, int x, int y, int color) {
        texts.add(text.getString());
    }

    /** drawString(font, line, x, y, color, shadow): the x after the text */
    public int m_280649_(Font font, net.minecraft.util.FormattedCharSequence text, int x, int y, int color, boolean shadow) {
        // Returns x unchanged and records nothing, while Minecraft returns the x after the drawn
        // text.
        return x;
    }

    /** drawString(font, text, x, y, color, shadow): the x after the text */
    public int m_280614_(Font font, net.minecraft.network.chat.Component text, int x, int y, int color, boolean shadow) {
        texts.add(text.getString());
        return x;
    }

    /** guiHeight */
    public int m_280206_() {
        // Always 0 here; Minecraft's gives the window's scaled height.
        return 0;
    }

    /** blit(texture, x, y, u, v, width, height, textureWidth, textureHeight) */
    public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
    }

    /** renderItem(stack, x, y, seed) */
    public void m_280256_(net.minecraft.world.item.ItemStack stack, int x, int y, int seed) {
        items.add(stack);
    }

    /** renderItemDecorations(font, stack, x, y) */
    public void m_280370_(Font font, net.minecraft.world.item.ItemStack stack, int x, int y) {
    }
}
