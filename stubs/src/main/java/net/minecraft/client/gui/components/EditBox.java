// Stand-in for Minecraft's EditBox (net.minecraft.client.gui.components): a one-line text field.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;

public class EditBox {

    private String value = "";
    private int maxLength = 32;
    private boolean focused;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
    }

    /** setMaxLength */
    public void m_94199_(int length) {
        // The current value is not cut to the new length here, as Minecraft's EditBox does.
        maxLength = length;
    }

    /** setValue */
    public void m_94144_(String text) {
        value = text.length() > maxLength ? text.substring(0, maxLength) : text;
    }

    /** getValue */
    public String m_94155_() {
        return value;
    }

    /** setBordered */
    public void m_94190_(boolean bordered) {
    }

    /** setFocused */
    public void m_93692_(boolean focused) {
        this.focused = focused;
    }

    /** canConsumeInput */
    public boolean m_94204_() {
        return focused;
    }

    /** keyPressed */
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        return false;
    }

    /** charTyped: appends the character while focused and not full */
    public boolean m_5534_(char codePoint, int modifiers) {
        if (!focused || value.length() >= maxLength) return false;
        value += codePoint;
        return true;
    }
}
