/*
 * Renders a Block_Entity as an enlarged, spinning copy of the rotating-block item. The axis in the
 * entity's synced block state picks a fixed quarter-turn tilt: X and Z are tilted, Y is not. After
 * the tilt, the model is shifted by -0.75, spun about the Y axis by the angle getRotation gives
 * for the current partial tick, scaled by 4, and drawn with the GROUND item context. The spin
 * angle is negated for X and reduced by π/2 for Z, so each tilted frame gets its own starting
 * angle and direction.
 */
package com.prirarel.blacksmith_forge.entities.portal.blocks;

import com.mojang.blaze3d.vertex.PoseStack;
import com.prirarel.blacksmith_forge.a.Block_Auto_Register;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.level.LightLayer;

import org.jetbrains.annotations.NotNull;
import org.joml.AxisAngle4f;
import org.joml.Quaternionf;
import org.joml.Vector3f;

public class BlockEntityRenderer extends EntityRenderer<Block_Entity> {

    public BlockEntityRenderer(EntityRendererProvider.Context pContext) {
        super(pContext);
    }

    @Override
    public void m_7392_(@NotNull Block_Entity pEntity, float pEntityYaw, float pPartialTicks, PoseStack matrix, @NotNull MultiBufferSource pBuffer, int pPackedLight) {
        matrix.m_85836_();
        // The tilt is applied before the shift and the spin, and transforms compose in order, so
        // the later -0.75 shift and the Y-axis spin both happen in the tilted frame.
        if(pEntity.getAxis() == Direction.Axis.X) {
            // Create a quaternion representing a 270-degree rotation around the Z-axis
            Quaternionf rotationQuaternion = new Quaternionf(new AxisAngle4f((float) (3*Math.PI/2), new Vector3f(0, 0, 1)));
            // Multiply the rotation quaternion with your existing rotation
            matrix.m_252781_(rotationQuaternion);
        }
        if(pEntity.getAxis() == Direction.Axis.Z) {
            // Create a quaternion representing a 90-degree rotation around the X-axis
            Quaternionf rotationQuaternion = new Quaternionf(new AxisAngle4f((float) (Math.PI/2), new Vector3f(1, 0, 0)));
            // Multiply the rotation quaternion with your existing rotation
            matrix.m_252781_(rotationQuaternion);
        }
        matrix.m_85837_(0, -0.75, 0);
        double rotation = pEntity.getRotation(pPartialTicks);
        // For X, an angle of π/4 becomes -π/4, so the spin runs the other way.
        if(pEntity.getAxis() == Direction.Axis.X) {
            rotation = -rotation;
        }
        // For Z, an angle of 0 on the first tick becomes -π/2, a quarter turn back.
        if(pEntity.getAxis() == Direction.Axis.Z) {
            rotation -= Math.PI/2;
        }
        Quaternionf rotationQuaternion = new Quaternionf(new AxisAngle4f((float) rotation, new Vector3f(0, 1, 0)));
        matrix.m_252781_(rotationQuaternion);
        // Scaling comes after the shift and the spin, so the -0.75 above is in unscaled units.
        matrix.m_85841_(4, 4, 4);
        BlockPos blockPos = pEntity.m_20183_();
        pEntity.m_9236_().m_45517_(LightLayer.SKY, blockPos);
        pEntity.m_9236_().m_45517_(LightLayer.BLOCK, blockPos);
        // Always draws the default instance of ROTATING_BLOCK_ITEM, whatever the synced state is;
        // the state only chooses the axis and the angle.
        Minecraft.m_91087_().m_91291_().m_269128_(Block_Auto_Register.ROTATING_BLOCK_ITEM.get().m_7968_(), ItemDisplayContext.GROUND, pPackedLight, OverlayTexture.f_118083_, matrix, pBuffer, pEntity.f_19853_, 2);
        matrix.m_85849_();
    }

    @Override
    public @NotNull ResourceLocation m_5478_(@NotNull Block_Entity entity) {
        return null;
    }
}
