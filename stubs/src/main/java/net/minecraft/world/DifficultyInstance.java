// Stand-in for Minecraft's DifficultyInstance (net.minecraft.world): the local difficulty at a place, handed to spawning mobs.
package net.minecraft.world;

/**
 * Keeps only the base difficulty and exposes nothing here, unlike Minecraft's, which computes an
 * effective difficulty from time and place.
 */
public class DifficultyInstance {

    private final Difficulty base;

    public DifficultyInstance(Difficulty base) {
        this.base = base;
    }
}
