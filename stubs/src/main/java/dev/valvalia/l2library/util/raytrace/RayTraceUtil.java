// Stand-in for l2library's RayTraceUtil (dev.valvalia.l2library.util.raytrace): points along a view ray.
package dev.valvalia.l2library.util.raytrace;

import net.minecraft.world.phys.Vec3;

public final class RayTraceUtil {

    private RayTraceUtil() {
    }

    /** The point len blocks from pos along the view of pitch xRot and yaw yRot (degrees). */
    public static Vec3 getRayTerm(Vec3 pos, float xRot, float yRot, double len) {
        double pitch = Math.toRadians(xRot), yaw = Math.toRadians(-yRot);
        double cos = Math.cos(pitch);
        return pos.m_82549_(new Vec3(Math.sin(yaw) * cos, -Math.sin(pitch), Math.cos(yaw) * cos).m_82490_(len));
    }
}
