/*
 * Draws Blazoid_Common mobs with the game's BlazeModel and the texture each entity supplies
 * through getTextureLocation. It then adds extras inside one push/pop pair: a flat eye item for
 * End_Blaze, turned toward the player m_45930_ finds, and a fire block when isCharged is true.
 * drawEye keeps its own push/pop, so its lift and rotation do not reach the flame.
 */
package com.prirarel.blacksmith_forge.entities.monsters.blazoids;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.BlazeModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.jetbrains.annotations.NotNull;
import org.joml.AxisAngle4f;
import org.joml.Quaternionf;
import org.joml.Vector3f;

@OnlyIn(Dist.CLIENT)
public class BlazoidRenderer extends MobRenderer<Blazoid_Common, BlazeModel<Blazoid_Common>> {
    public BlazoidRenderer(EntityRendererProvider.Context p_174173_) {
        super(p_174173_, new BlazeModel<>(p_174173_.m_174023_(ModelLayers.f_171270_)), 0.5F);
    }

    @NotNull
    @Override
    public ResourceLocation m_5478_(Blazoid_Common p_114482_) {
        return p_114482_.getTextureLocation();
    }

    @Override
    public void m_7392_(@NotNull Blazoid_Common blazoid, float entityYaw, float partialTicks, @NotNull PoseStack matrixStack, @NotNull MultiBufferSource buffer, int packedLight) {
        super.m_7392_(blazoid, entityYaw, partialTicks, matrixStack, buffer, packedLight);
        // The outer push/pop keeps the flame's -0.4 offset from leaking into later rendering with
        // this PoseStack.
        matrixStack.m_85836_();
       if(blazoid instanceof End_Blaze) drawEye(matrixStack,packedLight,blazoid,buffer,partialTicks);
        if (blazoid.isCharged()) {
            matrixStack.m_85837_(-0.4, 0, -0.4);
            drawFlame(matrixStack, packedLight, blazoid);
        }
        matrixStack.m_85849_();
    }

    private void drawEye(PoseStack matrixStack, int packedLight, Blazoid_Common blazoid, @NotNull MultiBufferSource buffer, float partialTicks) {
        matrixStack.m_85836_();
        matrixStack.m_85837_(0.0, 1.25f, 0.0);

        // Calculate the direction towards the nearest player and rotate to look at them
        Player player = blazoid.m_9236_().m_45930_(blazoid, 10.0);
        if (player != null) {
            double d0 = player.m_20185_() - blazoid.m_20185_();
            double d1 = player.m_20186_() - blazoid.m_20186_();
            double d2 = player.m_20189_() - blazoid.m_20189_();
            // atan2(dz, dx) + π/2, negated below. A player straight along +x gives angle π/2 and a
            // -π/2 turn; one along +z gives π and a -π turn. With no player, no turn is applied.
            double angle = Math.atan2(d2, d0) + Math.PI * 0.5; // Rotating around the Y-axis
            Quaternionf rotationQuaternion = new Quaternionf(new AxisAngle4f((float) -angle, new Vector3f(0.0f, 1.0f, 0.0f)).normalize());
            matrixStack.m_252781_(rotationQuaternion);
        }

        // Squashes the item into a thin 1.8 by 1.8 by 0.2 plate before it is rendered with the
        // GROUND display context.
        matrixStack.m_85841_(1.8f,1.8f,0.2f);
        Minecraft.m_91087_().m_91291_().m_269128_(
                Items.f_42545_.m_7968_(),
                ItemDisplayContext.GROUND,
                packedLight,
                OverlayTexture.f_118083_,
                matrixStack, buffer, null, 0);

        matrixStack.m_85849_();
    }


    /**
     * Draws into a buffer source taken from Minecraft's render buffers rather than the buffer
     * argument, and calls m_109911_ on it after drawing. An End_Blaze gets the fire model drawn
     * twice with the same transform; other blazoids get it once.
     */
    private void drawFlame(PoseStack matrixStack, int packedLight, Blazoid_Common blazoid) {
        matrixStack.m_85841_(0.7f, 1.2f, 0.7f);

        BlockRenderDispatcher blockrenderdispatcher = Minecraft.m_91087_().m_91289_();
        MultiBufferSource.BufferSource renderTypeBuffer = Minecraft.m_91087_().m_91269_().m_110104_();
        VertexConsumer vertexConsumer = renderTypeBuffer.m_6299_(RenderType.m_110463_());
        BlockState fire = blazoid.getFireBlock();
        if (blazoid instanceof End_Blaze)blockrenderdispatcher.m_110937_().m_111067_(matrixStack.m_85850_(), vertexConsumer, fire, blockrenderdispatcher.m_110910_(fire),
                0f, 0f, 0f, packedLight, 10);

        blockrenderdispatcher.m_110937_().m_111067_(matrixStack.m_85850_(), vertexConsumer, fire, blockrenderdispatcher.m_110910_(fire),
                0f, 0f, 0f, packedLight, 10);

        renderTypeBuffer.m_109911_();
    }

}
