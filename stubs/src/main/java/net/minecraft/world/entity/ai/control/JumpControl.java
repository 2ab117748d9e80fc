// Stand-in for Minecraft's JumpControl (net.minecraft.world.entity.ai.control): makes a mob jump (or swim up) on its next tick.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Mob;

public class JumpControl {
    private final Mob mob;
    protected boolean jump;

    public JumpControl(Mob mob) {
        this.mob = mob;
    }

    /** jump */
    public void m_24901_() {
        jump = true;
    }

    /** tick: a jump from the ground, or a push up while in the air or a fluid */
    public void m_8124_() {
        if (!jump) return;
        jump = false;
        var d = mob.m_20184_();
        // Minecraft only calls setJumping; this stub sets velocity itself.
        mob.m_20334_(d.f_82479_, mob.m_20096_() ? 0.42 : d.f_82480_ + 0.04, d.f_82481_);
    }
}
