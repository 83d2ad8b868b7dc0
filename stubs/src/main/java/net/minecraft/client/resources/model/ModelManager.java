// Stand-in for Minecraft 1.19.4: ModelManager, baked models by model id. The resource reload loads the item model of each registered item from assets/<ns>/models/item/<path>.json (parents followed up to builtin/generated: one quad per layerN with tint index N; or builtin/entity: drawn by the item's custom renderer); an item without a model file gets the (empty) missing model.
package net.minecraft.client.resources.model;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;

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

    /** The reload's model step: bakes the item model ("<item id>#inventory") of every registered item that has one. */
    public void loadItemModels(ResourceManager assets) {
        for (ResourceLocation id : BuiltInRegistries.ITEM.keySet()) {
            BakedModel model = bake(assets, new ResourceLocation(id.m_135827_(), "item/" + id.m_135815_()), new HashMap<>());
            if (model != null) {
                models.put(new ModelResourceLocation(id, "inventory"), model);
            }
        }
    }

    /** Follows the model's parents, a child's textures over its parents'; null when a model file is missing. */
    private static BakedModel bake(ResourceManager assets, ResourceLocation modelId, Map<String, String> textures) {
        if (modelId.m_135815_().equals("builtin/entity")) {
            return new SimpleBakedModel(List.of(), Map.of(), true);
        }
        if (modelId.m_135815_().equals("builtin/generated")) {
            List<BakedQuad> quads = new ArrayList<>();
            for (int layer = 0; textures.containsKey("layer" + layer); layer++) {
                quads.add(layerQuad(layer));
            }
            return new SimpleBakedModel(quads, Map.of(), false);
        }
        Optional<Resource> file = assets.getResource(new ResourceLocation(modelId.m_135827_(), "models/" + modelId.m_135815_() + ".json"));
        if (file.isEmpty()) {
            return null;
        }
        JsonObject json;
        try (Reader reader = new InputStreamReader(file.get().open(), StandardCharsets.UTF_8)) {
            json = JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        if (json.has("textures")) {
            json.getAsJsonObject("textures").entrySet().forEach(e -> textures.putIfAbsent(e.getKey(), e.getValue().getAsString()));
        }
        if (!json.has("parent")) {
            return SimpleBakedModel.empty();
        }
        return bake(assets, new ResourceLocation(json.get("parent").getAsString()), textures);
    }

    /** A layer's flat quad over the whole item square, facing south at the middle depth, carrying the layer's tint index. */
    private static BakedQuad layerQuad(int layer) {
        float[][] corners = {{1, 1}, {0, 1}, {0, 0}, {1, 0}};
        ByteBuffer data = ByteBuffer.allocate(4 * 32).order(ByteOrder.nativeOrder());
        for (float[] c : corners) {
            data.putFloat(c[0]).putFloat(c[1]).putFloat(0.5F).putInt(-1).putFloat(c[0]).putFloat(1 - c[1]).putInt(0).putInt(0);
        }
        int[] vertices = new int[32];
        data.flip();
        data.asIntBuffer().get(vertices);
        return new BakedQuad(vertices, layer, Direction.SOUTH);
    }
}
