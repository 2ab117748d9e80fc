// Stand-in for Minecraft's Musics (net.minecraft.sounds): ways to make background music.
package net.minecraft.sounds;

public final class Musics {

    private Musics() {
    }

    /** createGameMusic */
    public static Music m_263184_(SoundEvent event) {
        // Sets no delays, unlike the game's.
        return new Music(event);
    }

}
