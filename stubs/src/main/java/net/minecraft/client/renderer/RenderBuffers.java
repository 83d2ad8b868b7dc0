// Stand-in for Minecraft 1.19.4: RenderBuffers, owns the client's main buffer source.
package net.minecraft.client.renderer;

import java.util.Map;

import com.mojang.blaze3d.vertex.BufferBuilder;

public class RenderBuffers {
    private final MultiBufferSource.BufferSource bufferSource = new MultiBufferSource.BufferSource(new BufferBuilder(), Map.of());

    /** bufferSource */
    public MultiBufferSource.BufferSource m_110104_() {
        return bufferSource;
    }
}
