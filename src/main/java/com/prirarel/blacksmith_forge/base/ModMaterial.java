/*
 * Turns an item id into a Supplier that looks up the registered Item and falls back to
 * Mod_Items.background when the id is blank or unknown.
 */
package com.prirarel.blacksmith_forge.base;

import com.prirarel.blacksmith_forge.items.Mod_Items;
import com.prirarel.blacksmith_forge.patchculi.VersionUtil;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.ForgeRegistries;

public class ModMaterial {
  public static Supplier<Item> getItemOr(String qualifiedName) {
    // The registry lookup runs on every get() call, not when the supplier is created.
    return () -> {
      if (qualifiedName == null || qualifiedName.isEmpty()) return Mod_Items.background;
      try {
        ResourceLocation resourceLocation = VersionUtil.mkResource(qualifiedName);
        Item item = ForgeRegistries.ITEMS.getValue(resourceLocation);
        return (item != null) ? item : Mod_Items.background;
      } catch (Exception e) {
        VersionUtil.err("ModItem ?? "+e);
      }
      return Mod_Items.background;
    };
  }
}
