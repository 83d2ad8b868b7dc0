package com.prirarel.blacksmith_forge.visual.text;

import java.util.HashMap;

public enum Color_Codes {;

    /**
     * Parallel to HEX_COLORS: entry i here is the code for HEX_COLORS[i]. Both arrays must keep
     * the same length and order.
     */
    private static final char[] MC_COLOR_CODES = {
            '4',  // Dark Red
            '2',  // Dark Green
            '1',  // Dark Blue
            '6',  // Gold
            '5',  // Dark Purple
            '3',  // Dark Aqua
            '7',  // Gray
            '8',  // Dark Gray
            '9',  // Blue
            'a',  // Green
            'b',  // Aqua
            'c',  // Red
            'd',  // Light Purple
            'e',  // Yellow
            'f'   // White
    };

    private static final int[] HEX_COLORS = {
            0x800000, // Dark Red
            0x008000, // Dark Green
            0x0000AA, // Dark Blue
            0xAA4400, // Gold
            0x800080, // Dark Purple
            0x008080, // Dark Aqua
            0xAAAAAA, // Gray
            0x555555, // Dark Gray
            0x5555FF, // Blue
            0x55FF55, // Green
            0x55FFFF, // Aqua
            0xFF5555, // Red
            0xFF55FF, // Light Purple
            0xFFFF55, // Yellow
            0xFFFFFF  // White
    };
    private static final HashMap<Integer, Character> asciiColorMap = new HashMap<>();

    /**
     * Nearest-colour lookup with memoisation, so each distinct input colour is searched only once.
     */
    private static Character getMC_Color(int hexColor) {
        if (asciiColorMap.containsKey(hexColor)) return asciiColorMap.get(hexColor);
        int minDistance = Integer.MAX_VALUE;
        int closestColorIndex = -1;

        // The byte index limits the table to 127 entries. Strict < means a tie keeps the earlier
        // entry.
        for (byte i = 0; i < Color_Codes.HEX_COLORS.length; i++) {
            int distance = colorDistance(hexColor, Color_Codes.HEX_COLORS[i]);
            if (distance < minDistance) {
                minDistance = distance;
                closestColorIndex = i;
            }
        }
        // An empty table would leave the index at -1 and throw here.
        asciiColorMap.put(hexColor, MC_COLOR_CODES[closestColorIndex]);
        return MC_COLOR_CODES[closestColorIndex];
    }

    /**
     * Squared RGB distance; bits above 24 (alpha) are masked off. Example: 0xFF0000 is 16129 from
     * 0x800000 but 14450 from 0xFF5555, so it maps to 'c'. The maximum, 3*255*255 = 195075, fits
     * easily in an int.
     */
    private static int colorDistance(int color1, int color2) {
        int r1 = (color1 >> 16) & 0xFF;
        int g1 = (color1 >> 8) & 0xFF;
        int b1 = color1 & 0xFF;

        int r2 = (color2 >> 16) & 0xFF;
        int g2 = (color2 >> 8) & 0xFF;
        int b2 = color2 & 0xFF;

        int rDiff = r1 - r2;
        int gDiff = g1 - g2;
        int bDiff = b1 - b2;

        return rDiff * rDiff + gDiff * gDiff + bDiff * bDiff;
    }
}
