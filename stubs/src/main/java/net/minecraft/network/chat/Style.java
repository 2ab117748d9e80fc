// Stand-in for Minecraft's Style (net.minecraft.network.chat): color and formats of a text part.
package net.minecraft.network.chat;

import java.util.EnumSet;
import java.util.Objects;
import java.util.Set;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;

/**
 * Holds only a color and formats, while Minecraft's Style also carries click and hover events,
 * insertion text and a font.
 */
public final class Style {
    public static final Style EMPTY = new Style(null, EnumSet.noneOf(ChatFormatting.class));

    @Nullable
    final ChatFormatting color;
    /**
     * A format here is only present or absent, while Minecraft's Style can also hold a format
     * explicitly set to false.
     */
    final Set<ChatFormatting> formats;

    private Style(@Nullable ChatFormatting color, Set<ChatFormatting> formats) {
        this.color = color;
        this.formats = formats;
    }

    /** applyFormat: a color replaces the color, a format is added, RESET clears all */
    Style apply(ChatFormatting f) {
        if (f == ChatFormatting.RESET) return EMPTY;
        if (!f.isFormat()) return new Style(f, formats);
        Set<ChatFormatting> set = formats.isEmpty() ? EnumSet.noneOf(ChatFormatting.class) : EnumSet.copyOf(formats);
        set.add(f);
        return new Style(color, set);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Style s && s.color == color && s.formats.equals(formats);
    }

    @Override
    public int hashCode() {
        return Objects.hash(color, formats);
    }

    @Override
    public String toString() {
        return "Style{color=" + color + ", formats=" + formats + "}";
    }
}
