/*
 * Draws Blood_Tree entities on the client with one static Blood_Tree_Model and a fixed texture.
 * Each draw lets the entity pose the shared model, sizes it by the tree's growth stage, then hands
 * off to the MobRenderer base class. SaplingRenderer also reads the same static model and texture
 * location to draw the sapling item.
 */
package com.prirarel.blacksmith_forge.visual.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.prirarel.blacksmith_forge.entities.tree.Blood_Tree;
import com.prirarel.blacksmith_forge.entities.tree.Blood_Tree_Model;

import java.util.function.BiConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.jetbrains.annotations.NotNull;
import org.joml.AxisAngle4f;
import org.joml.Quaternionf;
import org.joml.Vector3f;

@OnlyIn(Dist.CLIENT)
public class Blood_Tree_Renderer extends MobRenderer<Blood_Tree, Blood_Tree_Model<Blood_Tree>> {

    /**
     * Shared by every Blood_Tree_Renderer instance and by SaplingRenderer, so a pose set by one
     * draw stays on the model until the next draw sets a new one.
     */
    public static final Blood_Tree_Model<Blood_Tree> model = new Blood_Tree_Model<>();

    public static final ResourceLocation textureLocation = ResourceLocation.fromNamespaceAndPath("blacksmith_forge","textures/block/polyp_tex.png");


    public static BiConsumer<Blood_Tree,Blood_Tree_Model> tentaclePoser = (x,y) ->
        System.err.println("Tentacle poser not implemented");

    /**
     * renderShadow goes straight to the base class; EntityRenderers_Init passes 0 for every tree
     * type.
     */
    public Blood_Tree_Renderer(EntityRendererProvider.Context context, float renderShadow) {
        super(context, model, renderShadow);
    }

    @Override
    public void m_7392_(Blood_Tree entity, float entityYaw, float partialTicks, @NotNull PoseStack poseStack,
                       @NotNull MultiBufferSource bufferSource, int packedLight){
        poseStack.m_85836_();

        // Runs before the base render so the shared model carries this entity's pose; without it
        // the tree would show whatever pose the last tree or sapling left on the static model.
        entity.apply_pose(model);

        // Rotation around the X-axis; built but not applied to the pose stack
        float rotationAngle = (float) Math.PI;
        Quaternionf rotationQuaternion = new Quaternionf(new AxisAngle4f(rotationAngle, new Vector3f(1, 0, 0)));

        // Scale the model with the growth stage
        float scale = (float)((1+entity.get_Growth_Stage())/2.0);
        // Worked values: growth stage 0 gives 0.5, stage 1 gives 1.0 and stage 3 gives 2.0;
        // dividing by 2.0 keeps odd stages from being truncated.
        poseStack.m_85841_(scale, scale, scale);

        // Render the model using the base class
        super.m_7392_(entity, entityYaw, partialTicks, poseStack, bufferSource, packedLight);

        poseStack.m_85849_();
    }

    // The texture doesn't change, so a fixed location is returned.
    @Override
    public @NotNull ResourceLocation m_5478_(@NotNull Blood_Tree entity) {
        return textureLocation;
    }



}
