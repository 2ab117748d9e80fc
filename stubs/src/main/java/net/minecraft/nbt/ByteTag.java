// Stand-in for Minecraft's ByteTag (net.minecraft.nbt): a byte tag.
package net.minecraft.nbt;

public class ByteTag extends NumericTag {
    private final byte value;

    public ByteTag(byte value) {
        this.value = value;
    }

    /** valueOf */
    public static ByteTag m_128266_(byte value) {
        // Builds a new tag on every call, unlike the game, which returns a shared cached tag for
        // each byte value.
        return new ByteTag(value);
    }

    @Override
    public Number m_8103_() {
        return value;
    }

    @Override
    public byte m_7060_() {
        return TAG_BYTE;
    }

    @Override
    public String toString() {
        return value + "b";
    }
}
