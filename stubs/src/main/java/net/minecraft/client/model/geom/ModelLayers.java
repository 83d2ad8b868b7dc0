// Stand-in for Minecraft 1.19.4: ModelLayers, the vanilla model layer ids the mod names (plus the humanoid ones the stand-in renderers bake).
package net.minecraft.client.model.geom;

import net.minecraft.resources.ResourceLocation;

public class ModelLayers {
    /** BLAZE (given to BlazeModel) */
    public static final ModelLayerLocation f_171270_ = create("blaze", "main");
    /** PIGLIN (body layer of PiglinRenderer) */
    public static final ModelLayerLocation f_171206_ = create("piglin", "main");
    /** piglin inner armor (second layer of PiglinRenderer) */
    public static final ModelLayerLocation f_171158_ = create("piglin", "inner_armor");
    /** piglin outer armor (third layer of PiglinRenderer) */
    public static final ModelLayerLocation f_171159_ = create("piglin", "outer_armor");
    public static final ModelLayerLocation ZOMBIE = create("zombie", "main");
    public static final ModelLayerLocation PLAYER_INNER_ARMOR = create("player", "inner_armor");
    public static final ModelLayerLocation PLAYER_OUTER_ARMOR = create("player", "outer_armor");

    private static ModelLayerLocation create(String model, String layer) {
        return new ModelLayerLocation(new ResourceLocation("minecraft", model), layer);
    }
}
