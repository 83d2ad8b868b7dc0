package com.prirarel.blacksmith_forge.advanced.villages.old;

import com.prirarel.blacksmith_forge.patchculi.VersionUtil;

import java.awt.Point;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Utility that turns an unordered collection of wall points
 * into a cycle-ordered List<Point>.
 * <p>
 * Walks the ring using 8-connectivity.
 */
public final class WallSorter {

    /* 8 move directions in clockwise order, starting to the east. */
    private static final int[][] DIRS = {
            {1, 0}, {1, 1}, {0, 1}, {-1, 1},
            {-1, 0}, {-1, -1}, {0, -1}, {1, -1}
    };

    /** Entrypoint. */
    public static List<Point> sort(Collection<Point> raw) {
        // Null or empty input gives an immutable empty list.
        if (raw == null || raw.isEmpty()) return Collections.emptyList();

        Set<Point> wall = new HashSet<>(raw);

        /* 0) Sanity: warn about points with fewer than two neighbours in the set */
        for (Point p : wall) {
            // Loose ends only log; the walk still runs and may fail at the dead end.
            if (neighbours(p, wall).size() < 2) {
                VersionUtil.err("Warning: Wall has loose end at " + p);
            }
        }

        /* 1) Start: top-most then left-most point in the set */
        Point start = wall.stream()
                .min(Comparator.<Point>comparingInt(p -> p.y)
                        .thenComparingInt(p -> p.x))
                .orElseThrow();

        /* 2) Walk the ring */
        List<Point> ordered = new ArrayList<>();
        // With prev north of start, the first travel direction is south (index 2). Start is
        // top-most then left-most, so no wall point lies north of it or left of it on its row.
        Point prev = new Point(start.x, start.y - 1); // pretend we came from north
        Point curr = start;

        // Each visited point appears once, with no closing repeat of start. A dead end gives an
        // empty list.
        do {
            ordered.add(curr);
            Point next = chooseNext(curr, prev, wall);
            if (next == null) {          // broken ring – bail out safely
                VersionUtil.err("WallSorter: broken ring, aborting.");
                return Collections.emptyList();
            }
            prev = curr;
            curr = next;
        } while (!curr.equals(start));

        return ordered;
    }

    /* ----------------------------------------------------------------- */

    /**
     * Returns the next wall point after curr that is not prev, or null if none.
     */
    private static Point chooseNext(Point curr, Point prev, Set<Point> wall) {
        // Neighbours differ by at most 1 on each axis, so signum keeps the step as it is.
        int pdx = Integer.signum(curr.x - prev.x);
        int pdy = Integer.signum(curr.y - prev.y);
        int startDir = dirIndex(pdx, pdy);

        // scan directions counter-clockwise, from just past the way back to just before it
        for (int step = 11; step >= 5; step--) {
            // The order is startDir+3, +2 ... -3, so the walk keeps to the ring's outer edge.
            // Example: moving east (0) tries indices 3, 2, 1, 0, 7, 6, 5, that is SW, S, SE, E,
            // NE, N, NW.
            int dir = (startDir + step) % 8;
            int nx = curr.x + DIRS[dir][0];
            int ny = curr.y + DIRS[dir][1];
            Point cand = new Point(nx, ny);
            // prev is skipped so the walk cannot step straight back.
            if (wall.contains(cand) && !cand.equals(prev)) {
                return cand;
            }
        }
        return null; // no neighbour found
    }

    private static int dirIndex(int dx, int dy) {
        for (int i = 0; i < 8; i++)
            if (DIRS[i][0] == dx && DIRS[i][1] == dy) return i;
        // A step of (0,0) maps to index 0.
        return 0;
    }

    private static List<Point> neighbours(Point p, Set<Point> wall) {
        List<Point> n = new ArrayList<>(8);
        for (int[] d : DIRS) {
            Point q = new Point(p.x + d[0], p.y + d[1]);
            if (wall.contains(q)) n.add(q);
        }
        return n;
    }
}
