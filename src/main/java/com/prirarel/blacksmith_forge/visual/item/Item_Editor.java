/*
 * Derives a short name from a mod item's class, or from its shape for parts and molds. That name
 * serves as the model path in the blacksmith_forge namespace to fetch an inventory-variant baked
 * model, or as the key into Item_Auto_Register's registry map to get a resource location.
 */
package com.prirarel.blacksmith_forge.visual.item;

import com.prirarel.blacksmith_forge.a.Item_Auto_Register;
import com.prirarel.blacksmith_forge.a_tools.Axe_Mod;
import com.prirarel.blacksmith_forge.a_tools.Long_Sword;
import com.prirarel.blacksmith_forge.a_tools.Mattock_Mod;
import com.prirarel.blacksmith_forge.a_tools.Pickaxe_Mod;
import com.prirarel.blacksmith_forge.a_tools.Shovel_Mod;
import com.prirarel.blacksmith_forge.a_tools.Sword_Mod;
import com.prirarel.blacksmith_forge.armor.Chain_Armor;
import com.prirarel.blacksmith_forge.armor.Mod_Armor;
import com.prirarel.blacksmith_forge.armor.PlateArmor;
import com.prirarel.blacksmith_forge.base.Mod_Item;
import com.prirarel.blacksmith_forge.items.molds.Mold;
import com.prirarel.blacksmith_forge.items.tool_parts.Tool_Part;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.resources.ResourceLocation;

final class Item_Editor {

    private static String getName(Mod_Item item) {
        // Earlier checks take precedence, so an item matching two classes gets the first name;
        // anything unmatched falls back to "mod-item".
        if      (item instanceof Tool_Part part)  return part.getShape().getPartName();
        else if (item instanceof Mold mold)       return mold.getShape().getMoldName();
        else if (item instanceof Long_Sword)      return "long-sword";
        else if (item instanceof Sword_Mod)       return "mod-sword";
        else if (item instanceof Axe_Mod)         return "mod-axe";
        else if (item instanceof Pickaxe_Mod)     return "mod-pickaxe";
        else if (item instanceof Mattock_Mod)     return "mod-mattock";
        else if (item instanceof Shovel_Mod)      return "mod-shovel";
        else if (item instanceof PlateArmor)      return switch (((Mod_Armor) item).m_266204_()) {
            case HELMET -> "mod-helm";
            case CHESTPLATE -> "mod-chest";
            case LEGGINGS -> "mod-legs";
            case BOOTS -> "mod-boots";
        };
        else if (item instanceof Chain_Armor)      return switch (((Mod_Armor) item).m_266204_()) {
            case HELMET -> "chain-helm";
            case CHESTPLATE -> "chain-chest";
            case LEGGINGS -> "chain-legs";
            case BOOTS -> "chain-boots";
        };
        else                                      return "mod-item";

    }

    private static BakedModel getModel(Mod_Item item, int meta) {
        Minecraft mc = Minecraft.m_91087_();

        // For a long sword this asks for blacksmith_forge:long-sword with the inventory variant.
        ModelResourceLocation modelResourceLocation = new ModelResourceLocation(ResourceLocation.fromNamespaceAndPath("blacksmith_forge", getName(item)), "inventory");
        return mc.m_91304_().m_119422_(modelResourceLocation);
    }

    public static void edit(Mod_Item item, int meta) {
        // Fetches the model and discards it; meta plays no part in the lookup.
        getModel(item, meta);
    }

    public static ResourceLocation get_Resource_Location(Mod_Item item) {

        String name = getName(item);

        // Each name getName can return needs an entry in the map for this lookup to give an id.
        return Item_Auto_Register.REGISTRY_OBJECT_MAP.get(name).getId();
    }
}
