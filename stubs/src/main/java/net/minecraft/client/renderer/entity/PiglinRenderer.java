// Stand-in for Minecraft 1.19.4: PiglinRenderer, a humanoid renderer baked from the given body and armor layers, with the piglin texture.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.HumanoidArmorModel;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Mob;

public class PiglinRenderer extends HumanoidMobRenderer<Mob, HumanoidModel<Mob>> {
    private static final ResourceLocation PIGLIN_LOCATION = new ResourceLocation("textures/entity/piglin/piglin.png");

    protected final HumanoidArmorModel<Mob> innerArmorModel;
    protected final HumanoidArmorModel<Mob> outerArmorModel;

    /**
     * noRightEar is ignored; Minecraft then removes the model's right ear.
     */
    public PiglinRenderer(EntityRendererProvider.Context context, ModelLayerLocation bodyLayer, ModelLayerLocation innerArmorLayer,
                          ModelLayerLocation outerArmorLayer, boolean noRightEar) {
        super(context, new HumanoidModel<>(context.m_174023_(bodyLayer)), 0.5F);
        this.innerArmorModel = new HumanoidArmorModel<>(context.m_174023_(innerArmorLayer));
        this.outerArmorModel = new HumanoidArmorModel<>(context.m_174023_(outerArmorLayer));
    }

    @Override
    public ResourceLocation m_5478_(Mob entity) {
        // Always this texture; Minecraft picks the texture by entity type.
        return PIGLIN_LOCATION;
    }
}
