// Stand-in for Minecraft's Vec3 (net.minecraft.world.phys): immutable double vector.
package net.minecraft.world.phys;

import net.minecraft.core.Position;
import net.minecraft.core.Vec3i;

import org.joml.Vector3f;

public class Vec3 implements Position {

    /** ZERO */
    public static final Vec3 f_82478_ = new Vec3(0, 0, 0);
    public static final Vec3 ZERO = f_82478_;
    /** CODEC: [x, y, z] */
    public static final com.mojang.serialization.Codec<Vec3> f_231074_ = com.mojang.serialization.Codec.DOUBLE.listOf().xmap(
            l -> new Vec3(l.get(0), l.get(1), l.get(2)), v -> java.util.List.of(v.f_82479_, v.f_82480_, v.f_82481_));

    /** x */
    public final double f_82479_;
    /** y */
    public final double f_82480_;
    /** z */
    public final double f_82481_;
    public final double x;
    public final double y;
    public final double z;

    public Vec3(double x, double y, double z) {
        this.f_82479_ = this.x = x;
        this.f_82480_ = this.y = y;
        this.f_82481_ = this.z = z;
    }

    public Vec3(Vector3f v) {
        this(v.x, v.y, v.z);
    }

    /** atCenterOf */
    public static Vec3 m_82512_(Vec3i p) {
        return new Vec3(p.m_123341_() + 0.5, p.m_123342_() + 0.5, p.m_123343_() + 0.5);
    }

    public static Vec3 atCenterOf(Vec3i p) {
        return m_82512_(p);
    }

    /** atBottomCenterOf */
    public static Vec3 m_82539_(Vec3i p) {
        return new Vec3(p.m_123341_() + 0.5, p.m_123342_(), p.m_123343_() + 0.5);
    }

    public static Vec3 atBottomCenterOf(Vec3i p) {
        return m_82539_(p);
    }

    /** directionFromRotation(xRot, yRot) in degrees */
    public static Vec3 m_82498_(float xRot, float yRot) {
        // Works in double with Math.cos and Math.sin, so results can differ slightly from
        // Minecraft's, which computes in float through Mth's sine table.
        double cy = Math.cos(-yRot * Math.PI / 180 - Math.PI);
        double sy = Math.sin(-yRot * Math.PI / 180 - Math.PI);
        double cx = -Math.cos(-xRot * Math.PI / 180);
        double sx = Math.sin(-xRot * Math.PI / 180);
        return new Vec3(sy * cx, sx, cy * cx);
    }

    public static Vec3 directionFromRotation(float xRot, float yRot) {
        return m_82498_(xRot, yRot);
    }

    public static Vec3 fromRGB24(int rgb) {
        return new Vec3((rgb >> 16 & 255) / 255.0, (rgb >> 8 & 255) / 255.0, (rgb & 255) / 255.0);
    }

    @Override
    public double m_7096_() {
        return x;
    }

    @Override
    public double m_7098_() {
        return y;
    }

    @Override
    public double m_7094_() {
        return z;
    }

    /** add(double, double, double) */
    public Vec3 m_82520_(double dx, double dy, double dz) {
        return new Vec3(x + dx, y + dy, z + dz);
    }

    public Vec3 add(double dx, double dy, double dz) {
        return m_82520_(dx, dy, dz);
    }

    /** add(Vec3) */
    public Vec3 m_82549_(Vec3 v) {
        return m_82520_(v.x, v.y, v.z);
    }

    public Vec3 add(Vec3 v) {
        return m_82549_(v);
    }

    /** subtract(Vec3) */
    public Vec3 m_82546_(Vec3 v) {
        return m_82520_(-v.x, -v.y, -v.z);
    }

    public Vec3 subtract(Vec3 v) {
        return m_82546_(v);
    }

    public Vec3 subtract(double dx, double dy, double dz) {
        return m_82492_(dx, dy, dz);
    }

    /** subtract(double, double, double) */
    public Vec3 m_82492_(double dx, double dy, double dz) {
        return m_82520_(-dx, -dy, -dz);
    }

    /** scale */
    public Vec3 m_82490_(double f) {
        return new Vec3(x * f, y * f, z * f);
    }

    public Vec3 scale(double f) {
        return m_82490_(f);
    }

    public Vec3 multiply(double fx, double fy, double fz) {
        return new Vec3(x * fx, y * fy, z * fz);
    }

    /** with(axis, value): this vector with one coordinate replaced */
    public Vec3 m_193103_(net.minecraft.core.Direction.Axis axis, double value) {
        return switch (axis) {
            case X -> new Vec3(value, y, z);
            case Y -> new Vec3(x, value, z);
            case Z -> new Vec3(x, y, value);
        };
    }

    /** normalize; the zero vector stays zero */
    public Vec3 m_82541_() {
        double len = Math.sqrt(x * x + y * y + z * z);
        return len < 1.0E-4 ? f_82478_ : new Vec3(x / len, y / len, z / len);
    }

    public Vec3 normalize() {
        return m_82541_();
    }

    /** dot */
    public double m_82526_(Vec3 v) {
        return x * v.x + y * v.y + z * v.z;
    }

    public double dot(Vec3 v) {
        return m_82526_(v);
    }

    /** cross */
    public Vec3 m_82537_(Vec3 v) {
        return new Vec3(y * v.z - z * v.y, z * v.x - x * v.z, x * v.y - y * v.x);
    }

    public Vec3 cross(Vec3 v) {
        return m_82537_(v);
    }

    /** length */
    public double m_82553_() {
        return Math.sqrt(m_82556_());
    }

    public double length() {
        return m_82553_();
    }

    /** lengthSqr */
    public double m_82556_() {
        return x * x + y * y + z * z;
    }

    public double lengthSqr() {
        return m_82556_();
    }

    /** distanceTo */
    public double m_82554_(Vec3 v) {
        return Math.sqrt(m_82557_(v));
    }

    public double distanceTo(Vec3 v) {
        return m_82554_(v);
    }

    /** distanceToSqr */
    public double m_82557_(Vec3 v) {
        double dx = v.x - x, dy = v.y - y, dz = v.z - z;
        return dx * dx + dy * dy + dz * dz;
    }

    public double distanceToSqr(Vec3 v) {
        return m_82557_(v);
    }

    /** xRot: rotate around the x axis by radians */
    public Vec3 m_82496_(float a) {
        // Uses double Math.cos and Math.sin, so the rotated vector can differ slightly from
        // Minecraft's, which takes float values from Mth's sine table.
        double c = Math.cos(a), s = Math.sin(a);
        return new Vec3(x, y * c + z * s, z * c - y * s);
    }

    /** yRot: rotate around the y axis by radians */
    public Vec3 m_82524_(float a) {
        double c = Math.cos(a), s = Math.sin(a);
        return new Vec3(x * c + z * s, y, z * c - x * s);
    }

    /** toVector3f */
    public Vector3f m_252839_() {
        return new Vector3f((float) x, (float) y, (float) z);
    }

    public Vector3f toVector3f() {
        return m_252839_();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Vec3 v && Double.compare(v.x, x) == 0 && Double.compare(v.y, y) == 0 && Double.compare(v.z, z) == 0;
    }

    @Override
    public int hashCode() {
        return Double.hashCode(x) * 961 + Double.hashCode(y) * 31 + Double.hashCode(z);
    }

    @Override
    public String toString() {
        return "(" + x + ", " + y + ", " + z + ")";
    }


    /** lerp */
    public Vec3 m_165921_(Vec3 to, double delta) {
        return new Vec3(f_82479_ + (to.f_82479_ - f_82479_) * delta, f_82480_ + (to.f_82480_ - f_82480_) * delta, f_82481_ + (to.f_82481_ - f_82481_) * delta);
    }

    public Vec3 lerp(Vec3 to, double delta) {
        return m_165921_(to, delta);
    }
}
