// Stand-in for Minecraft 1.19.4: CraftingBookCategory, the recipe book category a crafting recipe is in
// (its JSON "category" name).
package net.minecraft.world.item.crafting;

public enum CraftingBookCategory {
    BUILDING("building"),
    REDSTONE("redstone"),
    EQUIPMENT("equipment"),
    MISC("misc");

    private final String name;

    CraftingBookCategory(String name) {
        this.name = name;
    }

    /** The JSON name; unknown names give MISC. */
    public static CraftingBookCategory byName(String name) {
        for (CraftingBookCategory c : values()) {
            if (c.name.equals(name)) {
                return c;
            }
        }
        return MISC;
    }
}
