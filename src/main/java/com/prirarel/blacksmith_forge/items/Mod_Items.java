/*
 * Holds static references to the mod's items, looked up by name in
 * Item_Auto_Register.REGISTRY_OBJECT_MAP and cast to their concrete classes. All lookups run in
 * field order the first time the class is initialised, so the map must already be filled and its
 * entries resolvable by then. A name found under neither key makes the chained get() call fail,
 * and an entry of another class throws ClassCastException, either way during class initialisation.
 */
package com.prirarel.blacksmith_forge.items;

import com.prirarel.blacksmith_forge.a.Item_Auto_Register;
import com.prirarel.blacksmith_forge.a_tools.Axe_Mod;
import com.prirarel.blacksmith_forge.a_tools.Blow_Gun;
import com.prirarel.blacksmith_forge.a_tools.Long_Sword;
import com.prirarel.blacksmith_forge.a_tools.Mattock_Mod;
import com.prirarel.blacksmith_forge.a_tools.Pickaxe_Mod;
import com.prirarel.blacksmith_forge.a_tools.Scythe;
import com.prirarel.blacksmith_forge.a_tools.Shovel_Mod;
import com.prirarel.blacksmith_forge.a_tools.Shuriken;
import com.prirarel.blacksmith_forge.a_tools.Staff;
import com.prirarel.blacksmith_forge.a_tools.Sword_Mod;
import com.prirarel.blacksmith_forge.almanach.Blacksmiths_Almanach;
import com.prirarel.blacksmith_forge.armor.Chain_Armor;
import com.prirarel.blacksmith_forge.armor.PlateArmor;
import com.prirarel.blacksmith_forge.armor.Shield_Mod;
import com.prirarel.blacksmith_forge.entities.monsters.blazoids.Blizzard_Spawn_Egg;
import com.prirarel.blacksmith_forge.entities.monsters.blazoids.End_Blaze_Spawn_Egg;
import com.prirarel.blacksmith_forge.entities.tree.Blood_Tree_Sapling;
import com.prirarel.blacksmith_forge.items.jar.Warded_Jar;
import com.prirarel.blacksmith_forge.items.tool_parts.Tool_Part;

import net.minecraft.world.item.Item;

public final class Mod_Items {
    /**
     * The fields from here to blood_tree_sapling are final; the ones after them are plain static
     * fields and can be reassigned.
     */
    public static final Blizzard_Rod rainbow_ingot = (Blizzard_Rod) get("rainbow_ingot");
    public static final Shuriken shuriken = (Shuriken) get("shuriken");
    public static final Staff staff = (Staff) get("staff");
    public static final Pickaxe_Mod pickaxe = (Pickaxe_Mod) get("pickaxe");
    public static final Mattock_Mod mattock = (Mattock_Mod) get("mattock");
    public static final PlateArmor plate_helm = (PlateArmor) get("plate_helm");
    public static final Warded_Jar warded_jar = (Warded_Jar) get("warded_jar");
    public static final Blacksmiths_Almanach blacksmiths_almanach = (Blacksmiths_Almanach) get("blacksmiths_almanach");
    public static final Blizzard_Rod blizzard_rod = (Blizzard_Rod) get("blizzard_rod");
    public static final Blizzard_Rod nihilum_rod = (Blizzard_Rod) get("nihilum_rod");
    public static final Blood_Tree_Sapling blood_tree_sapling = (Blood_Tree_Sapling) get("blood_tree_sapling");

    public static Blow_Gun blow_gun = (Blow_Gun) get("blow_gun");
    public static Scythe scythe = (Scythe) get("scythe");

    /**
     * Tries "parts/chain_part" first, then "tools/parts/chain_part".
     */
    public static Tool_Part tool_part = (Tool_Part) get("parts/chain_part");

    /**
     * The field name differs from its registry key: shield resolves "plate_shield".
     */
    public static Shield_Mod shield = (Shield_Mod) get("plate_shield");
    public static Sword_Mod sword = (Sword_Mod) get("sword");
    public static Axe_Mod axe = (Axe_Mod) get("axe");
    public static Shovel_Mod shovel = (Shovel_Mod) get("shovel");
    public static Long_Sword long_sword = (Long_Sword) get("long_sword");
    public static PlateArmor plate_chest = (PlateArmor) get("plate_chest");
    public static PlateArmor plate_legs = (PlateArmor) get("plate_legs");
    public static PlateArmor plate_boots = (PlateArmor) get("plate_boots");
    public static Chain_Armor chain_helm = (Chain_Armor) get("chain_helm");
    public static Chain_Armor chain_chest = (Chain_Armor) get("chain_chest");
    public static Chain_Armor chain_legs = (Chain_Armor) get("chain_legs");
    public static Chain_Armor chain_boots = (Chain_Armor) get("chain_boots");

    public static Bug bug = (Bug) get("bug");

    public static Blizzard_Spawn_Egg blizzard_spawn_egg = (Blizzard_Spawn_Egg) get("blizzard_spawn_egg");
    public static End_Blaze_Spawn_Egg end_blaze_spawn_egg = (End_Blaze_Spawn_Egg) get("end_blaze_spawn_egg");

    public static Blizzard_Rod nihilum_powder = (Blizzard_Rod) get("nihilum_powder");
    public static Blizzard_Rod blizzard_powder = (Blizzard_Rod) get("blizzard_powder");

    public static Base_Mold background = (Base_Mold) get("background");

    public static Blizzard_Rod base_jar = (Blizzard_Rod) get("base_jar");

    /**
     * Tries the bare name first, then the name with "tools/" in front; for example, "pickaxe" is
     * tried as "pickaxe" and then as "tools/pickaxe".
     */
    private static Item get(String name) {
        if (Item_Auto_Register.REGISTRY_OBJECT_MAP.containsKey(name)) {
            return Item_Auto_Register.REGISTRY_OBJECT_MAP.get(name).get();
        } else {
            return Item_Auto_Register.REGISTRY_OBJECT_MAP.get("tools/" + name).get();
        }
    }
}
