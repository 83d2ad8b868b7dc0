package com.prirarel.blacksmith_forge.visual;

import java.awt.Color;

public final class Blender {
    // magic function that is now useless
    private static float cube(float x) {
        return (float) (40 * Math.pow(x - 0.5f, 5));
    }

    /**
     * Keeps the tint's hue and saturation and averages the two brightnesses, so the texture's hue
     * and saturation are dropped; the texture's alpha is kept. Example: brightness 0.2 and 1.0
     * give 0.6.
     */
    private static Color blendColors(Color textureColor, Color tintColor) {
        float[] textureHSB = new float[3];
        float[] tintHSB = new float[3];

        Color.RGBtoHSB(textureColor.getRed(), textureColor.getGreen(), textureColor.getBlue(), textureHSB);
        Color.RGBtoHSB(tintColor.getRed(), tintColor.getGreen(), tintColor.getBlue(), tintHSB);

        float blendedBrightness = (textureHSB[2] + tintHSB[2]) / 2;
        tintHSB[2] = blendedBrightness;
        cube(blendedBrightness);

        // HSBtoRGB always sets the alpha byte to 0xFF, so the texture's alpha is put back in its
        // place.
        int blendedColor = Color.HSBtoRGB(tintHSB[0], tintHSB[1], tintHSB[2]);
        return new Color(blendedColor & 0xFFFFFF | textureColor.getAlpha() << 24, true);
    }

    /**
     * Clamps r g b a to [0, 1], tints them with the given ARGB colour and returns the result as
     * four components in [0, 1].
     **/
    public static float[] blendColors(float r, float g, float b, float a, int tint_color) {
        // The float Color constructor throws outside [0, 1], so each component is clamped first.
        r = Math.min(r, 1);
        g = Math.min(g, 1);
        b = Math.min(b, 1);
        a = Math.min(a, 1);

        r = Math.max(r, 0);
        g = Math.max(g, 0);
        b = Math.max(b, 0);
        a = Math.max(a, 0);

        Color textureColor = new Color(r, g, b, a);
        Color tintColor = new Color(tint_color, true);

        Color resultColor = blendColors(textureColor, tintColor);

        return new float[]{
                resultColor.getRed() / 255f,
                resultColor.getGreen() / 255f,
                resultColor.getBlue() / 255f,
                resultColor.getAlpha() / 255f
        };
    }

}
