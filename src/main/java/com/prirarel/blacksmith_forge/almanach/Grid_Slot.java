/*
 * Holds the fixed geometry of one page cell, its index, the polymorphic data drawn in it, and a
 * string-keyed bag of extra values. Drawing code reads the geometry to place items and text, and
 * callers add keys such as "idx" through put.
 */
package com.prirarel.blacksmith_forge.almanach;

import com.prirarel.blacksmith_forge.almanach.almanach_new.PageState;

import java.util.HashMap;
import java.util.Map;

public class Grid_Slot {

    /**
     * Location information.
     */
    public final int centerX, centerY, topLeftX, topLeftY, bottomRightX, bottomRightY, width, height;

    /**
     * Index on the page!
     */
    public int index;

    /**
     * Values come back as Object, so readers must cast them, and an absent key gives null.
     */
    private final Map<String, Object> values = new HashMap<>();

    /**
     * Polymorphic data
     */
    public PageState.Polymorphic_Data data = new PageState.Polymorphic_Data();

    /**
     * The eight values are stored exactly as given, with nothing derived from or checked against
     * each other.
     */
    public Grid_Slot(int centerX, int centerY,
                     int topLeftX, int topLeftY,
                     int bottomRightX, int bottomRightY,
                     int width, int height) {
        this.centerX = centerX;
        this.centerY = centerY;
        this.topLeftX = topLeftX;
        this.topLeftY = topLeftY;
        this.bottomRightX = bottomRightX;
        this.bottomRightY = bottomRightY;
        this.width = width;
        this.height = height;
        // Seeds a "time" entry as a Long, so that key is present from construction.
        values.put("time", 0L);
    }


    public void put(String key, Object value) {
        values.put(key, value);
    }

    public Object get(String key) {
        return values.get(key);
    }


}
