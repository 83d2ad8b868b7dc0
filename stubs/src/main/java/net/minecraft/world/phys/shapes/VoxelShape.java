// Stand-in for Minecraft 1.19.4: a block's shape as a list of boxes in block-local coordinates (0..1).
package net.minecraft.world.phys.shapes;

import java.util.List;
import net.minecraft.world.phys.AABB;

public class VoxelShape {
    private final List<AABB> boxes;

    public VoxelShape(AABB box) {
        this(List.of(box));
    }

    public VoxelShape(List<AABB> boxes) {
        this.boxes = boxes == null ? List.of() : List.copyOf(boxes);
    }

}
