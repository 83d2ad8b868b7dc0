// Stand-in for Minecraft 1.19.4: CubeDefinition, one box of a CubeListBuilder before baking.
package net.minecraft.client.model.geom.builders;

import java.util.EnumSet;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.core.Direction;

public final class CubeDefinition {
    private final int texU;
    private final int texV;
    private final float originX, originY, originZ;
    private final float sizeX, sizeY, sizeZ;
    private final CubeDeformation grow;
    private final boolean mirror;

    CubeDefinition(int texU, int texV, float originX, float originY, float originZ, float sizeX, float sizeY, float sizeZ,
                   CubeDeformation grow, boolean mirror) {
        this.texU = texU;
        this.texV = texV;
        this.originX = originX;
        this.originY = originY;
        this.originZ = originZ;
        this.sizeX = sizeX;
        this.sizeY = sizeY;
        this.sizeZ = sizeZ;
        this.grow = grow;
        this.mirror = mirror;
    }

    /** bake */
    public ModelPart.Cube m_171455_(int texWidth, int texHeight) {
        // Every face is always baked, at the given texture size; the game's definition bakes its
        // own set of visible faces and multiplies the size by its UV scale.
        return new ModelPart.Cube(texU, texV, originX, originY, originZ, sizeX, sizeY, sizeZ, grow.growX, grow.growY, grow.growZ,
                mirror, texWidth, texHeight, EnumSet.allOf(Direction.class));
    }
}
