/*
 * Scales the red, green and blue bytes of a packed 0xRRGGBB colour by a multiplier taken from the
 * system clock, clamping each channel to 0..255. animate uses a half-rectified sine pulse whose
 * depth is set by its second argument, while animateWeird samples a looping float table, built
 * once when the class loads, through sampleLinear.
 */
package com.prirarel.blacksmith_forge.visual.item;

import java.util.Arrays;

public class ColorAnimator {
    private final static float[] WEIRD_CALL =
            MorseFloat.toFloatArray("SOS I AM TRAPPED IN VOID BETWEEN DIMENSIONS SOS THERE IS NOTHING ENDLESS NOTHING SOS SEND HELP");

    static {
        System.err.println("SOS " + Arrays.toString(WEIRD_CALL));
    }

    public static int animate(int baseColor, double i) {
        double multiplier = Math.max(Math.sin(System.currentTimeMillis()/250.0), Math.sin(80 + System.currentTimeMillis()/250.0));
        multiplier = Math.sin(System.currentTimeMillis()/330.0);
        // The clamped sine in 0..1 becomes -1..1 next, so with i = 1 the multiplier rests at 0.7
        // for half of each roughly 2.07-second period and peaks at 1.7.
        multiplier = Math.max(0, multiplier);
        multiplier = (2 * multiplier) - 1.0;
        multiplier = 1.2 + 0.5 * i * multiplier;
        int r = (baseColor >> 16) & 0XFF;
        int g = (baseColor >> 8) & 0XFF;
        int b = baseColor & 0XFF;
        r = (int) (r * multiplier);
        r = Math.min(255, Math.max(0, r));
        g = (int) (g * multiplier);
        g = Math.min(255, Math.max(0, g));
        b = (int) (b * multiplier);
        b = Math.min(255, Math.max(0, b));

        return (r << 16) | (g << 8) | b;
    }

    /**
     * Milliseconds each table entry lasts in sampleLinear.
     */
    static final double unitLen = 220;

    public static int animateWeird(int baseColor) {
        double multiplier = sampleLinear(System.currentTimeMillis(), WEIRD_CALL);
        int r = (baseColor >> 16) & 0XFF;
        int g = (baseColor >> 8) & 0XFF;
        int b = baseColor & 0XFF;
        r = (int) (r * multiplier);
        r = Math.min(255, Math.max(0, r));
        g = (int) (g * multiplier);
        g = Math.min(255, Math.max(0, g));
        b = (int) (b * multiplier);
        b = Math.min(255, Math.max(0, b));

        return (r << 16) | (g << 8) | b;
    }

    // Linearly interpolates between consecutive table entries, one entry per unitLen milliseconds, looping.
    public static double sampleLinear(long tick, float[] table) {
        if (table == null || table.length == 0) return 0.0;

        long segment = (long) (tick / unitLen);
        int idx = Math.toIntExact(segment % table.length);
        int nxt = (idx + 1) % table.length;

        double a = table[idx];
        double b = table[nxt];
        // Position inside the current segment, from 0 to 1; for tick 330 the segment is 1 and t =
        // 110 / 220 = 0.5.
        double t = ((tick % 220L) / unitLen);

        return a + (b - a) * t;
    }

}
