/*
 * Draws a thrown shuriken as its carried item stack, spun about two axes. Both spin angles come
 * from a timestamp stored on the entity. While m_20096_ and m_5830_ both report false, each frame
 * refreshes that timestamp, so the angles advance. Otherwise the stored time stays fixed and the
 * spin freezes at its last angle. Both rotations and the scale are applied between m_85836_ and
 * m_85849_ before the item is drawn.
 */
package com.prirarel.blacksmith_forge.visual.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.prirarel.blacksmith_forge.a_tools.Shuriken;
import com.prirarel.blacksmith_forge.entities.Thrown_Shuriken;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.NotNull;
import org.joml.AxisAngle4f;
import org.joml.Quaternionf;
import org.joml.Vector3f;

public class ThrownShurikenRenderer extends EntityRenderer<Thrown_Shuriken> {

    public static ItemRenderer itemRenderer = Minecraft.m_91087_().m_91291_();

    public ThrownShurikenRenderer(EntityRendererProvider.Context context) {
        super(context);
    }


    @Override
    public void m_7392_(@NotNull Thrown_Shuriken entity, float entityYaw, float partialTicks,
                       @NotNull PoseStack matrixStack, @NotNull MultiBufferSource buffer, int packedLight) {
        ItemStack itemstack = entity.getItem();
        // Read before the refresh below, so each frame turns by the time stored on the previous
        // frame.
        long rot_Time = entity.getTime();
        // Stacks holding any other item are not drawn at all.
        if(itemstack.m_41720_() instanceof Shuriken) {
            matrixStack.m_85836_();
            if(!entity.m_20096_() && !entity.m_5830_()) {
                entity.setTime(System.currentTimeMillis());
            }
            // Intent: Get the Shuriken to spin around itself
            long rot = 3000;
            // Intention: rotate at a constant rate
            float rotationAngle = 2 * ((rot_Time % rot) / (float) rot) * (float) Math.PI;

            // Example: a stored time of 4500 ms gives 4500 % 3000 = 1500, which is half a turn (π)
            // about the normalized motion direction.
            Quaternionf rotationQuaternion = new Quaternionf(new AxisAngle4f(rotationAngle, entity.m_20184_().m_252839_().normalize()));
            matrixStack.m_252781_(rotationQuaternion);

            // The second spin goes about Y once every 400 ms, 7.5 times faster than the first; for
            // 4500 ms, 4500 % 400 = 100 gives a quarter turn.
            rot = 400;
            rotationAngle = 2 * ((rot_Time % rot) / (float) rot) * (float) Math.PI;
            rotationQuaternion = new Quaternionf(new AxisAngle4f(rotationAngle, new Vector3f(0, 1, 0)));
            matrixStack.m_252781_(rotationQuaternion);

            matrixStack.m_85841_(.7f, .7f, .7f);
            Minecraft.m_91087_().m_91291_().m_269128_(itemstack, ItemDisplayContext.GROUND, packedLight, 10,
                    matrixStack, buffer, entity.m_9236_(), 2);
            matrixStack.m_85849_();
        }
    }

    @Override
    public @NotNull ResourceLocation m_5478_(@NotNull Thrown_Shuriken entity) {
        return null;
    }
}
