/*
 * Chooses how an item stack is drawn from the class of its item. Jars draw their contents and mob
 * before the baked model, and wands draw the model and then a stored block inside it. Blow guns
 * reshape the pose while animating before drawing the model, the blood tree sapling draws the
 * tree's entity model instead of the baked model, and any other item gets the plain baked model.
 * Blow gun and sapling transforms are applied straight to the caller's pose stack without a push
 * or pop, so the caller's stack is left transformed.
 */
package com.prirarel.blacksmith_forge.visual.item;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.prirarel.blacksmith_forge.a_tools.Blow_Gun;
import com.prirarel.blacksmith_forge.entities.tree.Blood_Tree_Sapling;
import com.prirarel.blacksmith_forge.items.ReplacingWand;
import com.prirarel.blacksmith_forge.items.jar.Warded_Jar;
import com.prirarel.blacksmith_forge.visual.entity.Blood_Tree_Renderer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.client.model.data.ModelData;

import org.joml.Quaternionf;

public class Custom_Item_Renderer {
    public static void render(ItemStack itemStack, ItemDisplayContext displayCTX, boolean leftHanded,
                              PoseStack posestack, MultiBufferSource buffer, VertexConsumer vertexconsumer,
                              int combined_light, int combined_overlay, BakedModel bakedmodel,
                              Mod_Item_Renderer mod_item_renderer
    ) {
        // Checks run in order and the first matching class wins; only one branch draws per call.
        if (itemStack.m_41720_() instanceof Blood_Tree_Sapling) {
            render_Blood_Tree_Sapling(itemStack, displayCTX, leftHanded, posestack, buffer,
                                    combined_light, combined_overlay, bakedmodel, vertexconsumer, mod_item_renderer);
        } else if (itemStack.m_41720_() instanceof Warded_Jar) {
            JarRenderer.render_Jar_Content(itemStack, posestack, buffer, combined_light, combined_overlay);
            JarRenderer.render_Jar_Mob(itemStack, posestack, buffer, combined_light, combined_overlay);
            mod_item_renderer.m_115189_(bakedmodel, itemStack, combined_light, combined_overlay, posestack, vertexconsumer);
        } else if (itemStack.m_41720_() instanceof ReplacingWand wand) {
            render_Wand(itemStack, displayCTX, leftHanded, posestack, buffer, vertexconsumer,
                    combined_light, combined_overlay, bakedmodel, mod_item_renderer, wand);
        } else if (itemStack.m_41720_() instanceof Blow_Gun) {
            render_Blow_Gun(itemStack, displayCTX, leftHanded, posestack, buffer, vertexconsumer,
                            combined_light, combined_overlay, bakedmodel, mod_item_renderer);
        } else
            mod_item_renderer.m_115189_(
                    bakedmodel, itemStack, combined_light, combined_overlay, posestack, vertexconsumer);
    }



    private static void render_Wand(
            ItemStack itemStack, ItemDisplayContext displayCTX, boolean leftHanded, PoseStack posestack,
            MultiBufferSource buffer, VertexConsumer vertexconsumer, int combined_light, int combined_overlay,
            BakedModel bakedmodel, Mod_Item_Renderer mod_item_renderer, ReplacingWand wand
    ) {
        mod_item_renderer.m_115189_(
                bakedmodel, itemStack, combined_light, combined_overlay, posestack, vertexconsumer);
        // An empty item tag or an empty blockstate compound leaves the wand drawn alone.
        if(itemStack.m_41784_().m_128456_()) {
            return;
        }
        CompoundTag tag = itemStack.m_41784_().m_128469_("blockstate");
        if(tag.m_128456_()) {
            return;
        }
        // A tag that does not parse (a removed block, say) gives null, and the wand is shown alone.
        BlockState block = BlockState.f_61039_.parse(NbtOps.f_128958_, tag).result().orElse(null);
        if(block == null) {
            System.err.println("Block is null");
        } else {
            // Draw the stored block shrunk and centred inside the wand model.
            posestack.m_85836_();
            final float scale = 0.7f;
            // Offset that centres the scaled block: (1 - 0.7) / 2 = 0.15, so the block spans 0.15
            // to 0.85 on each axis of the unit item space.
            float translate = (1f-scale)/2;
            posestack.m_252880_(translate, translate, translate);
            posestack.m_85841_(scale, scale, scale);
            Minecraft.m_91087_().m_91289_().renderSingleBlock(
                    block, posestack, buffer, combined_light, combined_overlay, ModelData.EMPTY, null);
            // Pops the entry pushed above so the wand's caller sees its pose unchanged.
            posestack.m_85849_();
        }
    }

    private static void render_Blow_Gun(
            ItemStack itemStack, ItemDisplayContext displayCTX, boolean leftHanded, PoseStack posestack,
            MultiBufferSource buffer, VertexConsumer vertexconsumer, int combined_light, int combined_overlay,
            BakedModel bakedmodel, Mod_Item_Renderer mod_item_renderer
    ) {
        // Reached only from render after an instanceof Blow_Gun check, so this cast holds.
        Blow_Gun blowGun = (Blow_Gun) itemStack.m_41720_();
        if (blowGun.isAnimationActive(itemStack)) {
            float tick = blowGun.getAnimationTick(itemStack);
            float duration = itemStack.m_41779_();

            // The use duration is split evenly: for 20 ticks, 10 of pull-back and then 10 of
            // forward thrust.
            float pullBackDuration = duration * 0.5f;
            float forwardDuration = duration - pullBackDuration;

            float totalDuration = pullBackDuration + forwardDuration;
            float normalizedTick = tick / totalDuration;

            // Pull-back slides the model along x from 0 to 2 while squashing x to 0.8 and
            // stretching y and z to 1.2; at tick 5 of 20 the offset is 1.0, the x scale 0.9 and
            // the y and z scales 1.1.
            if (tick < pullBackDuration) {
                float progress = tick / pullBackDuration;
                float offset = progress * 2.0f;
                float scaleX = 1.0f - progress * 0.2f;
                float scaleY = 1.0f + progress * 0.2f;
                float scaleZ = 1.0f + progress * 0.2f;
                posestack.m_252880_(offset, 0, 0);
                posestack.m_85841_(scaleX, scaleY, scaleZ);
            } else if (tick < totalDuration) {
                // The forward phase starts where pull-back ended and eases in quadratically: the
                // offset runs from 2 to -2 while x scale returns to 1.0 and y and z shrink to 0.8;
                // at tick 15 of 20 the offset is 1.0. Ticks at or past the total apply no
                // transform.
                float progress = (tick - pullBackDuration) / forwardDuration;
                float offset = 2.0f - (progress * progress) * 4.0f;
                float scaleX = 0.8f + progress * 0.2f;
                float scaleY = 1.2f - progress * 0.4f;
                float scaleZ = 1.2f - progress * 0.4f;
                posestack.m_252880_(offset, 0, 0);
                posestack.m_85841_(scaleX, scaleY, scaleZ);
            }
        }
        mod_item_renderer.m_115189_(bakedmodel, itemStack, combined_light, combined_overlay, posestack, vertexconsumer);
    }

    private static void render_Blood_Tree_Sapling(
            ItemStack itemStack, ItemDisplayContext displayCTX, boolean leftHanded, PoseStack posestack,
            MultiBufferSource buffer, int combined_light, int combined_overlay, BakedModel bakedmodel,
            VertexConsumer vertexconsumer, Mod_Item_Renderer mod_item_renderer) {
        // Places the tree model, shrinks it to 0.3 and tilts it to fit the item; the baked item
        // model is not drawn for this item.
        posestack.m_85837_(0.5, 0.6, 1.0);
        posestack.m_85841_(0.3f, 0.3f, 0.3f);
        posestack.m_252781_(new Quaternionf(1, 0, 0, -0.35));
        // The shared static tree model is posed with 0.0 right before drawing, so the item does
        // not depend on how the model was last posed.
        Blood_Tree_Renderer.model.pose(0.0);
        Blood_Tree_Renderer.model.m_7695_(posestack,
                buffer.m_6299_(Blood_Tree_Renderer.model.m_103119_(Blood_Tree_Renderer.textureLocation)),
                combined_light, OverlayTexture.f_118083_, 1f, 1f, 1f, 1f
        );
    }


}
