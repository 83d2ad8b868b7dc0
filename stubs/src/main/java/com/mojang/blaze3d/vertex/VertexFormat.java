// Stand-in for Minecraft 1.19.4: VertexFormat, reduced to a name and the vertex size in bytes.
package com.mojang.blaze3d.vertex;

public class VertexFormat {
    private final String name;
    private final int vertexSize;

    public VertexFormat(String name, int vertexSize) {
        this.name = name;
        this.vertexSize = vertexSize;
    }

    /** getVertexSize */
    public int m_86020_() {
        return vertexSize;
    }
}
