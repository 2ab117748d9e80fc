// Stand-in for Minecraft's FlyingMoveControl (net.minecraft.world.entity.ai.control): flies a mob toward a wanted spot.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class FlyingMoveControl extends MoveControl {
    private final boolean hoversInPlace;

    /**
     * maxTurn is ignored here; Minecraft uses it to cap the pitch change per tick, and this stub
     * sets no pitch.
     */
    public FlyingMoveControl(Mob mob, int maxTurn, boolean hoversInPlace) {
        super(mob);
        this.hoversInPlace = hoversInPlace;
    }

    /** tick: faces the spot, flies forward and up or down at speedModifier times FLYING_SPEED */
    @Override
    public void m_8126_() {
        if (!hasWanted) {
            if (!hoversInPlace) f_24974_.m_20242_(false);
            f_24974_.m_21567_(0);
            f_24974_.m_21564_(0);
            return;
        }
        hasWanted = false;
        f_24974_.m_20242_(true);
        double dx = wantedX - f_24974_.m_20185_();
        double dy = wantedY - f_24974_.m_20186_();
        double dz = wantedZ - f_24974_.m_20189_();
        if (dx * dx + dy * dy + dz * dz < 2.5E-7) {
            f_24974_.m_21567_(0);
            f_24974_.m_21564_(0);
            return;
        }
        f_24974_.m_146922_(yawTo(dx, dz));
        float speed = (float) (speedModifier * f_24974_.m_21133_(f_24974_.m_20096_() ? Attributes.f_22279_ : Attributes.FLYING_SPEED));
        f_24974_.m_7910_(speed);
        f_24974_.m_21567_(dy > 0 ? speed : -speed);
    }
}
