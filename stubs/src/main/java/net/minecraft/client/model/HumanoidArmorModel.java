// Stand-in for Minecraft 1.19.4: HumanoidArmorModel, the humanoid model used for worn armor (inflated humanoid boxes).
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.world.entity.LivingEntity;

public class HumanoidArmorModel<T extends LivingEntity> extends HumanoidModel<T> {
    public HumanoidArmorModel(ModelPart root) {
        super(root);
    }

    /** The armor layer: humanoid boxes grown by the deformation, on a 64x32 texture. */
    public static LayerDefinition createBodyLayer(CubeDeformation grow) {
        return LayerDefinition.m_171565_(HumanoidModel.m_170681_(grow, 0.0F), 64, 32);
    }
}
