/*
 * Builds a tinted copy of a humanoid armour model. The seven parts (head, body, both arms, both
 * legs, hat) are each walked recursively through the children map and cubes list of ModelPart,
 * read by reflection. Each cube is added to a matching empty part of a fresh ModdedArmorModel,
 * either wrapped in a Cust_Cube with the tint or, if already a Cust_Cube, retinted in place. Each
 * part's tint is the item's armour colour for one tint index. A ModdedArmorModel passed in is
 * returned unchanged.
 */
package com.prirarel.blacksmith_forge.visual.armor;

import com.prirarel.blacksmith_forge.base.Mod_Item;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.model.HumanoidArmorModel;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;

final class CubeMaker {
    private static int tint_color = 0;

    private static void setCubes(ModelPart modelPart, int tint, ModelPart newModelPart) {
        try {
            Field children_array_type = null;
            Field cubes_array_type = null;
            // find the children map and the cubes list of ModelPart by their types
            for (Field field : newModelPart.getClass().getDeclaredFields()) {
                // Matches on the type name. If several fields match, the last one wins; if none
                // matches, setAccessible on the null field throws NullPointerException.
                if (field.getType().getName().contains("Map"))
                    children_array_type = field;
                else if (field.getType().getName().contains("List"))
                    cubes_array_type = field;
            }
            // Lets get() read the fields whatever their access modifiers are.
            children_array_type.setAccessible(true);
            cubes_array_type.setAccessible(true);

            // reference for original model
            @SuppressWarnings("unchecked")
            final Map<String, ModelPart> children = (Map<String, ModelPart>) children_array_type.get(modelPart);
            @SuppressWarnings("unchecked")
            final List<ModelPart.Cube> cubes = (List<ModelPart.Cube>) cubes_array_type.get(modelPart);
            // references for copy, it should be empty yet
            @SuppressWarnings("unchecked")
            Map<String, ModelPart> new_Children = ((Map<String, ModelPart>) children_array_type.get(newModelPart));
            @SuppressWarnings("unchecked")
            List<ModelPart.Cube> new_Cubes = ((List<ModelPart.Cube>) cubes_array_type.get(newModelPart));

            // Children are copied before cubes, so the copy follows the original's tree to its
            // full depth.
            setCubes(children, tint, new_Children);
            setCubes(cubes, modelPart, tint, new_Cubes);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    // cubes(originalModel)
    private static void setCubes(List<ModelPart.Cube> cubes, ModelPart modelPart, int tint, List<ModelPart.Cube> cubesCopy) {
        boolean allCubesAreCust_Cubes = true;
        tint_color = tint;
        for (ModelPart.Cube cube : cubes) {
            if (!(cube instanceof Cust_Cube)) {
                allCubesAreCust_Cubes = false;
                // Reassigning the loop variable only changes what goes into the copy; the original
                // list still holds the plain cube.
                cube = new Cust_Cube(cube, tint);
            } else {
                ((Cust_Cube) cube).setTint_color(tint);
            }
            cubesCopy.add(cube);
        }
    }

    // children(originalModel)
    private static void setCubes(Map<String, ModelPart> children, int tint, Map<String, ModelPart> new_Children) {
        for (String key : children.keySet()) {
            // A child part is created only if the copy lacks that key, so parts that already exist
            // are reused and filled instead of replaced.
            ModelPart new_child = new_Children.computeIfAbsent(key,
                    k -> new ModelPart(new ArrayList<>(), new HashMap<>()));
            setCubes(children.get(key), tint, new_child);
        }
    }

    public static HumanoidModel<?> setCubes(HumanoidModel<?> model, ItemStack itemStack, EquipmentSlot equipmentSlot)
            throws NoSuchFieldException {
        // Checked only when assertions are enabled; otherwise a wrong item fails at the cast
        // below.
        assert itemStack.m_41720_() instanceof Mod_Item;
        if (model instanceof ModdedArmorModel) {
            return model;
        }
        Mod_Item item = (Mod_Item) itemStack.m_41720_();
        // empty copy of the model, filled below with tinted cubes
        HumanoidArmorModel newModel = (HumanoidArmorModel) copyModel(model);

        var modelParts = List.of(model.f_102808_, model.f_102810_, model.f_102811_, model.f_102812_, model.f_102813_,
            model.f_102814_, model.f_102809_);

        var newModelParts = List.of(newModel.f_102808_, newModel.f_102810_, newModel.f_102811_, newModel.f_102812_,
            newModel.f_102813_, newModel.f_102814_, newModel.f_102809_);

        // Lines up with the part lists: head, body and hat use index 0, the right arm and right
        // leg use 1, and the left arm and left leg use 2.
        var tint_indexes = List.of(0, 0, 1, 2, 1, 2, 0);

        for (int i = 0; i < modelParts.size(); i++) {
            int tint = item.getColor(itemStack, tint_indexes.get(i)).armorColor();
            setCubes(modelParts.get(i), tint, newModelParts.get(i));
        }
        return newModel;
    }

    private static HumanoidModel<?> copyModel(HumanoidModel<?> model) {
        var modelParts = List.of(model.f_102808_, model.f_102810_, model.f_102811_, model.f_102812_, model.f_102813_,
            model.f_102814_, model.f_102809_);

        var modelPartNames =
            List.of("head", "body", "right_arm", "left_arm", "right_leg", "left_leg", "hat");

        var children = new HashMap<String, ModelPart>();

        for (int i = 0; i < modelParts.size(); i++) {
            ModelPart newModelPart = new ModelPart(new ArrayList<>(), new HashMap<>());
            children.put(modelPartNames.get(i), newModelPart);
        }
        // The root holds seven empty children keyed by the names the humanoid model constructor
        // reads its parts from.
        ModelPart head = new ModelPart(new ArrayList<>(), children);

        return new ModdedArmorModel(head);
    }

    /**
     * Marks models that are already copies, so setCubes does not copy them again.
     */
    private static class ModdedArmorModel extends HumanoidArmorModel {
        ModdedArmorModel(ModelPart modelPart) {
            super(modelPart);
        }
    }
}
