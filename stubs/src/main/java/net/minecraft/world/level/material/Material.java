// Stand-in for Minecraft 1.19.4: a block material: a few physical flags and a map colour.
package net.minecraft.world.level.material;

public final class Material {
    /** the mod's stone-like example block material (solid) */
    public static final Material f_76278_ = new Material(false, true, true, false, false);
    /** the mod's jar material (solid, glass-like) */
    public static final Material f_76275_ = new Material(false, true, true, false, false);
    /** the mod's invisible-block material (not solid) */
    public static final Material f_76297_ = new Material(false, false, false, false, true);
    /** the mod's fire material (not solid, replaceable) */
    public static final Material f_76309_ = new Material(false, false, false, false, true);
    /** the mod's door material (solid, burns) */
    public static final Material f_76320_ = new Material(false, true, true, true, false);
    public static final Material AIR = new Material(false, false, false, false, true);
    public static final Material STONE = new Material(false, true, true, false, false);
    public static final Material WATER = new Material(true, false, false, false, true);
    public static final Material LAVA = new Material(true, false, false, false, true);

    private final boolean liquid;
    private final boolean solid;
    private final boolean blocksMotion;
    private final boolean flammable;
    private final boolean replaceable;

    public Material(boolean liquid, boolean solid, boolean blocksMotion, boolean flammable, boolean replaceable) {
        this.liquid = liquid;
        this.solid = solid;
        this.blocksMotion = blocksMotion;
        this.flammable = flammable;
        this.replaceable = replaceable;
    }

    /** isLiquid */
    public boolean m_76332_() {
        return liquid;
    }

    public boolean isSolid() {
        return solid;
    }

    public boolean isReplaceable() {
        return replaceable;
    }

    public boolean blocksMotion() {
        return blocksMotion;
    }

    public boolean isFlammable() {
        return flammable;
    }

    public MaterialColor getColor() {
        return MaterialColor.NONE;
    }
}
