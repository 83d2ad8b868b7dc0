// Stand-in for Minecraft 1.19.4: MultiBufferSource, hands out a vertex consumer per render type; BufferSource keeps one recording BufferBuilder per type.
package net.minecraft.client.renderer;

import java.util.HashMap;
import java.util.Map;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.VertexConsumer;

public interface MultiBufferSource {
    /** immediate */
    static BufferSource m_109898_(BufferBuilder builder) {
        return new BufferSource(builder, Map.of());
    }

    /** getBuffer */
    VertexConsumer m_6299_(RenderType renderType);

    public static class BufferSource implements MultiBufferSource {
        protected final BufferBuilder f_109904_;
        private final Map<RenderType, BufferBuilder> buffers = new HashMap<>();
        private int drawnVertices;

        public BufferSource(BufferBuilder fallback, Map<RenderType, BufferBuilder> fixedBuffers) {
            this.f_109904_ = fallback;
            this.buffers.putAll(fixedBuffers);
        }

        @Override
        public VertexConsumer m_6299_(RenderType renderType) {
            return buffers.computeIfAbsent(renderType, type -> new BufferBuilder());
        }

        /** The recording buffer of a render type, or null when nothing asked for it since the last endBatch. */
        public BufferBuilder buffer(RenderType renderType) {
            return buffers.get(renderType);
        }

        /** endBatch: "draws" (counts) every buffer and clears it */
        public void m_109911_() {
            for (BufferBuilder builder : buffers.values()) {
                drawnVertices += builder.vertices().size();
                builder.clear();
            }
        }

    }
}
