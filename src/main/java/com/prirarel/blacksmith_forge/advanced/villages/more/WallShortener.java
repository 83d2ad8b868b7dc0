/*
 * Simplifies a closed ring of grid points. shorten repeatedly drops a vertex where the ring turns
 * in the direction matched to its orientation, as long as its two neighbours lie on an axis or
 * 45-degree line no longer, in Chebyshev steps, than the path through it. It then adds the lattice
 * points between consecutive kept vertices using getLine. The kept vertices come first and the
 * filler points are appended after them, so the result is not in ring order.
 */
package com.prirarel.blacksmith_forge.advanced.villages.more;

import java.awt.Point;
import java.util.ArrayList;
import java.util.List;

/**
 * Removes corner points from a wall ring and fills the gaps with straight lines.
 */
public final class WallShortener {
    /**
     * The sign of the summed shoelace cross products gives the ring's orientation.
     */
    private static boolean isClockwise(List<Point> ring) {
        long area2 = 0;
        for (int i = 0; i < ring.size(); i++) {
            Point p1 = ring.get(i);
            Point p2 = ring.get((i + 1) % ring.size());
            area2 += (long) p1.x * p2.y - (long) p2.x * p1.y;
            area2 += (long) p1.x * p2.y - (long) p2.x * p1.y;
        }
        return area2 < 0;
    }

    public static List<Point> shorten(List<Point> ring) {
        // Null input and rings under four points are returned unchanged, as the same list object.
        if (ring == null || ring.size() < 4) return ring;

        System.err.println("CLOCKWISE ? " + isClockwise(ring));
        // Determine if the ring is clockwise
        long area2 = 0;
        int n = ring.size();
        for (int i = 0; i < n; i++) {
            Point p1 = ring.get(i);
            Point p2 = ring.get((i + 1) % n);
            area2 += (long) p1.x * p2.y - (long) p2.x * p1.y;
        }
        // A positive shoelace sum counts as clockwise here; for (0,0),(1,0),(1,1),(0,1) the terms
        // are 0,1,1,0, so the sum is 2 and the ring counts as clockwise.
        boolean clockwise = area2 > 0;

        List<Point> out = new ArrayList<>(ring);
        boolean changed;
        do {
            changed = false;
            // Each removal breaks out and restarts the scan at index 0, so indices stay valid, and
            // the loop ends only after a full pass removes nothing.
            for (int i = 0; i < out.size(); i++) {
                Point prev = out.get((i - 1 + out.size()) % out.size());
                Point cur = out.get(i);
                Point next = out.get((i + 1) % out.size());

                boolean rt = rightTurn(prev, cur, next);
                System.err.printf("Point %d: %s, Turn is rightTurn=%b\n", i, cur, rt);

                boolean inward = clockwise
                        ? rightTurn(prev, cur, next)  // bei CW: right turn ⇒ konvex
                        : !rightTurn(prev, cur, next);// bei CCW: left turn ⇒ konvex

                if (inward) {
                    int sx = next.x - prev.x;
                    int sy = next.y - prev.y;

                    // For prev (0,0), cur (1,1), next (2,0), sx=2 and sy=0, so the line is
                    // straight; before is 1+1=2 and after is 2, so cur is removed.
                    boolean straight = (sx == 0 || sy == 0 || Math.abs(sx) == Math.abs(sy));
                    if (straight) {
                        int distBefore = cheb(prev, cur) + cheb(cur, next);
                        int distAfter = cheb(prev, next);
                        if (distBefore >= distAfter) {
                            out.remove(i);
                            changed = true;
                            break;
                        }
                    }
                }
            }
        } while (changed);

        // Fill gaps with interpolated points along grid-aligned steps
        List<Point> out2 = new ArrayList<>(List.copyOf(out));
        for (int i = 0; i < out.size(); i++) {
            Point cur = out.get(i);
            Point next = out.get((i + 1) % out.size());
            List<Point> line = getLine(cur, next);
            // Both endpoints are already in out2, so only interior points are added.
            for (int j = 1; j < line.size() - 1; j++) {
                out2.add(line.get(j));
            }
        }

        return out2;
    }

    /**
     * Generates all integer points from start to end, with steps of ±1 or 0.
     */
    static List<Point> getLine(Point a, Point b) {
        List<Point> line = new ArrayList<>();
        int dx = b.x - a.x;
        int dy = b.y - a.y;
        // Each step moves x and y by at most 1; when a equals b, steps is 0 and the loop yields
        // just a.
        int steps = Math.max(Math.abs(dx), Math.abs(dy));
        float xInc = (float) dx / steps;
        float yInc = (float) dy / steps;

        float x = a.x;
        float y = a.y;
        for (int i = 0; i <= steps; i++) {
            line.add(new Point(Math.round(x), Math.round(y)));
            x += xInc;
            y += yInc;
        }

        return line;
    }

    private static boolean rightTurn(Point prev, Point cur, Point next) {
        int dx1 = cur.x - prev.x;
        int dy1 = cur.y - prev.y;
        int dx2 = next.x - cur.x;
        int dy2 = next.y - cur.y;
        // The cross product of the incoming and outgoing steps; a negative value counts as a right
        // turn, and collinear points count as neither.
        return dx1 * dy2 - dy1 * dx2 < 0;
    }

    private static int cheb(Point a, Point b) {
        // (0,0) to (3,1) gives 3.
        return Math.max(Math.abs(b.x - a.x), Math.abs(b.y - a.y));
    }

}
