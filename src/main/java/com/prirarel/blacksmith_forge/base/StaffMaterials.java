/*
 * Maps each staff part (mantle, cap, core) to its allowed materials and a magic strength for each.
 * The strength getters and the validity checks read the same three maps, so listing a material in
 * a part's map makes it both valid and non-zero for that part.
 */
package com.prirarel.blacksmith_forge.base;

import java.util.Map;

public class StaffMaterials
{
    /**
     * Map.ofEntries builds an immutable map, and a repeated key makes class initialization fail
     * with IllegalArgumentException.
     */
    public static final Map<Example_Materials, Double> staff_mantle_Whitelist = Map.ofEntries(
            Map.entry(Example_Materials.WOOD, 5.0),
    Map.entry(Example_Materials.BAMBOO, 5.5),
    Map.entry(Example_Materials.BIRCH, 6.0),
    Map.entry(Example_Materials.PINE, 7.0),
    Map.entry(Example_Materials.JUNGLE, 8.0),
    Map.entry(Example_Materials.ACACIA, 9.0),
    Map.entry(Example_Materials.MANGROVE, 10.0),
    Map.entry(Example_Materials.BONE, 13.0),
    Map.entry(Example_Materials.BLOODWOOD, 14.0),
    Map.entry(Example_Materials.DARKOAK, 15.0),
    Map.entry(Example_Materials.CRIMSON, 16.0),
    Map.entry(Example_Materials.WARPWOOD, 18.0),
    Map.entry(Example_Materials.EBONY, 20.0)
    );

    /**
     * Map.of takes at most ten key-value pairs; this map holds eight, so adding more than two
     * further caps needs Map.ofEntries.
     */
    private static final Map<Example_Materials, Double> staff_cap_Whitelist = Map.of(
            Example_Materials.IRON, 5.0,
            Example_Materials.COPPER, 6.0,
            Example_Materials.GOLD, 6.5,
            Example_Materials.EMERALD, 7.0,
            Example_Materials.PRISMARINE, 8.0,
            Example_Materials.DIAMOND, 9.0,
            Example_Materials.OBSIDIAN, 9.0,
            Example_Materials.NETHERITE, 10.0
    );

    /**
     * PRISMARINE is also a cap at 8.0, but each part has its own map, so it scores 13.0 only as a
     * core.
     */
    private static final Map<Example_Materials, Double> staff_core_Whitelist = Map.of(
            Example_Materials.QUARTZ, 10.0,
            Example_Materials.PRISMARINE, 13.0,
            Example_Materials.HYPOTHERMIUM, 15.0,
            Example_Materials.BLAZEROD, 16.0,
            Example_Materials.ENDER, 18.0,
            Example_Materials.NIHILUM, 20.0
    );

    /**
     * An unlisted material gives 0.0, and every listed strength is positive, so 0.0 means the
     * material is not a valid mantle. A null argument throws NullPointerException, because these
     * immutable maps reject null lookups.
     */
    public static double getMantleMagicStrength(Example_Materials material)
    {
        return staff_mantle_Whitelist.getOrDefault(material,0.0);
    }

    public static double getCapMagicStrength(Example_Materials material)
    {
        return staff_cap_Whitelist.getOrDefault(material,0.0);
    }

    public static double getCoreMagicStrength(Example_Materials material)
    {
        return staff_core_Whitelist.getOrDefault(material,0.0);
    }

    public static boolean isValidMantleMaterial(Example_Materials material)
    {
        return staff_mantle_Whitelist.containsKey(material);
    }

    public static boolean isValidCapMaterial(Example_Materials material)
    {
        return staff_cap_Whitelist.containsKey(material);
    }

    public static boolean isValidCoreMaterial(Example_Materials material)
    {
        return staff_core_Whitelist.containsKey(material);
    }

}
