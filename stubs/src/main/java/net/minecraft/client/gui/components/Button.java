// Stand-in for Minecraft's Button (net.minecraft.client.gui.components): a clickable button.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public class Button {

    private final OnPress onPress;

    private Button(OnPress onPress) {
        this.onPress = onPress;
    }

    /** builder */
    public static Builder m_253074_(Component message, OnPress onPress) {
        return new Builder(onPress);
    }

    /** onPress */
    public void m_5691_() {
        onPress.m_93750_(this);
    }

    public interface OnPress {
        /** onPress */
        void m_93750_(Button button);
    }

    public static class Builder {
        private final OnPress onPress;

        Builder(OnPress onPress) {
            this.onPress = onPress;
        }

        /** bounds */
        public Builder m_252987_(int x, int y, int width, int height) {
            // Position and size are ignored; Minecraft's builder sets them on the button.
            return this;
        }

        /** build */
        public Button m_253136_() {
            return new Button(onPress);
        }
    }
}
