/*
 * Builds once, then caches, a list of one-item stacks, one for each Example_Materials value with a
 * usable crafting item. Each stack gets a lore line naming its material. The list follows the
 * enum's declaration order minus skipped entries, and GridDisplayProcessor indexes into it in that
 * order.
 */
package com.prirarel.blacksmith_forge.patchculi;

import com.prirarel.blacksmith_forge.almanach.almanach_new.Data;
import com.prirarel.blacksmith_forge.base.Example_Materials;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class MaterialItemListGenerator {
    private static List<ItemStack> allMaterials = null;

    public static List<ItemStack> get(){
        if(allMaterials != null)
            return allMaterials;
            List<Example_Materials> all = Arrays.stream(Example_Materials.values()).toList();
            List<ItemStack> stacks = new ArrayList<>();
            for (Example_Materials material : all) {
                // A material whose crafting item equals Items.f_41852_ is logged and left out,
                // which shifts every later index down by one.
                if (Items.f_41852_.equals(material.getCraftingItem())) {

                    VersionUtil.err("invalid crafting material for Tab: at: " + material + " item " + material.getCraftingItem());
                    continue;
                }
                ItemStack stack = new ItemStack(material.getCraftingItem(), 1);
                stack.m_41714_(null);

                List<Component> materialTooltip = List.of(Component.m_130674_("Material: ").m_6881_().m_7220_(Data.tooltip_FromMaterial(material)));


                // Lore is stored in the display compound as a list of string tags, each holding a
                // serialized component.
                CompoundTag display = stack.m_41698_("display");

                ListTag lore = new ListTag();

                for(Component line : materialTooltip) {
                    lore.add(StringTag.m_129297_(Component.Serializer.m_130703_(line)));
                }

                display.m_128365_("Lore", lore);

                stacks.add(stack);
            }

        // The field is set only here, after the whole list is built, and the same list object goes
        // to every caller.
        return allMaterials = stacks;
    }




}
