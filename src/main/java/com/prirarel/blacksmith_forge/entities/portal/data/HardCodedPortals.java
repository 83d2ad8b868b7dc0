/*
 * Builds a fixed registry of portal frames once, at class load, keyed by each frame's pattern
 * string, and records each frame's lowest block so a position can be tested without scanning the
 * frames.
 */
package com.prirarel.blacksmith_forge.entities.portal.data;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.BlockPos;

public class HardCodedPortals {
    private static final Map<String, List<PortalFrame>> STATIC_PORTALS = new ConcurrentHashMap<>();
    private static final Set<BlockPos> BOTTOM_SET = new HashSet<>();

    static {
        // Both frames share the same corners and differ only in their pattern string and target
        // dimension.
        PortalFrame fa = new PortalFrame(new BlockPos(666, 200, 666), new BlockPos(669, 203, 666), "EEEEEEEEEEEE");
        fa.dimension = "minecraft:the_nether";//resource location of a dimension
        PortalFrame fb = new PortalFrame(new BlockPos(666, 200, 666), new BlockPos(669, 203, 666), "NEEEEEEEEEEE");
        fb.dimension = "minecraft:the_end";//resource location of a dimension

        STATIC_PORTALS.put("EEEEEEEEEEEE", List.of(fa));
        STATIC_PORTALS.put("NEEEEEEEEEEE", List.of(fb));

        // A plain HashSet is enough here because it is filled only in this block and afterwards
        // only read.
        BOTTOM_SET.add(fa.lowest);
        BOTTOM_SET.add(fb.lowest);
    }

    public static Collection<PortalFrame> getAll(String s) {
        if (STATIC_PORTALS.containsKey(s))
            return STATIC_PORTALS.get(s);

        // An unknown pattern yields an empty immutable list rather than null.
        return List.of();
    }

    //only the lowest position of a frame is checked
    public static boolean contains(BlockPos lowest) {
        return BOTTOM_SET.contains(lowest);
    }
}
