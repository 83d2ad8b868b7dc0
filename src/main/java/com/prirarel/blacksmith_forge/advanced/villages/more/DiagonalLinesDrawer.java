package com.prirarel.blacksmith_forge.advanced.villages.more;

import java.awt.Point;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Coordinates grow east in x and south in y, since north is the point with the smallest y. The
 * polygon must be non-empty, or the corner lookups throw.
 */
public class DiagonalLinesDrawer {

    // generate a closed outline of diagonal lines around the polygon and the
    // village points
    public static List<Point> getDiagonalLines(List<Point> polygon, Set<Point> villPoints) {
        // Village points block the diagonals just like polygon points, but the corners come from
        // the polygon alone.
        Set<Point> polygonSet = new HashSet<Point>(polygon);
        polygonSet.addAll(villPoints);

        // Find four corners of polygon
        Point north = polygon.stream().min(Comparator.comparingInt(p -> p.y)).get();
        Point south = polygon.stream().max(Comparator.comparingInt(p -> p.y)).get();
        Point east = polygon.stream().max(Comparator.comparingInt(p -> p.x)).get();
        Point west = polygon.stream().min(Comparator.comparingInt(p -> p.x)).get();

        int maxEast = east.x;
        int maxWest = west.x;
        int maxSouth = south.y;
        int maxNorth = north.y;

        // check iteratively for diagonals SE from north to east
        Point startSE = new Point(north);
        // Slides the start east along the north row until the SE diagonal clears every blocked
        // point. It stops at the latest when x reaches maxEast, where the check covers no points.
        // So startSE.x <= maxEast and lineSE always has at least one point; the other three sides
        // work the same way.
        while (intersectsDiagonalSE(startSE, polygonSet, maxEast)) {
            startSE.x += 1;
        }
        // from a point SE check iteratively until the line reaches the east corner
        List<Point> lineSE = getLineSE(startSE, maxEast);

        // check iteratively for diagonals SW from east to south
        Point endSE = new Point(east);
        while (intersectsDiagonalSW(endSE, polygonSet, maxSouth)) {
            endSE.y += 1;
        }
        // from a point SW check iteratively until the line reaches the south corner
        List<Point> lineSW = getLineSW(endSE, maxSouth);

        // check iteratively for diagonals NW from south to west
        Point startNW = new Point(south);
        while (intersectsDiagonalNW(startNW, polygonSet, maxWest)) {
            startNW.x -= 1;
        }
        // from a point NW check iteratively until the line reaches the west corner
        List<Point> lineNW = getLineNW(startNW, maxWest);

        // check iteratively for diagonals NE from west to north
        Point endNW = new Point(west);
        while (intersectsDiagonalNE(endNW, polygonSet, maxNorth)) {
            endNW.y -= 1;
        }
        // from a point NE check iteratively until the line reaches the north corner
        List<Point> lineNE = getLineNE(endNW, maxNorth);

        // combine all the lines and fill in the gaps (lineSE to lineSW, lineSW to
        // lineNW, lineNW to lineNE, lineNE to lineSE)
        List<Point> combined = new ArrayList<Point>();
        combined.addAll(lineSE);
        combined.addAll(lineSW);
        combined.addAll(lineNW);
        combined.addAll(lineNE);

        // Joins each line's last point to the next line's first point. The result is grouped by
        // segment, not in walking order, and endpoints can appear twice.
        combined.addAll(WallShortener.getLine(lineSE.get(lineSE.size() - 1), lineSW.get(0)));
        combined.addAll(WallShortener.getLine(lineSW.get(lineSW.size() - 1), lineNW.get(0)));
        combined.addAll(WallShortener.getLine(lineNW.get(lineNW.size() - 1), lineNE.get(0)));
        combined.addAll(WallShortener.getLine(lineNE.get(lineNE.size() - 1), lineSE.get(0)));

        return combined;
    }

    /**
     * Tests the start point and each SE step while x stays below maxEast; the point at maxEast
     * itself is never tested. E.g. start (5,0) with maxEast 10 tests (5,0) through (9,4).
     */
    private static boolean intersectsDiagonalSE(Point start, Set<Point> polygon, int maxEast) {
        // Check if the diagonal line intersects with the polygon
        int i = 0;
        while (start.x + i < maxEast) {
            Point p = new Point(start.x + i, start.y + i);
            if (polygon.contains(p)) {
                return true;
            }
            i++;
        }

        return false;
    }

    private static boolean intersectsDiagonalSW(Point start, Set<Point> polygon, int maxSouth) {
        // Check if the diagonal line intersects with the polygon
        int i = 0;
        while (i + start.y < maxSouth) {
            Point p = new Point(start.x - i, start.y + i);
            if (polygon.contains(p)) {
                return true;
            }
            i++;
        }

        return false;
    }

    private static boolean intersectsDiagonalNW(Point start, Set<Point> polygon, int maxWest) {
        // Check if the diagonal line intersects with the polygon
        int i = 0;
        while (maxWest + i < start.x) {
            Point p = new Point(start.x - i, start.y - i);
            if (polygon.contains(p)) {
                return true;
            }
            i++;
        }

        return false;
    }

    private static boolean intersectsDiagonalNE(Point start, Set<Point> polygon, int maxNorth) {
        // Check if the diagonal line intersects with the polygon
        int i = 0;
        while (maxNorth + i < start.y) {
            Point p = new Point(start.x + i, start.y - i);
            if (polygon.contains(p)) {
                return true;
            }
            i++;
        }

        return false;
    }

    /**
     * Includes maxEast: start (5,0) with maxEast 10 gives six points, (5,0) through (10,5).
     */
    private static List<Point> getLineSE(Point start, int maxEast) {
        // Generate the complete line from start to the east corner
        List<Point> line = new ArrayList<Point>();

        int x = start.x;
        int y = start.y;

        while (x <= maxEast) {
            Point p = new Point(x, y);
            line.add(p);

            x++;
            y++;
        }

        return line;
    }

    private static List<Point> getLineSW(Point start, int maxSouth) {
        // Generate the complete line from start to the south corner
        List<Point> line = new ArrayList<Point>();

        int x = start.x;
        int y = start.y;

        while (y <= maxSouth) {
            Point p = new Point(x, y);
            line.add(p);

            x--;
            y++;
        }

        return line;
    }

    private static List<Point> getLineNW(Point start, int maxWest) {
        // Generate the complete line from start to the west corner
        List<Point> line = new ArrayList<Point>();

        int x = start.x;
        int y = start.y;

        while (x >= maxWest) {
            Point p = new Point(x, y);
            line.add(p);

            x--;
            y--;
        }

        return line;
    }

    private static List<Point> getLineNE(Point start, int maxNorth) {
        // Generate the complete line from start to the north corner
        List<Point> line = new ArrayList<Point>();

        int x = start.x;
        int y = start.y;

        while (y >= maxNorth) {
            Point p = new Point(x, y);
            line.add(p);

            x++;
            y--;
        }

        return line;
    }
}
