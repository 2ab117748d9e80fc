// Stand-in for Minecraft's Input (net.minecraft.client.player): the movement keys as the client read them this tick.
package net.minecraft.client.player;

public class Input {

    /** leftImpulse, forwardImpulse */
    public float f_108566_, f_108567_;
    /** jumping, shiftKeyDown */
    public boolean f_108572_, f_108573_;
}
