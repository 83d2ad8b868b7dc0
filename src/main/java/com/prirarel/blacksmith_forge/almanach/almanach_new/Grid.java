package com.prirarel.blacksmith_forge.almanach.almanach_new;

import com.prirarel.blacksmith_forge.almanach.Grid_Slot;

import java.util.ArrayList;
import java.util.List;

/**
 * The slots of a page grid in reading order: left to right, then the next row down. So the last
 * slot is the bottom-right one.
 */
public class Grid {

    public final List<Grid_Slot> horizontal = new ArrayList<>();

    /**
     * Takes makeGrid's [columns][rows] array. Each slot's index is set to its place in horizontal.
     */
    public Grid(Grid_Slot[][] slots) {
        int rows = slots.length == 0 ? 0 : slots[0].length;
        for (int j = 0; j < rows; j++) {
            for (Grid_Slot[] column : slots) {
                column[j].index = horizontal.size();
                horizontal.add(column[j]);
            }
        }
    }
}
