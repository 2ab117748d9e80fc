// Stand-in for Minecraft's PlayerAdvancements (net.minecraft.server): one player's progress on each advancement.
package net.minecraft.server;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;

public class PlayerAdvancements {

    private final Map<Advancement, AdvancementProgress> progress = new HashMap<>();

    /** getOrStartProgress */
    public AdvancementProgress m_135996_(Advancement advancement) {
        // New progress starts without the advancement's criteria, unlike the game.
        return progress.computeIfAbsent(advancement, k -> new AdvancementProgress());
    }

}
