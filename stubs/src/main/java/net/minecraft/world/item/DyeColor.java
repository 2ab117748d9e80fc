// Stand-in for Minecraft's DyeColor (net.minecraft.world.item): the sixteen dye colours.
package net.minecraft.world.item;

public enum DyeColor {
    WHITE("white", 0xFFFFFF),
    ORANGE("orange", 0xFF8000),
    MAGENTA("magenta", 0xFF00FF),
    LIGHT_BLUE("light_blue", 0x80C0FF),
    YELLOW("yellow", 0xFFFF00),
    LIME("lime", 0x80FF00),
    PINK("pink", 0xFF80C0),
    GRAY("gray", 0x808080),
    LIGHT_GRAY("light_gray", 0xC0C0C0),
    CYAN("cyan", 0x00FFFF),
    PURPLE("purple", 0x8000FF),
    BLUE("blue", 0x0000FF),
    BROWN("brown", 0x804000),
    GREEN("green", 0x008000),
    RED("red", 0xFF0000),
    BLACK("black", 0x000000);

    private final String name;
    private final int rgb;

    DyeColor(String name, int rgb) {
        this.name = name;
        this.rgb = rgb;
    }

    /** getId */
    public int m_41060_() {
        return ordinal();
    }

    /** getName */
    public String m_41065_() {
        return name;
    }

    /** getFireworkColor */
    public int m_41070_() {
        // Firework and text colours share one value in this stub, unlike Minecraft, which keeps
        // separate colours for them.
        return rgb;
    }

    /** getTextColor */
    public int m_41071_() {
        return rgb;
    }

    public int getTextColor() {
        return m_41071_();
    }
}
