/*
 * Wraps another vertex consumer so an item's quads are drawn in a colour chosen by its Mod_Item.
 * Single-attribute calls are forwarded to the delegate. putBulkData decodes each baked vertex
 * itself, takes the colour for the quad's tint index from the item, raises both light values and
 * sends the finished vertex back through this consumer's m_5954_, so it reaches the delegate
 * through the same forwarding chain.
 */
package com.prirarel.blacksmith_forge.visual.item;

import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.prirarel.blacksmith_forge.base.Mod_Item;
import com.prirarel.blacksmith_forge.visual.Blender;

import java.awt.Color;
import java.nio.ByteBuffer;
import java.nio.IntBuffer;

import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.core.Vec3i;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.NotNull;
import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.joml.Vector4f;
import org.lwjgl.system.MemoryStack;

class ColorChangeVertexConsumer implements VertexConsumer {


    private final ItemStack itemStack;
    /**
     * Not final because each forwarding call replaces it with whatever the delegate returns.
     */
    private VertexConsumer delegate;
    private final int tint;

    public ColorChangeVertexConsumer(VertexConsumer delegate, ItemStack itemStack, int tint_index) {
        this.delegate = delegate;
        this.itemStack = itemStack;
        // Colour for the tint index given at construction; it is only passed to
        // Blender.blendColors, while emitted vertices use the per-quad colour looked up in
        // putBulkData. The stack's item must be a Mod_Item or this cast throws ClassCastException.
        tint = ((Mod_Item) itemStack.m_41720_()).getColor(itemStack, tint_index).color();
    }

    /**
     * Every chained setter follows this shape: store the delegate's return value and hand back
     * this wrapper, so later calls in the chain still pass through it.
     */
    public @NotNull VertexConsumer m_5483_(double p_7421_, double p_7422_, double p_7423_) {
        this.delegate = this.delegate.m_5483_(p_7421_, p_7422_, p_7423_);
        return this;
    }

    public @NotNull VertexConsumer m_6122_(int p_7425_, int p_7426_, int p_7427_, int p_7428_) {
        this.delegate = this.delegate.m_6122_(p_7425_, p_7426_, p_7427_, p_7428_);
        return this;
    }

    public @NotNull VertexConsumer m_7421_(float p_7429_, float p_7430_) {
        this.delegate = this.delegate.m_7421_(p_7429_, p_7430_);
        return this;
    }

    public @NotNull VertexConsumer m_7122_(int p_7432_, int p_7433_) {
        this.delegate = this.delegate.m_7122_(p_7432_, p_7433_);
        return this;
    }

    public @NotNull VertexConsumer m_7120_(int p_7435_, int p_7436_) {
        this.delegate = this.delegate.m_7120_(p_7435_, p_7436_);
        return this;
    }

    public @NotNull VertexConsumer m_5601_(float p_7438_, float p_7439_, float p_7440_) {
        this.delegate = this.delegate.m_5601_(p_7438_, p_7439_, p_7440_);
        return this;
    }

    public void m_5752_() {
        this.delegate.m_5752_();
    }

    @Override
    public void m_7404_(int i, int i1, int i2, int i3) {

    }

    public void m_141991_() {
        this.delegate.m_141991_();
    }


    public @NotNull VertexConsumer m_252986_(@NotNull Matrix4f matrix, float x, float y, float z) {
        this.delegate = this.delegate.m_252986_(matrix, x, y, z);
        return this;
    }


    public @NotNull VertexConsumer m_252939_(@NotNull Matrix3f matrix, float x, float y, float z) {
        this.delegate = this.delegate.m_252939_(matrix, x, y, z);
        return this;
    }

    public void putBulkData(PoseStack.Pose pose, BakedQuad bakedQuad, float[] base_colors, float colorRed, float colorGreen, float colorBlue, float alpha, int[] packedLight, int lightMapCoord_Q, boolean hasVertexColor) {
        int tint_index = bakedQuad.m_111305_();
        // Looked up again for each quad because each quad carries its own tint index.
        int tint_Color = ((Mod_Item) itemStack.m_41720_()).getColor(itemStack, tint_index).color();
        // Indexed by vertex number below, so base_colors needs at least four entries and a quad
        // may have at most four vertices.
        float[] baseColorCopy = {base_colors[0], base_colors[1], base_colors[2], base_colors[3]};
        int[] lightCopy = {packedLight[0], packedLight[1], packedLight[2], packedLight[3]};

        int[] quadData = bakedQuad.m_111303_();
        Vec3i vec3i = bakedQuad.m_111306_().m_122436_();

        Matrix4f matrix4f = pose.m_252922_();
        // One normal per quad: the face direction turned by the pose's normal matrix, shared by
        // every vertex of the quad.
        Vector3f vector3f = pose.m_252943_().transform(new Vector3f(vec3i.m_123341_(), vec3i.m_123342_(), vec3i.m_123343_()));

        // Each vertex occupies eight ints of the baked data; position floats sit at bytes 0, 4 and
        // 8, colour bytes at 12 to 15 and texture u, v at bytes 16 and 20.
        int stride = 8;
        int vertexCount = quadData.length / stride;

        // The stack memory is released when the try block exits, so the buffer must not escape the
        // loop.
        try (MemoryStack memorystack = MemoryStack.stackPush()) {
            ByteBuffer bytebuffer = memorystack.malloc(DefaultVertexFormat.f_85811_.m_86020_());
            IntBuffer intbuffer = bytebuffer.asIntBuffer();

            for (int vertex = 0; vertex < vertexCount; vertex++) {
                // Resetting the position makes put copy this vertex's eight ints to the start of
                // the buffer, where the fixed byte offsets below read them.
                intbuffer.clear();
                intbuffer.put(quadData, vertex * stride, stride);

                float x = bytebuffer.getFloat(0);
                float y = bytebuffer.getFloat(4);
                float z = bytebuffer.getFloat(8);

                float final_Red, final_Green, final_Blue;
                if (hasVertexColor) {
                    float r = ((bytebuffer.get(12) & 0xFF) / 255.0F);
                    float g = ((bytebuffer.get(13) & 0xFF) / 255.0F);
                    float b = ((bytebuffer.get(14) & 0xFF) / 255.0F);

                    final_Red = r * baseColorCopy[vertex] * colorRed;
                    final_Green = g * baseColorCopy[vertex] * colorGreen;
                    final_Blue = b * baseColorCopy[vertex] * colorBlue;
                } else {
                    final_Red = baseColorCopy[vertex] * colorRed;
                    final_Green = baseColorCopy[vertex] * colorGreen;
                    final_Blue = baseColorCopy[vertex] * colorBlue;
                }

                int bakedLight = applyBakedLighting(packedLight[vertex], bytebuffer);

                float u = bytebuffer.getFloat(16);
                float v = bytebuffer.getFloat(20);

                Vector4f vector4f = matrix4f.transform(new Vector4f(x, y, z, 1.0F));
                applyBakedNormals(vector3f, bytebuffer, pose.m_252943_());

                // The vertex's alpha byte is scaled to 0..1 and multiplied in; for alpha 1 and
                // byte 128 this gives about 0.502.
                float vertexAlpha = hasVertexColor ? alpha * (bytebuffer.get(15) & 0xFF) / 255.0F : alpha;

                Blender.blendColors(x, y, z, vertexAlpha, tint);
                // The emitted red, green and blue come from this tint colour, each divided by 255.
                Color c = new Color(tint_Color);

                // Brighten both light channels so the tinted item stands out.
                int blockLight = (lightMapCoord_Q >> 16) & 0xFFFF;
                int skyLight = lightMapCoord_Q & 0xFFFF;
                // Each light value is read as two 16-bit halves, raised by 100 and capped at 255.
                // For example, block 240 becomes 255 and sky 0 becomes 100. The given value stays
                // as it is, so every vertex is raised from the same value.
                int increasedBlockLight = Math.min(blockLight + 100, 255);
                int increasedSkyLight = Math.min(skyLight + 100, 255);
                int raisedMapCoord = (increasedBlockLight << 16) | increasedSkyLight;

                // The baked light gets the same raise, so block 50 becomes 150 and sky 200 is
                // capped at 255.
                blockLight = (bakedLight >> 16) & 0xFFFF;
                skyLight = bakedLight & 0xFFFF;
                increasedBlockLight = Math.min(blockLight + 100, 255);
                increasedSkyLight = Math.min(skyLight + 100, 255);
                bakedLight = (increasedBlockLight << 16) | increasedSkyLight;

                this.m_5954_(vector4f.x(), vector4f.y(), vector4f.z(), c.getRed()/255.0f, c.getGreen()/255.0f, c.getBlue()/255.0f, vertexAlpha, u, v, raisedMapCoord, bakedLight, vector3f.x(), vector3f.y(), vector3f.z());
            }
        }
    }
}
