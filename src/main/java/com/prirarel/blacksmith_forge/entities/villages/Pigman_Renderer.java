/*
 * Draws a Pigman's profession item beside it and then the usual piglin body, using the piglin
 * renderer with three model layers and one fixed texture. Any other Mob handed in skips the item
 * step and gets only the parent rendering.
 */
package com.prirarel.blacksmith_forge.entities.villages;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.PiglinRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.jetbrains.annotations.NotNull;
import org.joml.AxisAngle4f;
import org.joml.Quaternionf;
import org.joml.Vector3f;

@OnlyIn(Dist.CLIENT)
public class Pigman_Renderer extends PiglinRenderer {

    public Pigman_Renderer(EntityRendererProvider.Context context) {
        super(context, ModelLayers.f_171206_, ModelLayers.f_171158_, ModelLayers.f_171159_, false);
    }

    @Override
    public void m_7392_(@NotNull Mob entity, float limbSwing, float limbSwingAmount, @NotNull PoseStack matrixStack,
                        @NotNull MultiBufferSource buffer, int packedLight) {

        // Only a Pigman has getProfessionItem, so the item pass is limited to it; the parent
        // render call below runs for every mob either way.
        if (entity instanceof Pigman man){
            matrixStack.m_85836_();
            // Degrees to radians: a value of 90 becomes about 1.5708, which the next step negates
            // and applies as a turn about the vertical (0, 1, 0) axis.
            float angle = (float) (man.f_20884_ * (Math.PI / 180));
            Quaternionf rotationQuaternion  = new Quaternionf(new AxisAngle4f(-angle, new Vector3f(0.0f, 1.0f, 0.0f)).normalize());
           matrixStack.m_252781_(rotationQuaternion);
            // Scale and translate the tool's rendering
            matrixStack.m_85837_(0.13,1.1,0.2); // Adjust translation as needed
            matrixStack.m_85841_(0.7f, 0.7f, 0.7f); // Adjust scaling as needed
            // Draws the default stack of the profession item in the GROUND display context, lit
            // with the mob's packedLight and the default overlay.
            Minecraft.m_91087_().m_91291_().m_269128_(man.getProfessionItem().m_7968_(), ItemDisplayContext.GROUND, packedLight,
                    OverlayTexture.f_118083_, matrixStack, buffer, null, 0);
            matrixStack.m_85849_();
        }
        super.m_7392_(entity, limbSwing, limbSwingAmount, matrixStack, buffer, packedLight);
    }

    @NotNull
    @Override
    public ResourceLocation m_5478_(@NotNull Mob entity) {
        // Every mob gets this same texture; with no namespace in the string it resolves under the
        // default minecraft namespace.
        return new ResourceLocation("textures/entity/piglin/piglin.png");
    }
}
