// Stand-in for Minecraft's SoundEvent (net.minecraft.sounds): a sound id (sound itself is not played).
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvent {
    private final ResourceLocation location;

    public SoundEvent(ResourceLocation location) {
        this.location = location;
    }

    /** A sound heard within a range that grows with its volume. */
    public static SoundEvent createVariableRangeEvent(ResourceLocation location) {
        // Keeps no range flag; the game's records variable range.
        return new SoundEvent(location);
    }

    public ResourceLocation getLocation() {
        return location;
    }

    @Override
    public String toString() {
        return "SoundEvent[" + location + "]";
    }
}
