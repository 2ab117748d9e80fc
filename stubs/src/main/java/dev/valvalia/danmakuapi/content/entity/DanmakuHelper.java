// Stand-in for the danmaku library's DanmakuHelper (dev.valvalia.danmakuapi.content.entity): turns directions around a forward axis.
package dev.valvalia.danmakuapi.content.entity;

import net.minecraft.world.phys.Vec3;

public final class DanmakuHelper {

    private DanmakuHelper() {
    }

    public static Orientation getOrientation(Vec3 forward) {
        return new Orientation(forward);
    }

    /**
     * The orientation whose turns run in the plane normal to the given vector, starting from
     * forward laid into that plane.
     */
    public static Orientation getOrientation(Vec3 forward, Vec3 normal) {
        Vec3 up = normal.m_82541_();
        Vec3 flat = forward.m_82546_(up.m_82490_(forward.m_82526_(up)));
        if (flat.m_82556_() < 1e-12) flat = new Orientation(up).side;
        flat = flat.m_82541_();
        return new Orientation(flat, flat.m_82537_(up), up);
    }


    /**
     * A unit forward axis with a side axis (level, perpendicular to forward) and an up axis. A vertical forward
     * takes +X as its side axis.
     */
    public static final class Orientation {

        private final Vec3 forward;
        private final Vec3 side;
        private final Vec3 up;

        Orientation(Vec3 forward) {
            this.forward = forward.m_82541_();
            Vec3 side = this.forward.m_82537_(new Vec3(0, 1, 0));
            this.side = side.m_82556_() < 1e-12 ? new Vec3(1, 0, 0) : side.m_82541_();
            this.up = this.side.m_82537_(this.forward);
        }

        private Orientation(Vec3 forward, Vec3 side, Vec3 up) {
            this.forward = forward;
            this.side = side;
            this.up = up;
        }

        /** The normal of the plane the one-angle rotation runs in: the up axis. */
        public Vec3 normal() {
            return up;
        }

        /** The orientation of the plane normal to forward: its one-angle rotation runs around the forward axis. */

        public Orientation asNormal() {
            return new Orientation(side, up, forward);
        }

        /** Turns forward toward the side axis by yaw (radians). */
        public Vec3 rotate(double yaw) {
            return rotate(yaw, 0);
        }

        /** Turns forward toward the side axis by yaw, then toward the up axis by pitch (radians). */
        public Vec3 rotate(double yaw, double pitch) {
            Vec3 level = forward.m_82490_(Math.cos(yaw)).m_82549_(side.m_82490_(Math.sin(yaw)));
            return level.m_82490_(Math.cos(pitch)).m_82549_(up.m_82490_(Math.sin(pitch)));
        }

        public Vec3 rotateDegrees(double yaw) {
            return rotate(Math.toRadians(yaw), 0);
        }

        public Vec3 rotateDegrees(double yaw, double pitch) {
            return rotate(Math.toRadians(yaw), Math.toRadians(pitch));
        }
    }
}
