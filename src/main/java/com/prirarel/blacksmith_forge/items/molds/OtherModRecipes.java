/*
 * Generates item tag JSON files that group mold items and materials added by other mods.
 * makeModRecipeFiles first writes one tag listing the mold of every tool part shape, then, for
 * each mod key in modMatList, writes a tag of that mod's material item names and calls the per-mod
 * recipe step. All writing goes through RecipeFiles.createTagFile, so the output lands in its tag
 * folder.
 */
package com.prirarel.blacksmith_forge.items.molds;

import com.prirarel.blacksmith_forge.base.Example_Materials;
import com.prirarel.blacksmith_forge.items.tool_parts.ToolPartShapes;

import java.util.List;
import java.util.Map;

public class OtherModRecipes {
    /**
     * Each key becomes a tag file name under mod/, so "aether" gives mod/aether.json. Map.of
     * iterates in no fixed order, which does not matter because each key writes its own file.
     */
    static Map<String,List<Example_Materials>> modMatList = Map.of(
            "aether",List.of(Example_Materials.ZANITE,Example_Materials.HOLYSTONE,Example_Materials.GRAVITITE),
            "twilight_forest",List.of(Example_Materials.ARCTIC_FUR,Example_Materials.KNIGHTMETAL,Example_Materials.FIERY,
                    Example_Materials.IRON_WOOD,Example_Materials.ALPHA_YETI_FUR,Example_Materials.STEELLEAF,
                    Example_Materials.NAGA_SCALE,Example_Materials.LIFEROOT)
    );

    public static void makeModRecipeFiles(){
        List<ToolPartShapes> shapeList = List.of(ToolPartShapes.values());

        //make mat tag files for generic mold replacements
        makeMoldTagFiles(shapeList);

        //make other mod tag files
        for (String modName : modMatList.keySet()) {
            makeModRepFile(modName,modMatList.get(modName));
            make3RecipeFiles(modName);
        }
    }

    private static void make3RecipeFiles(String modName) {
    }
    private static void makeModRepFile(String modName, List<Example_Materials> exampleMaterials) {
        RecipeFiles.createTagFile("mod/" + modName,
                exampleMaterials.stream().map(x-> x.otherModItemName).toList());
    }

    private static void makeMoldTagFiles(List<ToolPartShapes> shapes) {
        RecipeFiles.createTagFile("mod/parts",
                shapes.stream().map(x-> "blacksmith_forge:" + x.getMoldName()).toList());
    }

}
