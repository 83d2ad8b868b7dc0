package com.prirarel.blacksmith_forge.advanced.villages.more;

import java.awt.Point;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Sammelt beliebige Wall-Bausteine und sortiert sie entlang des Rings.
 */
public final class WallSorter {

    private static final int[][] DIRS = {          // 0 = rechts, Uhrzeigersinn
            { 1, 0}, { 1, 1}, { 0, 1}, {-1, 1},
            {-1, 0}, {-1,-1}, { 0,-1}, { 1,-1}
    };

    /**
     * The ring starts at the cell with the lowest y, then the lowest x. Null or empty input, or a
     * cell with no onward neighbour, gives an empty list. Loose-end warnings do not stop the walk.
     */
    public static List<Point> sort(Collection<Point> raw) {
        if (raw == null || raw.isEmpty()) return Collections.emptyList();

        /* ---------- Mauer-Set aufbauen ---------- */
        Set<Point> wall = new HashSet<>(raw);

        // Warnung bei losen Enden
        for (Point p : wall) {
            if (neighbours(p, wall).size() < 2) {
                System.err.println("Warning: Wall has loose end at " + p);
            }
        }

        /* ---------- Startpunkt & erster Schritt ---------- */
        Point start = wall.stream()
                .min(Comparator.<Point>comparingInt(p -> p.y)
                        .thenComparingInt(p -> p.x))
                .orElseThrow();

        List<Point> ordered = new ArrayList<>();
        // This artificial predecessor makes the first heading +y, which is DIRS index 2.
        Point prev = new Point(start.x, start.y - 1);   // künstliches „Oben“
        Point curr = start;

        /* ---------- Ring-Tracing ---------- */
        do {
            ordered.add(curr);
            Point next = chooseNext(curr, prev, wall);
            if (next == null) {
                System.err.println("WallSorter: broken ring, aborting.");
                return Collections.emptyList();
            }
            prev = curr;
            curr = next;
        } while (!curr.equals(start));

        return ordered;
    }

    /* ----------------- Hilfsfunktionen ----------------- */

    private static Point chooseNext(Point curr, Point prev, Set<Point> wall) {
        int pdx = Integer.signum(curr.x - prev.x);
        int pdy = Integer.signum(curr.y - prev.y);
        int startDir = dirIndex(pdx, pdy);

        // Candidates are tried from startDir + 3, just past the way back, down to startDir - 3,
        // and the first wall cell wins, so the walk keeps to the ring's outer edge and comes back
        // to the start. prev is excluded, so the walk never steps straight back.
        for (int step = 11; step >= 5; step--) {
            int dir = (startDir + step) % 8;
            int nx = curr.x + DIRS[dir][0];
            int ny = curr.y + DIRS[dir][1];
            Point cand = new Point(nx, ny);
            if (wall.contains(cand) && !cand.equals(prev)) return cand;
        }
        return null;
    }

    private static int dirIndex(int dx, int dy) {
        for (int i = 0; i < 8; i++)
            if (DIRS[i][0] == dx && DIRS[i][1] == dy) return i;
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
