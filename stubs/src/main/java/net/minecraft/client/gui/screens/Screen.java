// Stand-in for Minecraft's Screen (net.minecraft.client.gui.screens): a client screen with widgets; nothing is drawn here.
package net.minecraft.client.gui.screens;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class Screen {

    /** title */
    protected final Component f_96539_;
    /** width, height */
    public int f_96543_, f_96544_;
    /** font */
    protected Font f_96547_ = new Font();

    /** hasShiftDown: input only; no key is held in this stand-in */
    public static boolean m_96638_() {
        return false;
    }

    protected Screen(Component title) {
        this.f_96539_ = title;
    }

    /** init */
    protected void m_7856_() {
    }

    /** init(minecraft, width, height): takes the size, then builds the widgets */
    public void m_6575_(Minecraft minecraft, int width, int height) {
        f_96543_ = width;
        f_96544_ = height;
        m_7856_();
    }

    /** addRenderableWidget */
    protected <T> T m_142416_(T widget) {
        // The widget is not kept, so it gets no render or input, unlike Minecraft's.
        return widget;
    }

    /** setInitialFocus */
    protected void m_264313_(Object widget) {
    }

    /** onClose: back to no screen */
    public void m_7379_() {
        Minecraft.m_91087_().m_91152_(null);
    }

    /** render */
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
    }

    /** isPauseScreen */
    public boolean m_7043_() {
        return true;
    }

    /** keyPressed */
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // Always false, where Minecraft's screen closes on Escape and moves focus on Tab.
        return false;
    }

    /** charTyped */
    public boolean m_5534_(char codePoint, int modifiers) {
        return false;
    }

    /** mouseClicked */
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        return false;
    }

    /** renderBackground */
    public void m_280273_(GuiGraphics graphics) {
    }
}
