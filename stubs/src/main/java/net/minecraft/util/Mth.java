// Stand-in for Minecraft 1.19.4: maths helpers (floor/ceil, clamp, lerp, trig, wrap).
package net.minecraft.util;

public class Mth {
    public static final float PI = (float) Math.PI;
    /** DEG_TO_RAD */
    public static final float f_144842_ = PI / 180.0F;
    /** RAD_TO_DEG */
    public static final float f_144843_ = 180.0F / PI;

    /** sin */
    public static float m_14031_(float v) {
        return (float) Math.sin(v);
    }

    /** cos */
    public static float m_14089_(float v) {
        return (float) Math.cos(v);
    }

    /** sqrt */
    public static float m_14116_(float v) {
        return (float) Math.sqrt(v);
    }

    /** floor(float) */
    public static int m_14143_(float v) {
        return (int) Math.floor(v);
    }

    /** floor(double) */
    public static int m_14107_(double v) {
        return (int) Math.floor(v);
    }

    /** lfloor(double) */
    public static long m_14134_(double v) {
        return (long) Math.floor(v);
    }

    /** ceil(float) */
    public static int m_14167_(float v) {
        return (int) Math.ceil(v);
    }

    /** ceil(double) */
    public static int m_14165_(double v) {
        return (int) Math.ceil(v);
    }

    /** abs(int) */
    public static int m_14040_(int v) {
        return Math.abs(v);
    }

    /** abs(float) */
    public static float m_14154_(float v) {
        return Math.abs(v);
    }

    /** clamp(int) */
    public static int m_14045_(int v, int min, int max) {
        return v < min ? min : Math.min(v, max);
    }

    /** clamp(float) */
    public static float m_14036_(float v, float min, float max) {
        return v < min ? min : Math.min(v, max);
    }

    /** clamp(double) */
    public static double m_14008_(double v, double min, double max) {
        return v < min ? min : Math.min(v, max);
    }

    /** lerp(float) */
    public static float m_14179_(float delta, float start, float end) {
        return start + delta * (end - start);
    }

    /** lerp(double) */
    public static double m_14139_(double delta, double start, double end) {
        return start + delta * (end - start);
    }

    /** wrapDegrees(float): into [-180, 180) */
    public static float m_14177_(float deg) {
        float f = deg % 360.0F;
        if (f >= 180.0F) {
            f -= 360.0F;
        }
        if (f < -180.0F) {
            f += 360.0F;
        }
        return f;
    }

    /** wrapDegrees(double) */
    public static double m_14175_(double deg) {
        double d = deg % 360.0;
        if (d >= 180.0) {
            d -= 360.0;
        }
        if (d < -180.0) {
            d += 360.0;
        }
        return d;
    }

    /** square(float) */
    public static float m_14207_(float v) {
        return v * v;
    }

    /** nextInt(random, min, max): inclusive */
    public static int m_216271_(RandomSource random, int min, int max) {
        return min >= max ? min : random.m_188503_(max - min + 1) + min;
    }

    /** nextFloat(random, min, max) */
    public static float m_216283_(RandomSource random, float min, float max) {
        return min >= max ? min : random.m_188501_() * (max - min) + min;
    }

    /** hsvToRgb: hue, saturation, value in 0..1 to 0xRRGGBB */
    public static int m_14169_(float hue, float saturation, float value) {
        int h = (int) (hue * 6.0F) % 6;
        float f = hue * 6.0F - (float) h;
        float p = value * (1.0F - saturation);
        float q = value * (1.0F - f * saturation);
        float t = value * (1.0F - (1.0F - f) * saturation);
        float r, g, b;
        switch (h) {
            case 0 -> { r = value; g = t; b = p; }
            case 1 -> { r = q; g = value; b = p; }
            case 2 -> { r = p; g = value; b = t; }
            case 3 -> { r = p; g = q; b = value; }
            case 4 -> { r = t; g = p; b = value; }
            default -> { r = value; g = p; b = q; }
        }
        return m_14045_((int) (r * 255.0F), 0, 255) << 16 | m_14045_((int) (g * 255.0F), 0, 255) << 8 | m_14045_((int) (b * 255.0F), 0, 255);
    }
}
