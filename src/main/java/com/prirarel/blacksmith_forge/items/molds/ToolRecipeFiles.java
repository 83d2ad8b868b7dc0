/*
 * Generates shapeless recipe JSON for three jobs: assembling tools from parts, repairing them with
 * material, and swapping single parts. createToolAssemblyRecipe writes the assembly recipe and
 * then eight repair recipes for the same tool, while createPartReplacementRecipes writes one
 * tool-plus-part recipe per part. createShapelessRecipe and its helpers build the ingredient and
 * result ids, and writeRecipeToFile writes every file under the recipes folder, relative to the
 * working directory.
 */
package com.prirarel.blacksmith_forge.items.molds;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.prirarel.blacksmith_forge.base.Mod_Item;
import com.prirarel.blacksmith_forge.patchculi.VersionUtil;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

public class ToolRecipeFiles {
    /**
     * 创建工具组装配方（包含对应的维修配方）
     */
    public static void createToolAssemblyRecipe(String resultItemId, String[] partIngredients,
                                                String recipeFileName) {
        // 创建组装配方
        JsonObject recipe = createShapelessRecipe(
                "blacksmith_forge:custom_shapeless_crafting",
                partIngredients,
                resultItemId,
                1,
                true
        );

        writeRecipeToFile(recipe, recipeFileName);

        // 生成对应的维修配方
        createToolRepairRecipe(resultItemId);
    }

    /**
     * 创建工具维修配方
     */
    private static void createToolRepairRecipe(String resultItemId) {
        // Writes eight repair recipes using 1 to 8 material items. Counting the tool itself, that
        // is 2 to 9 ingredients, and 9 is the most a 3x3 crafting grid holds.
        for (int i = 1;i<9;i++){
            createToolRepairRecipe(resultItemId, "toolpartmaterial_materials",i);
        }
    }

    /**
     * For a tool and a count of 2, the ingredients are the tool plus two
     * blacksmith_forge:toolpartmaterial_materials entries, and the result is the same tool. The
     * file goes under repairs/ and is named after the tool and the count.
     */
    private static void createToolRepairRecipe(String toolName, String materialTag, int materialCount){
    // 创建维修配方的JSON对象
        JsonObject recipeJson = new JsonObject();
        recipeJson.addProperty("type", "blacksmith_forge:custom_shapeless_crafting");
    
        // 创建输入材料数组
        JsonArray ingredientsArray = new JsonArray();
    
        // 添加工具本身（第一个输入）
        JsonObject toolIngredient = new JsonObject();
        toolIngredient.addProperty("item", "blacksmith_forge:" + toolName);
        ingredientsArray.add(toolIngredient);
    
        // 添加材料（第二个输入）
        for (int i = 0; i < materialCount; i++) {
            JsonObject materialIngredient = new JsonObject();
            materialIngredient.addProperty("tag", "blacksmith_forge:" + materialTag);
            ingredientsArray.add(materialIngredient);
        }
    
        recipeJson.add("ingredients", ingredientsArray);
    // 创建结果对象
        JsonObject result = new JsonObject();
        result.addProperty("item", "blacksmith_forge:" + toolName);
        result.addProperty("count", 1);
        recipeJson.add("result", result);
    
    // 写入文件
        writeRecipeToFile(recipeJson, "/repairs/" + toolName + "_repair_" + materialCount);
    }

    /**
     * A fixed repair recipe for the shuriken: the shuriken plus exactly three
     * shuriken_blade_materials items gives back the shuriken.
     */
    private static void createShurikenRepairRecipe() {
        JsonObject recipeJson = new JsonObject();
        recipeJson.addProperty("type", "blacksmith_forge:custom_shapeless_crafting");

        // 创建输入材料数组
        JsonArray ingredientsArray = new JsonArray();

        // 添加工具本身（第一个输入）
        JsonObject toolIngredient = new JsonObject();
        toolIngredient.addProperty("item", "blacksmith_forge:tools/shuriken");
        ingredientsArray.add(toolIngredient);

        // 添加材料（第二个输入）
        for (int i = 0; i < 3; i++) {
            JsonObject materialIngredient = new JsonObject();
            materialIngredient.addProperty("tag", "blacksmith_forge:shuriken_blade_materials");
            ingredientsArray.add(materialIngredient);
        }

        recipeJson.add("ingredients", ingredientsArray);
        // 创建结果对象
        JsonObject result = new JsonObject();
        result.addProperty("item", "blacksmith_forge:tools/shuriken"); // 结果是修复后的工具本身
        result.addProperty("count", 1);
        recipeJson.add("result", result);

        // 写入文件
        writeRecipeToFile(recipeJson, "repairs/shuriken_repair_" + 3);
    }

    /**
     * 批量创建部件替换配方
     */
    public static void createPartReplacementRecipes(String toolItemId, String[] partNames,
                                                    String toolName) {
        // Each part becomes its own recipe in which the tool plus that one part gives the tool.
        // For example, toolName "sword" and part "parts/blade" produce
        // replacements/sword_blade.json.
        for (String partName : partNames) {
            String[] replacementIngredients = {toolItemId, partName};
            String replacementRecipeName = "replacements/" + toolName + "_" + getPartSuffix(partName);

            JsonObject recipe = createShapelessRecipe(
                    "blacksmith_forge:custom_shapeless_crafting",
                    replacementIngredients,
                    toolItemId,
                    1,
                    true
            );

            writeRecipeToFile(recipe, replacementRecipeName);
        }
    }

    /**
     * 创建无序配方的核心方法
     */
    private static JsonObject createShapelessRecipe(String recipeType, String[] ingredients,
                                                    String resultItemId, int resultCount,
                                                    boolean prefixWithModId) {
        JsonObject recipeJson = new JsonObject();
        recipeJson.addProperty("type", recipeType);

        // 添加输入材料
        JsonArray ingredientsArray = createIngredientsArray(ingredients, prefixWithModId);
        recipeJson.add("ingredients", ingredientsArray);

        // 添加结果
        JsonObject result = createResultObject(resultItemId, resultCount, prefixWithModId);
        recipeJson.add("result", result);

        return recipeJson;
    }

    /**
     * 创建输入材料数组
     */
    private static JsonArray createIngredientsArray(String[] ingredients, boolean prefixWithModId) {
        JsonArray ingredientsArray = new JsonArray();

        for (String ingredient : ingredients) {
            JsonObject ingredientJson = new JsonObject();

            // With the prefix, every entry is an item in this mod's namespace. Without it, any
            // name containing "plank" becomes the vanilla planks tag and other names are used as
            // given, so they must already carry a namespace.
            if (prefixWithModId) {
                ingredientJson.addProperty("item", "blacksmith_forge:" + ingredient);
            } else {
                // 处理木材Tag的特殊情况
                if (ingredient.contains("plank")) {
                    ingredientJson.addProperty("tag", "minecraft:planks");
                } else {
                    ingredientJson.addProperty("item", ingredient);
                }
            }

            ingredientsArray.add(ingredientJson);
        }

        return ingredientsArray;
    }

    /**
     * 创建结果对象
     */
    private static JsonObject createResultObject(String itemId, int count, boolean prefixWithModId) {
        JsonObject result = new JsonObject();

        // Follows the same prefix rule as the ingredients so the result id matches: "tools/sword"
        // becomes blacksmith_forge:tools/sword.
        String fullItemId = prefixWithModId ? "blacksmith_forge:" + itemId : itemId;
        result.addProperty("item", fullItemId);
        result.addProperty("count", count);

        return result;
    }

    /**
     * 写入配方到文件
     */
    private static void writeRecipeToFile(JsonObject recipeJson, String fileName) {
        try {
            // 固定路径到指定目录
            Path recipesDir = Paths.get("../src/main/resources/data/blacksmith_forge/recipes");

            // 确保目录存在: the file's own folder, so repairs/ and replacements/ as well
            Files.createDirectories(new File(recipesDir.toFile(), fileName).getParentFile().toPath());

            // The .json extension is appended here, so callers pass names without one.
            File recipeFile = new File(recipesDir.toFile(), fileName + ".json");

            Gson gson = new GsonBuilder().setPrettyPrinting().create();

            // try-with-resources closes the writer even if serialization throws, and closing
            // flushes the pretty-printed JSON to disk.
            try (FileWriter writer = new FileWriter(recipeFile)) {
                gson.toJson(recipeJson, writer);
            }
        } catch (IOException e) {
            // Only the message is logged and nothing is rethrown, so the caller goes on to its
            // next recipe.
            VersionUtil.err("Failed to create recipe file '" + fileName + "': " + e.getMessage());
        }
    }

    // 辅助方法：从Mod_Item.ToolPart_Slot列表中获取部件名称数组
    private static String[] getPartNames(List<Mod_Item.ToolPart_Slot> parts) {
        // Expands each slot into num copies of its shape's part name, so a slot with num 2
        // contributes two entries. This matches createIngredientsArray, which makes one ingredient
        // per array element.
        List<String> partNames = new ArrayList<>();

        for (Mod_Item.ToolPart_Slot partSlot : parts) {
            for (int i = 0; i < partSlot.num; i++) {
                partNames.add(partSlot.shape.getPartName());
            }
        }

        return partNames.toArray(new String[0]);
    }

    /**
     * 获取部件名称的后缀
     */
    private static String getPartSuffix(String fullPartName) {
        // Takes the segment after the first slash: "parts/blade" gives "blade", "a/b/c" gives "b",
        // and a name without a slash is returned whole.
        String[] parts = fullPartName.split("/");
        return parts.length > 1 ? parts[1] : fullPartName;
    }
}
