// Stand-in for Minecraft's AdvancementProgress (net.minecraft.advancements): how far a player is with one advancement.
package net.minecraft.advancements;

public class AdvancementProgress {

    private boolean done;

    /** isDone */
    public boolean m_8193_() {
        // Always false here, as nothing sets done; Minecraft's isDone checks the granted criteria
        // against the requirements.
        return done;
    }

}
