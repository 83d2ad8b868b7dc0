// Stand-in for Minecraft 1.19.4 + Forge 45: VertexConsumer (with Forge's IForgeVertexConsumer members); a sink of vertices, BakedQuad data decoded for real.
package com.mojang.blaze3d.vertex;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.core.Vec3i;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.joml.Vector4f;

public interface VertexConsumer {
    /** vertex */
    VertexConsumer m_5483_(double x, double y, double z);

    /** color */
    VertexConsumer m_6122_(int red, int green, int blue, int alpha);

    /** uv */
    VertexConsumer m_7421_(float u, float v);

    /** overlayCoords */
    VertexConsumer m_7122_(int u, int v);

    /** uv2 (light) */
    VertexConsumer m_7120_(int u, int v);

    /** normal */
    VertexConsumer m_5601_(float x, float y, float z);

    /** endVertex */
    void m_5752_();

    /** defaultColor */
    void m_7404_(int red, int green, int blue, int alpha);

    /** unsetDefaultColor */
    void m_141991_();

    /** color from floats 0..1 */
    default VertexConsumer m_85950_(float red, float green, float blue, float alpha) {
        return m_6122_((int) (red * 255.0F), (int) (green * 255.0F), (int) (blue * 255.0F), (int) (alpha * 255.0F));
    }

    /** uv2 from a packed light value */
    default VertexConsumer m_85969_(int packedLight) {
        return m_7120_(packedLight & 0xFFFF, packedLight >> 16 & 0xFFFF);
    }

    /** overlayCoords from a packed overlay value */
    default VertexConsumer m_86008_(int packedOverlay) {
        return m_7122_(packedOverlay & 0xFFFF, packedOverlay >> 16 & 0xFFFF);
    }

    /** vertex: position, colour, uv, overlay, light and normal in one call */
    default void m_5954_(float x, float y, float z, float red, float green, float blue, float alpha, float u, float v,
                         int packedOverlay, int packedLight, float normalX, float normalY, float normalZ) {
        m_5483_(x, y, z);
        m_85950_(red, green, blue, alpha);
        m_7421_(u, v);
        m_86008_(packedOverlay);
        m_85969_(packedLight);
        m_5601_(normalX, normalY, normalZ);
        m_5752_();
    }

    /** vertex transformed by a pose matrix */
    default VertexConsumer m_252986_(Matrix4f matrix, float x, float y, float z) {
        Vector4f v = matrix.transform(new Vector4f(x, y, z, 1.0F));
        return m_5483_(v.x(), v.y(), v.z());
    }

    /** normal transformed by a normal matrix */
    default VertexConsumer m_252939_(Matrix3f matrix, float x, float y, float z) {
        Vector3f n = matrix.transform(new Vector3f(x, y, z));
        return m_5601_(n.x(), n.y(), n.z());
    }

    /** putBulkData (Forge): one brightness and light for all four vertices */
    default void putBulkData(PoseStack.Pose pose, BakedQuad quad, float red, float green, float blue, float alpha,
                             int packedLight, int packedOverlay, boolean readExistingColor) {
        putBulkData(pose, quad, new float[]{1.0F, 1.0F, 1.0F, 1.0F}, red, green, blue, alpha,
                new int[]{packedLight, packedLight, packedLight, packedLight}, packedOverlay, readExistingColor);
    }

    /** putBulkData (Forge): decodes the quad's 8-int BLOCK vertices, transforms them by the pose and emits them */
    default void putBulkData(PoseStack.Pose pose, BakedQuad quad, float[] brightness, float red, float green, float blue,
                             float alpha, int[] packedLights, int packedOverlay, boolean readExistingColor) {
        int[] data = quad.m_111303_();
        Vec3i normalDir = quad.m_111306_() == null ? new Vec3i(0, 1, 0) : quad.m_111306_().m_122436_();
        Matrix4f matrix = pose.m_252922_();
        Vector3f normal = pose.m_252943_().transform(new Vector3f(normalDir.m_123341_(), normalDir.m_123342_(), normalDir.m_123343_()));
        int stride = DefaultVertexFormat.f_85811_.m_86020_() / 4;
        int count = data.length / stride;
        ByteBuffer buffer = ByteBuffer.allocate(DefaultVertexFormat.f_85811_.m_86020_()).order(ByteOrder.nativeOrder());
        for (int i = 0; i < count; i++) {
            buffer.clear();
            buffer.asIntBuffer().put(data, i * stride, stride);
            float x = buffer.getFloat(0), y = buffer.getFloat(4), z = buffer.getFloat(8);
            float b = i < brightness.length ? brightness[i] : 1.0F;
            float r = b * red, g = b * green, bl = b * blue, a = alpha;
            if (readExistingColor) {
                r *= (buffer.get(12) & 255) / 255.0F;
                g *= (buffer.get(13) & 255) / 255.0F;
                bl *= (buffer.get(14) & 255) / 255.0F;
                a *= (buffer.get(15) & 255) / 255.0F;
            }
            int light = applyBakedLighting(i < packedLights.length ? packedLights[i] : 0, buffer);
            Vector3f n = new Vector3f(normal);
            applyBakedNormals(n, buffer, pose.m_252943_());
            Vector4f pos = matrix.transform(new Vector4f(x, y, z, 1.0F));
            m_5954_(pos.x(), pos.y(), pos.z(), r, g, bl, a, buffer.getFloat(16), buffer.getFloat(20), packedOverlay, light, n.x(), n.y(), n.z());
        }
    }

    /** applyBakedLighting (Forge): the brighter of the given light and the light baked into the vertex (uv2 at byte 24) */
    default int applyBakedLighting(int packedLight, ByteBuffer data) {
        int bl = packedLight & 0xFFFF;
        int sl = packedLight >> 16 & 0xFFFF;
        int bakedBlock = data.getShort(24) & 0xFFFF;
        int bakedSky = data.getShort(26) & 0xFFFF;
        return Math.max(bl, bakedBlock) | Math.max(sl, bakedSky) << 16;
    }

    /** applyBakedNormals (Forge): a normal baked into the vertex (bytes 28..30) replaces the generated one */
    default void applyBakedNormals(Vector3f generated, ByteBuffer data, Matrix3f normalTransform) {
        byte nx = data.get(28), ny = data.get(29), nz = data.get(30);
        if (nx != 0 || ny != 0 || nz != 0) {
            generated.set(nx / 127.0F, ny / 127.0F, nz / 127.0F);
            normalTransform.transform(generated);
        }
    }
}
