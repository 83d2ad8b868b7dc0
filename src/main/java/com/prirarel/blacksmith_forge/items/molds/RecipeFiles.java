/*
 * Generates the data files for crafting a tool part from its mold: a tag of accepted materials,
 * plus two shapeless recipes, one using that tag and one using planks. makePartRecipeFiles builds
 * the namespaced material ids, then calls createTagFile, createRecipeFile and
 * create_RecipeFile_Wood, each of which ends in writeJsonToFile. The paths are relative to the
 * working directory and point back into the source resources folder, so the generator has to run
 * from a directory that sits beside src.
 */
package com.prirarel.blacksmith_forge.items.molds;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.prirarel.blacksmith_forge.base.Example_Materials;
import com.prirarel.blacksmith_forge.patchculi.VersionUtil;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class RecipeFiles {
    /**
     * partName must contain a slash with the short name after it, such as "parts/blade". The tag
     * and wood file names take element 1 of split("/"), so a name without a slash throws
     * ArrayIndexOutOfBoundsException.
     */
    public static void makePartRecipeFiles(String partName, String all,
                                           List<Example_Materials> materials,
                                           int materialAmount) {

        VersionUtil.err("makePartRecipeFiles " + partName);
        List<String> ingredients = new ArrayList<>();

        // Every material is vanilla or this mod's own (isVanilla is false exactly for those), so
        // each one goes into the tag under its namespace.
        for (Example_Materials mat : materials) {
            if (mat.isVanilla()){
                ingredients.add("minecraft:" + mat.getCraftingItem().toString());
            } else {
                ingredients.add("blacksmith_forge:" + mat.getItemName());
            }
        }

        // 创建标签文件（适用于所有部分）
        createTagFile(partName.split("/")[1] + "_materials", ingredients);

        // 创建材料配方和木材配方
        createRecipeFile(partName, materialAmount);
        create_RecipeFile_Wood(partName, materialAmount);
    }

    /**
     * 创建标签文件（适用于所有部分）
     */
    static void createTagFile(String tagName, List<String> items) {
        JsonObject tagJson = new JsonObject();
        // With replace set to false, the game merges these values with any other data pack tag of
        // the same id instead of overwriting it.
        tagJson.addProperty("replace", false);

        JsonArray valuesArray = new JsonArray();
        for (String item : items) {
            valuesArray.add(item);
        }

        tagJson.add("values", valuesArray);

        // 保存标签文件
        String tagPath = "../src//main/resources/data/blacksmith_forge/tags/items/" + tagName + ".json";
        // tagName may contain slashes: "mod/aether" lands in tags/items/mod/aether.json, and
        // writeJsonToFile creates the missing folders.
        writeJsonToFile(tagJson, tagPath);
    }

    /**
     * 创建配方文件
     */
    private static void createRecipeFile(String partName, int materialAmount) {
        JsonObject recipeJson = new JsonObject();
        recipeJson.addProperty("type", "blacksmith_forge:custom_shapeless_crafting");

        // 配方输入
        JsonArray ingredientsArray = new JsonArray();

        // 添加模具
        JsonObject moldIngredient = new JsonObject();
        moldIngredient.addProperty("item", "blacksmith_forge:" + partName + "_mold");
        ingredientsArray.add(moldIngredient);

        // 添加材料（使用标签）
        JsonObject materialIngredient = new JsonObject();
        // Refers to the tag written by makePartRecipeFiles, so partName "parts/blade" points to
        // blacksmith_forge:blade_materials.
        materialIngredient.addProperty("tag", "blacksmith_forge:" + partName.split("/")[1] + "_materials");

        // The same object is added materialAmount times, so the recipe needs that many items from
        // the tag. With 3, the list is the mold plus three tag entries, four in all; with 0, only
        // the mold remains.
        for (int i = 0; i < materialAmount; i++) {
            ingredientsArray.add(materialIngredient);
        }

        recipeJson.add("ingredients", ingredientsArray);

        // 配方结果
        JsonObject result = new JsonObject();
        result.addProperty("item", "blacksmith_forge:" + partName);
        result.addProperty("count", 1);
        recipeJson.add("result", result);

        // 保存配方文件
        String recipePath = "../src//main/resources/data/blacksmith_forge/recipes/" + partName + "_all.json";
        // The full partName keeps its folder here, so "parts/blade" is written to
        // recipes/parts/blade_all.json. The wood recipe below uses only the short name.
        writeJsonToFile(recipeJson, recipePath);
    }

    private static void create_RecipeFile_Wood(String partName, int materialAmount) {
        JsonObject recipeJson = new JsonObject();
        recipeJson.addProperty("type", "blacksmith_forge:custom_shapeless_crafting");

        // 配方输入
        JsonArray ingredientsArray = new JsonArray();

        // 添加模具
        JsonObject moldIngredient = new JsonObject();
        moldIngredient.addProperty("item", "blacksmith_forge:" + partName + "_mold");
        ingredientsArray.add(moldIngredient);

        // 添加材料（使用标签）
        JsonObject materialIngredient = new JsonObject();
        // Any plank is accepted, through the vanilla planks tag, instead of a per-part material
        // tag.
        materialIngredient.addProperty("tag", "minecraft:planks");

        for (int i = 0; i < materialAmount; i++) {
            ingredientsArray.add(materialIngredient);
        }

        recipeJson.add("ingredients", ingredientsArray);

        // 配方结果
        JsonObject result = new JsonObject();
        result.addProperty("item", "blacksmith_forge:" + partName);
        result.addProperty("count", 1);
        recipeJson.add("result", result);

        // 保存配方文件
        String recipePath = "../src//main/resources/data/blacksmith_forge/recipes/parts/wood/" + partName.split("/")[1] + "_wood.json";
        writeJsonToFile(recipeJson, recipePath);
    }

    /**
     * 写入JSON文件
     */
    private static void writeJsonToFile(JsonObject json, String filePath) {
        try {
            File file = new File(filePath);
            file.getParentFile().mkdirs(); // 确保目录存在

            Gson gson = new GsonBuilder().setPrettyPrinting().create();
            FileWriter writer = new FileWriter(file);
            gson.toJson(json, writer);
            writer.flush();
            writer.close();

        } catch (IOException e) {
            // The failure is logged and swallowed, so generation goes on to the next file and a
            // missing file shows up only in the log.
            VersionUtil.err("Failed to write file: " + filePath);
            e.printStackTrace();
        }
    }
}
