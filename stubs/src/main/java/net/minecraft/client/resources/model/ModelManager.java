// Stand-in for Minecraft 1.19.4: ModelManager, baked models by model id; nothing is loaded from resource packs, so unknown ids give the (empty) missing model.
package net.minecraft.client.resources.model;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ModelManager {
    private final Map<ModelResourceLocation, BakedModel> models = new ConcurrentHashMap<>();
    private final BakedModel missingModel = SimpleBakedModel.empty();

    /** getModel */
    public BakedModel m_119422_(ModelResourceLocation id) {
        return models.getOrDefault(id, missingModel);
    }

    /** getMissingModel */
    public BakedModel m_119409_() {
        return missingModel;
    }

    /** Adds or replaces a model (there is no model loading; the launcher or a test puts models here). */
    public void register(ModelResourceLocation id, BakedModel model) {
        models.put(id, model);
    }
}
