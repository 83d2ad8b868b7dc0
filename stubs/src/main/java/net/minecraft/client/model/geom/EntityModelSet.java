// Stand-in for Minecraft 1.19.4: EntityModelSet, the layer definitions by layer id; bakeLayer builds a fresh ModelPart tree.
package net.minecraft.client.model.geom;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.model.BlazeModel;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.LayerDefinition;

public class EntityModelSet {
    private final Map<ModelLayerLocation, LayerDefinition> roots = new HashMap<>();

    /**
     * Only these seven layers exist, and they are fixed at construction; the game's set is filled
     * with every layer on resource reload, and its piglin layer has ears and player-model overlay
     * parts that this plain humanoid mesh lacks.
     */
    public EntityModelSet() {
        LayerDefinition humanoid = LayerDefinition.m_171565_(HumanoidModel.m_170681_(CubeDeformation.f_171458_, 0.0F), 64, 64);
        LayerDefinition innerArmor = LayerDefinition.m_171565_(HumanoidModel.m_170681_(new CubeDeformation(0.5F), 0.0F), 64, 32);
        LayerDefinition outerArmor = LayerDefinition.m_171565_(HumanoidModel.m_170681_(new CubeDeformation(1.0F), 0.0F), 64, 32);
        register(ModelLayers.f_171270_, BlazeModel.createBodyLayer());
        register(ModelLayers.f_171206_, humanoid);
        register(ModelLayers.ZOMBIE, humanoid);
        register(ModelLayers.f_171158_, innerArmor);
        register(ModelLayers.PLAYER_INNER_ARMOR, innerArmor);
        register(ModelLayers.f_171159_, outerArmor);
        register(ModelLayers.PLAYER_OUTER_ARMOR, outerArmor);
    }

    /** Adds or replaces a layer (Forge's layer-definition registration ends here). */
    public void register(ModelLayerLocation layer, LayerDefinition definition) {
        roots.put(layer, definition);
    }

    /** bakeLayer */
    public ModelPart m_171103_(ModelLayerLocation layer) {
        LayerDefinition definition = roots.get(layer);
        if (definition == null) {
            throw new IllegalArgumentException("No model for layer " + layer);
        }
        return definition.m_171564_();
    }
}
