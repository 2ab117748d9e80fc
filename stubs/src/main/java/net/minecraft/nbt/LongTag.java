// Stand-in for Minecraft's LongTag (net.minecraft.nbt): a long tag.
package net.minecraft.nbt;

public class LongTag extends NumericTag {
    private final long value;

    public LongTag(long value) {
        this.value = value;
    }

    /** valueOf */
    public static LongTag m_128882_(long value) {
        // Always a new tag here, unlike Minecraft, which caches small values.
        return new LongTag(value);
    }

    @Override
    public Number m_8103_() {
        return value;
    }

    @Override
    public byte m_7060_() {
        return TAG_LONG;
    }

    @Override
    public String toString() {
        return value + "L";
    }
}
