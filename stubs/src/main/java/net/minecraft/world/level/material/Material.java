// Stand-in for Minecraft 1.19.4: a block material: liquid / solid / stops motion, and a map colour.
package net.minecraft.world.level.material;

public final class Material {
    /** the mod's example block material (solid) */
    public static final Material f_76278_ = new Material(false, true);
    /** the mod's jar material (solid) */
    public static final Material f_76275_ = new Material(false, true);
    /** the mod's invisible-block material (not solid) */
    public static final Material f_76297_ = new Material(false, false);
    /** the mod's fire material (not solid) */
    public static final Material f_76309_ = new Material(false, false);
    /** the mod's door material (solid) */
    public static final Material f_76320_ = new Material(false, true);
    public static final Material AIR = new Material(false, false);
    public static final Material STONE = new Material(false, true);
    public static final Material WATER = new Material(true, false);
    public static final Material LAVA = new Material(true, false);
    public static final Material PORTAL = new Material(false, false);

    private final boolean liquid;
    private final boolean solid;

    public Material(boolean liquid, boolean solid) {
        this.liquid = liquid;
        this.solid = solid;
    }

    /** isLiquid */
    public boolean m_76332_() {
        return liquid;
    }

    public boolean isSolid() {
        return solid;
    }

    /** Solid materials stop entities (and count for heightmaps). */
    public boolean blocksMotion() {
        return solid;
    }

    public MaterialColor getColor() {
        return MaterialColor.NONE;
    }
}
