// Stand-in for Minecraft 1.19.4: BakedQuad, four vertices packed as 8 ints each (BLOCK format), a tint index (-1 = none) and a facing.
package net.minecraft.client.renderer.block.model;

import net.minecraft.core.Direction;

public class BakedQuad {
    protected final int[] f_111292_;
    protected final int f_111293_;
    protected final Direction f_111294_;

    public BakedQuad(int[] vertices, int tintIndex, Direction direction) {
        this.f_111292_ = vertices;
        this.f_111293_ = tintIndex;
        this.f_111294_ = direction;
    }

    /** getVertices */
    public int[] m_111303_() {
        return f_111292_;
    }

    /** isTinted */
    public boolean m_111304_() {
        return f_111293_ != -1;
    }

    /** getTintIndex */
    public int m_111305_() {
        return f_111293_;
    }

    /** getDirection */
    public Direction m_111306_() {
        return f_111294_;
    }
}
