// Stand-in for Minecraft 1.19.4: DefaultVertexFormat; BLOCK is position(12) colour(4) uv0(8) uv2(4) normal(4) = 32 bytes, as BakedQuad data is laid out.
package com.mojang.blaze3d.vertex;

public class DefaultVertexFormat {
    /** BLOCK */
    public static final VertexFormat f_85811_ = new VertexFormat("BLOCK", 32);
}
