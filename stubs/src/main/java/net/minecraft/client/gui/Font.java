// Stand-in for Minecraft's Font (net.minecraft.client.gui): text measuring and drawing; nothing is drawn here.
package net.minecraft.client.gui;

public class Font {

    /** lineHeight */
    public final int f_92710_ = 9;

    /** split: the text laid out in lines of at most the width; nothing is laid out here, one line each */
    public java.util.List<net.minecraft.util.FormattedCharSequence> m_92923_(net.minecraft.network.chat.Component text, int width) {
        return java.util.List.of(new net.minecraft.util.FormattedCharSequence() {
        });
    }

    /** width(FormattedCharSequence) */
    public int m_92724_(net.minecraft.util.FormattedCharSequence text) {
        // Always 0, while Minecraft measures the line's pixel width.
        return 0;
    }

    /** width(text): measuring is drawing work, 0 here */
    public int m_92852_(net.minecraft.network.chat.Component text) {
        return 0;
    }
}
