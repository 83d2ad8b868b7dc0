// Stand-in for Forge 45: client rendering hooks the mod calls.
package net.minecraftforge.client;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.world.item.ItemDisplayContext;

public class ForgeHooksClient {
    /** Applies the model's display transform for the context to the pose stack; returns the model to draw. */
    public static BakedModel handleCameraTransforms(PoseStack poseStack, BakedModel model, ItemDisplayContext context, boolean applyLeftHandTransform) {
        return model.applyTransform(context, poseStack, applyLeftHandTransform);
    }
}
