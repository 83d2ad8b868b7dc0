// Stand-in for Minecraft 1.19.4: OverlayTexture, packed overlay coordinates (u | v << 16); no texture exists.
package net.minecraft.client.renderer.texture;

public class OverlayTexture {
    /** NO_OVERLAY: u 0, v 10 */
    public static final int f_118083_ = 10 << 16;
}
