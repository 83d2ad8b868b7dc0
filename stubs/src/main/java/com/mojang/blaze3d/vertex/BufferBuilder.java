// Stand-in for Minecraft 1.19.4: BufferBuilder; nothing reaches a GPU, it records the finished vertices so results can be checked.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps finished vertices in a list readable through vertices(), with no begin() call needed. The
 * game's BufferBuilder instead writes into a native byte buffer after begin() and has no such
 * list.
 */
public class BufferBuilder implements VertexConsumer {
    /** One finished vertex: position, colour 0..255, uv, overlay, light and normal. */
    public record Vertex(double x, double y, double z, int red, int green, int blue, int alpha, float u, float v,
                         int overlayU, int overlayV, int lightU, int lightV, float nx, float ny, float nz) {
    }

    private final List<Vertex> vertices = new ArrayList<>();
    private double x, y, z;
    private int red = 255, green = 255, blue = 255, alpha = 255;
    private float u, v, nx, ny, nz;
    private int overlayU, overlayV, lightU, lightV;
    private int[] defaultColor;

    public BufferBuilder() {
    }

    public VertexConsumer m_5483_(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
        return this;
    }

    public VertexConsumer m_6122_(int red, int green, int blue, int alpha) {
        this.red = red;
        this.green = green;
        this.blue = blue;
        this.alpha = alpha;
        return this;
    }

    public VertexConsumer m_7421_(float u, float v) {
        this.u = u;
        this.v = v;
        return this;
    }

    public VertexConsumer m_7122_(int u, int v) {
        this.overlayU = u;
        this.overlayV = v;
        return this;
    }

    public VertexConsumer m_7120_(int u, int v) {
        this.lightU = u;
        this.lightV = v;
        return this;
    }

    public VertexConsumer m_5601_(float x, float y, float z) {
        this.nx = x;
        this.ny = y;
        this.nz = z;
        return this;
    }

    public void m_5752_() {
        int[] c = defaultColor != null ? defaultColor : new int[]{red, green, blue, alpha};
        vertices.add(new Vertex(x, y, z, c[0], c[1], c[2], c[3], u, v, overlayU, overlayV, lightU, lightV, nx, ny, nz));
    }

    public void m_7404_(int red, int green, int blue, int alpha) {
        defaultColor = new int[]{red, green, blue, alpha};
    }

    public void m_141991_() {
        defaultColor = null;
    }

    /** The vertices finished since the last clear. */
    public List<Vertex> vertices() {
        return List.copyOf(vertices);
    }

    public void clear() {
        vertices.clear();
    }
}
