// Stand-in for the danmaku library's PolarMover (dev.valvalia.danmakuapi.content.spell.mover): motion around a centre in a plane, by radius and angle, each with a speed and an acceleration.
package dev.valvalia.danmakuapi.content.spell.mover;

import net.minecraft.world.phys.Vec3;

public class PolarMover implements DanmakuMover {

    private final Vec3 center, u, v;
    private double r0, rv, ra, a0, av, aa;

    private PolarMover(Vec3 center, Vec3 u, Vec3 v) {
        this.center = center;
        this.u = u;
        this.v = v;
    }

    /** In the plane normal to normal around center; angle 0 points along dir (laid into the plane). */
    public static PolarMover ofPlane(Vec3 center, Vec3 dir, Vec3 normal) {
        Vec3 n = normal.m_82541_();
        Vec3 u = dir.m_82546_(n.m_82490_(dir.m_82526_(n))).m_82541_();
        return new PolarMover(center, u, n.m_82537_(u));
    }

    /** Radius at age 0, its speed and its acceleration (blocks, per tick). */
    public PolarMover radial(double r, double speed, double acc) {
        r0 = r;
        rv = speed;
        ra = acc;
        return this;
    }

    /** Angle at age 0, its speed and its acceleration (radians, per tick). */
    public PolarMover angular(double a, double speed, double acc) {
        a0 = a;
        av = speed;
        aa = acc;
        return this;
    }

    @Override
    public Vec3 pos(int age) {
        double r = r0 + rv * age + ra * age * age / 2;
        double a = a0 + av * age + aa * age * age / 2;
        return center.m_82549_(u.m_82490_(r * Math.cos(a))).m_82549_(v.m_82490_(r * Math.sin(a)));
    }
}
