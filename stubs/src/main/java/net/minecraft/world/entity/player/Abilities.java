// Stand-in for Minecraft's Abilities (net.minecraft.world.entity.player): a player's game-mode abilities.
package net.minecraft.world.entity.player;

public class Abilities {
    /** invulnerable */
    public boolean f_35934_;
    /** an ability the anchor's hang checks (named by its field) */
    public boolean f_35935_;
    /** instabuild: creative, items are not used up */
    public boolean f_35937_;
    /** instabuild under its plain name, kept in step with f_35937_: whoever sets one sets both */
    public boolean instabuild;
}
