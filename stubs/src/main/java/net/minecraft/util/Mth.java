// Stand-in for Minecraft 1.19.4: maths helpers (float floor/ceil).
package net.minecraft.util;

public class Mth {
    /** floor(float) */
    public static int m_14143_(float v) {
        return (int) Math.floor(v);
    }

    /** ceil(float) */
    public static int m_14167_(float v) {
        return (int) Math.ceil(v);
    }
}
