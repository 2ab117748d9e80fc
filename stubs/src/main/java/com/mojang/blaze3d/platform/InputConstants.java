// Stand-in for blaze3d's InputConstants (com.mojang.blaze3d.platform): keyboard and mouse keys.
package com.mojang.blaze3d.platform;

import net.minecraft.network.chat.Component;

public class InputConstants {

    /** One key or button. */
    public static final class Key {

        private final String name;

        public Key(String name) {
            this.name = name;
        }

        /** getDisplayName */
        public Component m_84875_() {
            return Component.m_237113_(name);
        }
    }
}
