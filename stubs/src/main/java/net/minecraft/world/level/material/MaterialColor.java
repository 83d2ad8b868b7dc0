// Stand-in for Minecraft 1.19.4: a map colour (index and RGB) of a block.
package net.minecraft.world.level.material;

public class MaterialColor {
    public static final MaterialColor NONE = new MaterialColor(0, 0);

    public final int id;
    public final int col;

    public MaterialColor(int id, int col) {
        this.id = id;
        this.col = col;
    }
}
