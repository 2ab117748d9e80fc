// Stand-in for Minecraft's IntTag (net.minecraft.nbt): a int tag.
package net.minecraft.nbt;

public class IntTag extends NumericTag {
    private final int value;

    public IntTag(int value) {
        this.value = value;
    }

    /** valueOf */
    public static IntTag m_128679_(int value) {
        // Builds a new tag on every call, unlike the game, which returns shared cached tags for
        // small values.
        return new IntTag(value);
    }

    @Override
    public Number m_8103_() {
        return value;
    }

    @Override
    public byte m_7060_() {
        return TAG_INT;
    }

    @Override
    public String toString() {
        return value + "";
    }
}
