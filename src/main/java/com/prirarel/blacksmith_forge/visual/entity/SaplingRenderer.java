/*
 * Draws the Blood_Tree_Sapling item as a small, tilted copy of the blood tree model. A placeholder
 * instance is created at class load. When the client reload-listener event fires on the mod bus,
 * it is replaced with one built from the game's block entity dispatcher and entity model set, then
 * registered as a reload listener. Rendering borrows the static model and texture from
 * Blood_Tree_Renderer, so it both depends on and changes that shared model's pose.
 */
package com.prirarel.blacksmith_forge.visual.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.prirarel.blacksmith_forge.entities.tree.Blood_Tree_Sapling;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterClientReloadListenersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.joml.Quaternionf;

@Mod.EventBusSubscriber(value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD, modid = "blacksmith_forge")
public class SaplingRenderer extends BlockEntityWithoutLevelRenderer {

    /**
     * Holds the null-argument placeholder until onRegisterReloadListener replaces it. Code that
     * keeps the reference earlier keeps the placeholder.
     */
    public static SaplingRenderer instance = new SaplingRenderer();

    public SaplingRenderer(BlockEntityRenderDispatcher blockEntityRenderDispatcher, EntityModelSet entityModelSet) {
        super(blockEntityRenderDispatcher, entityModelSet);
    }

    public SaplingRenderer() {
        super(null,null);
    }


    @SubscribeEvent
    public static void onRegisterReloadListener(RegisterClientReloadListenersEvent event) {
        // Both constructor arguments come from the running client, so this only works once the
        // client instance exists, which is the case when this event is handled.
        instance = new SaplingRenderer(Minecraft.m_91087_().m_167982_(),
                Minecraft.m_91087_().m_167973_());
        event.registerReloadListener(instance);
    }


    public void m_108829_(ItemStack stack, ItemDisplayContext displayContext, PoseStack poseStack,
                             MultiBufferSource buffer, int combinedLight, int packedOverlay) {

        // Any other item passes through untouched and nothing is drawn for it here.
        if(stack.m_41720_() instanceof Blood_Tree_Sapling) {
            // Set a static transformation
            poseStack.m_85837_(0.5, 0.8, 1); // Slight offset to adjust position
            poseStack.m_85841_(.3f, .3f, .3f); // Scale down the model
            poseStack.m_252781_(new Quaternionf(1, 0, 0, -.35)); // Slight tilt

            // Poses with 0 on every call, overwriting the pose a tree entity left on the shared
            // static model; any tree drawn later must set its own pose again.
            Blood_Tree_Renderer.model.pose(0);

            // Render the Blood Tree model
            Blood_Tree_Renderer.model.m_7695_(
                    poseStack,
                    buffer.m_6299_(Blood_Tree_Renderer.model.m_103119_(Blood_Tree_Renderer.textureLocation)),
                    combinedLight,
                    OverlayTexture.f_118083_,
                    1.0F, 1.0F, 1.0F, 1.0F
            );
        }
    }
}
