// Stand-in for Minecraft 1.19.4: ModelBlockRenderer; renderModel sends every quad of a baked model to the consumer in one colour.
package net.minecraft.client.renderer.block;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockState;

public class ModelBlockRenderer {
    /** renderModel */
    public void m_111067_(PoseStack.Pose pose, VertexConsumer consumer, BlockState state, BakedModel model,
                          float red, float green, float blue, int packedLight, int packedOverlay) {
        for (Direction side : Direction.values()) {
            render(pose, consumer, state, model, side, red, green, blue, packedLight, packedOverlay);
        }
        render(pose, consumer, state, model, null, red, green, blue, packedLight, packedOverlay);
    }

    private static void render(PoseStack.Pose pose, VertexConsumer consumer, BlockState state, BakedModel model, Direction side,
                               float red, float green, float blue, int packedLight, int packedOverlay) {
        for (BakedQuad quad : model.m_213637_(state, side, null)) {
            // Every quad takes red, green and blue here, while Minecraft applies them only to
            // tinted quads, clamped to 0..1, and draws untinted ones white.
            consumer.putBulkData(pose, quad, red, green, blue, 1.0F, packedLight, packedOverlay, false);
        }
    }
}
