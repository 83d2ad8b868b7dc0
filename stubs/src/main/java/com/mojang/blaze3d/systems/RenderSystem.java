// Stand-in for Minecraft 1.19.4: RenderSystem; there is no GPU, so every render-state call is a no-op.
package com.mojang.blaze3d.systems;

public class RenderSystem {
    /** enableDepthTest */
    public static void m_69482_() {
    }

    /** disableDepthTest */
    public static void m_69465_() {
    }
}
