// Stand-in for Minecraft 1.19.4: an immutable double x/y/z vector with real vector maths.
package net.minecraft.world.phys;

import net.minecraft.core.Direction;
import net.minecraft.core.Vec3i;
import org.joml.Vector3f;

public class Vec3 {
    /** ZERO */
    public static final Vec3 f_82478_ = new Vec3(0.0, 0.0, 0.0);

    /** x */
    public final double f_82479_;
    /** y */
    public final double f_82480_;
    /** z */
    public final double f_82481_;

    public Vec3(double x, double y, double z) {
        this.f_82479_ = x;
        this.f_82480_ = y;
        this.f_82481_ = z;
    }

    public Vec3(Vector3f v) {
        this(v.x(), v.y(), v.z());
    }

    /** atLowerCornerOf */
    public static Vec3 m_82528_(Vec3i v) {
        return new Vec3(v.m_123341_(), v.m_123342_(), v.m_123343_());
    }

    /** atCenterOf */
    public static Vec3 m_82512_(Vec3i v) {
        return new Vec3(v.m_123341_() + 0.5, v.m_123342_() + 0.5, v.m_123343_() + 0.5);
    }

    /** atBottomCenterOf */
    public static Vec3 m_82539_(Vec3i v) {
        return new Vec3(v.m_123341_() + 0.5, v.m_123342_(), v.m_123343_() + 0.5);
    }

    /** directionFromRotation(xRot, yRot) in degrees: the look vector */
    public static Vec3 m_82498_(float xRot, float yRot) {
        double yr = Math.toRadians(-yRot) - Math.PI;
        double xr = Math.toRadians(-xRot);
        double c = -Math.cos(xr);
        return new Vec3(Math.sin(yr) * c, Math.sin(xr), Math.cos(yr) * c);
    }

    /** x */
    public double m_7096_() {
        return f_82479_;
    }

    /** y */
    public double m_7098_() {
        return f_82480_;
    }

    /** z */
    public double m_7094_() {
        return f_82481_;
    }

    /** get(axis) */
    public double m_82507_(Direction.Axis axis) {
        return axis.m_6150_(f_82479_, f_82480_, f_82481_);
    }

    /** add(x, y, z) */
    public Vec3 m_82520_(double x, double y, double z) {
        return new Vec3(f_82479_ + x, f_82480_ + y, f_82481_ + z);
    }

    /** add(v) */
    public Vec3 m_82549_(Vec3 v) {
        return m_82520_(v.f_82479_, v.f_82480_, v.f_82481_);
    }

    /** subtract(x, y, z) */
    public Vec3 m_82492_(double x, double y, double z) {
        return m_82520_(-x, -y, -z);
    }

    /** subtract(v) */
    public Vec3 m_82546_(Vec3 v) {
        return m_82492_(v.f_82479_, v.f_82480_, v.f_82481_);
    }

    /** vectorTo(v): v - this */
    public Vec3 m_82505_(Vec3 v) {
        return v.m_82546_(this);
    }

    /** scale */
    public Vec3 m_82490_(double f) {
        return new Vec3(f_82479_ * f, f_82480_ * f, f_82481_ * f);
    }

    /** multiply(x, y, z) */
    public Vec3 m_82542_(double x, double y, double z) {
        return new Vec3(f_82479_ * x, f_82480_ * y, f_82481_ * z);
    }

    /** multiply(v) */
    public Vec3 m_82559_(Vec3 v) {
        return m_82542_(v.f_82479_, v.f_82480_, v.f_82481_);
    }

    /** reverse */
    public Vec3 m_82548_() {
        return m_82490_(-1.0);
    }

    /** normalize: ZERO for a (near) zero vector */
    public Vec3 m_82541_() {
        double len = m_82553_();
        return len < 1.0E-4 ? f_82478_ : new Vec3(f_82479_ / len, f_82480_ / len, f_82481_ / len);
    }

    /** dot */
    public double m_82526_(Vec3 v) {
        return f_82479_ * v.f_82479_ + f_82480_ * v.f_82480_ + f_82481_ * v.f_82481_;
    }

    /** cross */
    public Vec3 m_82537_(Vec3 v) {
        return new Vec3(f_82480_ * v.f_82481_ - f_82481_ * v.f_82480_, f_82481_ * v.f_82479_ - f_82479_ * v.f_82481_,
                f_82479_ * v.f_82480_ - f_82480_ * v.f_82479_);
    }

    /** length */
    public double m_82553_() {
        return Math.sqrt(m_82556_());
    }

    /** lengthSqr */
    public double m_82556_() {
        return m_82526_(this);
    }

    /** horizontalDistance */
    public double m_165924_() {
        return Math.sqrt(f_82479_ * f_82479_ + f_82481_ * f_82481_);
    }

    /** distanceTo */
    public double m_82554_(Vec3 v) {
        return Math.sqrt(m_82557_(v));
    }

    /** distanceToSqr(v) */
    public double m_82557_(Vec3 v) {
        return m_82531_(v.f_82479_, v.f_82480_, v.f_82481_);
    }

    /** distanceToSqr(x, y, z) */
    public double m_82531_(double x, double y, double z) {
        double dx = x - f_82479_, dy = y - f_82480_, dz = z - f_82481_;
        return dx * dx + dy * dy + dz * dz;
    }

    /** closerThan(v, distance) */
    public boolean m_82509_(Vec3 v, double distance) {
        return m_82557_(v) < distance * distance;
    }

    /** xRot: rotate around the x axis by radians */
    public Vec3 m_82496_(float rad) {
        double c = Math.cos(rad), s = Math.sin(rad);
        return new Vec3(f_82479_, f_82480_ * c + f_82481_ * s, f_82481_ * c - f_82480_ * s);
    }

    /** yRot: rotate around the y axis by radians */
    public Vec3 m_82524_(float rad) {
        double c = Math.cos(rad), s = Math.sin(rad);
        return new Vec3(f_82479_ * c + f_82481_ * s, f_82480_, f_82481_ * c - f_82479_ * s);
    }

    /** zRot: rotate around the z axis by radians */
    public Vec3 m_82535_(float rad) {
        double c = Math.cos(rad), s = Math.sin(rad);
        return new Vec3(f_82479_ * c + f_82480_ * s, f_82480_ * c - f_82479_ * s, f_82481_);
    }

    /** toVector3f */
    public Vector3f m_252839_() {
        return new Vector3f((float) f_82479_, (float) f_82480_, (float) f_82481_);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Vec3 v && Double.compare(v.f_82479_, f_82479_) == 0 && Double.compare(v.f_82480_, f_82480_) == 0
                && Double.compare(v.f_82481_, f_82481_) == 0;
    }

    @Override
    public int hashCode() {
        return (Double.hashCode(f_82479_) * 31 + Double.hashCode(f_82480_)) * 31 + Double.hashCode(f_82481_);
    }

    @Override
    public String toString() {
        return "(" + f_82479_ + ", " + f_82480_ + ", " + f_82481_ + ")";
    }
}
