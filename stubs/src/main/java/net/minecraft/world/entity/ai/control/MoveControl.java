// Stand-in for Minecraft's MoveControl (net.minecraft.world.entity.ai.control): turns a mob toward a wanted spot and sets its walking speed.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class MoveControl {
    /** mob */
    protected final Mob f_24974_;
    /** mob under its plain name: the same object */
    protected final Mob mob;
    /** operation: MOVE_TO while a wanted spot is set (kept in step with hasWanted) */
    protected Operation operation = Operation.WAIT;

    protected double wantedX, wantedY, wantedZ;
    protected double speedModifier;
    protected boolean hasWanted;

    public MoveControl(Mob mob) {
        this.f_24974_ = mob;
        this.mob = mob;

    }

    /** hasWanted */
    public boolean m_24995_() {
        return hasWanted;
    }

    /** getSpeedModifier */
    public double m_24999_() {
        return speedModifier;
    }

    /** setWantedPosition */
    public void m_6849_(double x, double y, double z, double speedModifier) {
        wantedX = x;
        wantedY = y;
        wantedZ = z;
        this.speedModifier = speedModifier;
        hasWanted = true;
        operation = Operation.MOVE_TO;
    }

    public void setWantedPosition(double x, double y, double z, double speedModifier) {
        m_6849_(x, y, z, speedModifier);
    }

    /** tick: the host calls m_8126_, which reaches overrides under either name */
    public void m_8126_() {
        tick();
    }

    /** Faces the wanted spot and walks at speedModifier times MOVEMENT_SPEED. */
    public void tick() {
        operation = Operation.WAIT;
        if (!hasWanted) {
            f_24974_.m_21564_(0);
            return;
        }
        hasWanted = false;
        double dx = wantedX - f_24974_.m_20185_();
        double dz = wantedZ - f_24974_.m_20189_();
        if (dx * dx + dz * dz < 2.5E-7) {
            f_24974_.m_21564_(0);
            return;
        }
        f_24974_.m_146922_(yawTo(dx, dz));
        f_24974_.m_7910_((float) (speedModifier * f_24974_.m_21133_(Attributes.f_22279_)));
    }

    /** The yaw (degrees) facing along dx, dz. */
    protected static float yawTo(double dx, double dz) {
        return (float) (Math.toDegrees(Math.atan2(dz, dx)) - 90);
    }

    /**
     * Minecraft's enum also has STRAFE and JUMPING.
     */
    public enum Operation {
        WAIT,
        MOVE_TO
    }
}
