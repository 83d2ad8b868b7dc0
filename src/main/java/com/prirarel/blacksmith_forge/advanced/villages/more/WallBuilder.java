package com.prirarel.blacksmith_forge.advanced.villages.more;

import java.awt.Point;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.function.BiPredicate;
import java.util.stream.Collectors;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;

public class WallBuilder {

    /**
     * Neighbour offsets in ring order, index 0 = +x and index 2 = +y. traceMoore depends on this
     * order, because (d + 6) % 8 must point two steps back from direction d.
     */
    private static final int[] DX = {+1, +1,  0, -1, -1, -1,  0, +1};
    private static final int[] DY = { 0, +1, +1, +1,  0, -1, -1, -1};

    /**
     * Point.y is used as the world z coordinate. Every point is placed at the same height y.
     */
    public static void setBlocksToNetherBrick (Level world, List<Point> points, int y) {
        for (Point p : points) {
            BlockPos pos = new BlockPos(p.x, y, p.y);
            world.m_46597_(pos, Blocks.f_50197_.m_49966_());
        }
    }

    public static List<Point> buildOuterWall(Level world, Set<BlockPos> village, BiPredicate<Integer, Integer> isOccupied, int y, int wallLayers) {
        Set<Point> villPoints = village.stream().map(pos -> new Point(pos.m_123341_(), pos.m_123343_())).collect(Collectors.toSet());

        List<Point> outline = calcOuterWall(village, isOccupied, wallLayers);
        List<Point> diagonals = DiagonalLinesDrawer.getDiagonalLines(outline, villPoints);
        // This must run before setBlocksToCobble, which checks for this block to decide between
        // its two replacements.
        setBlocksToNetherBrick(world, outline, y);
        setBlocksToCobble(world, diagonals, y);

        return outline;
    }

    private static void setBlocksToCobble (Level world, List<Point> points, int y) {
        for (Point p : points) {
            BlockPos pos = new BlockPos(p.x, y, p.y);
            // Cells that already hold the outline block get f_152550_, and all others get
            // f_50652_.
            if (world.m_8055_(pos).m_60713_(Blocks.f_50197_)) {
                world.m_46597_(pos, Blocks.f_152550_.m_49966_());
            } else {
                world.m_46597_(pos, Blocks.f_50652_.m_49966_());
            }
        }
    }


    /**
     * Erzeugt die Moore‑Außenkontur (im Uhrzeigersinn) für die Gebäudepunkte.
     */
    public static List<Point> calcOuterWall(Set<BlockPos> village, BiPredicate<Integer, Integer> isOccupied, int wallLayers) {

        /* === Bounding Box mit Abstand === */
        int minX = Integer.MAX_VALUE, minY = Integer.MAX_VALUE;
        int maxX = Integer.MIN_VALUE, maxY = Integer.MIN_VALUE;
        List<Point> villPoints = village.stream().map(pos -> new Point(pos.m_123341_(), pos.m_123343_())).toList();

        for (Point p : villPoints) {
            if (p.x < minX) minX = p.x;
            if (p.y < minY) minY = p.y;
            if (p.x > maxX) maxX = p.x;
            if (p.y > maxY) maxY = p.y;
        }
        // A margin of wallLayers + 2 on each side leaves room for the rings grown around the
        // village points. Example: x 10..20 with wallLayers 3 gives a grid over x 5..25, so width
        // is 21.
        minX -= wallLayers + 2;   // Rand für die Mauerringe
        minY -= wallLayers + 2;
        maxX += wallLayers + 2;
        maxY += wallLayers + 2;

        int width  = maxX - minX + 1;
        int height = maxY - minY + 1;

        /* === blocked‑Grid & Mauerflächen === */
        boolean[][] solid = new boolean[width][height];
        // A grid index is the world coordinate minus minX or minY, so index 0 is the padded
        // minimum.
        for (Point p : villPoints) solid[p.x - minX][p.y - minY] = true;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int gx = x + minX;
                int gy = y + minY;
                // isOccupied is called once per grid cell, width * height times. Occupied cells
                // block the wall just like village points.
                if (isOccupied.test(gx, gy)) solid[x][y] = true;
            }
        }

        /* === Konzentrische Mauer bis wallLayers === */
        boolean[][] current        = solid;                // Start: nur Gebäudepunkte (+ ggf. existierende Mauern)
        List<Point> lastOutline    = Collections.emptyList();

        for (int ring = 0; ring < wallLayers; ring++) {
            // The shell holds the outside free cells that touch solid ones orthogonally. Once
            // traced and made solid, it pushes the next ring one cell further out.
            boolean[][] shellMask  = makeOuterShell(current, width, height);
            List<Point> outline    = new ArrayList<>();
            // Separate clusters (and stray occupied cells) each have their own part of the shell:
            // every part is traced in turn and then cleared from the mask, so the ring runs around
            // all of them.
            for (List<Point> part; !(part = traceMoore(shellMask, width, height)).isEmpty(); ) {
                outline.addAll(part);
                fill(shellMask, part.get(0).x, part.get(0).y, 1, false, width, height);
            }

            // If no ring can be traced, lastOutline keeps the previous ring. It stays empty when
            // wallLayers <= 0 or the first trace finds nothing.
            if (outline.isEmpty()) break;                  // keine Kontur mehr – Abbruch

            // Kontur als Block setzen
            boolean[][] next = copyGrid(current, width, height);
            // Only the traced outline becomes solid, not the whole shell.
            for (Point p : outline) next[p.x][p.y] = true;

            current     = next;        // für nächsten Ring
            lastOutline = outline;     // äußerer Ring merken
        }

        /* === Punkte für Konsumenten zurück in Weltkoordinaten === */
        List<Point> result = new ArrayList<>();
        // Only the outermost ring is returned, shifted back to world coordinates.
        for (Point p : lastOutline) result.add(new Point(p.x + minX, p.y + minY));
        return result;
    }

    /* ---------- Hilfsfunktionen ---------- */

    private static boolean[][] copyGrid(boolean[][] src, int width, int height) {
        boolean[][] dst = new boolean[width][height];
        // Each column is copied on its own, because cloning only the outer array would share
        // columns between grids.
        for (int x = 0; x < width; x++) System.arraycopy(src[x], 0, dst[x], 0, height);
        return dst;
    }

    /**
     * Shell = alle nicht‑blockierten Zellen, die orthogonal an
     * ein blockiertes Feld grenzen und von außen (vom Gitterrand) erreichbar sind; Höfe im
     * Inneren gehören nicht dazu.
     */
    private static boolean[][] makeOuterShell(boolean[][] solid, int width, int height) {
        boolean[][] shell = new boolean[width][height];
        final int[] dx = {+1, -1, 0, 0};
        final int[] dy = {0, 0, +1, -1};
        // outside: solid cells plus the free cells reached orthogonally from the grid's edge
        boolean[][] outside = copyGrid(solid, width, height);
        for (int x = 0; x < width; x++) {
            fill(outside, x, 0, 2, true, width, height);
            fill(outside, x, height - 1, 2, true, width, height);
        }
        for (int y = 0; y < height; y++) {
            fill(outside, 0, y, 2, true, width, height);
            fill(outside, width - 1, y, 2, true, width, height);
        }

        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (solid[x][y] || !outside[x][y]) continue;
                boolean border = false;
                for (int k = 0; k < 4; k++) {
                    int nx = x + dx[k];
                    int ny = y + dy[k];
                    if (nx < 0 || nx >= width || ny < 0 || ny >= height) continue;
                    if (solid[nx][ny]) { border = true; break; }
                }
                if (border) shell[x][y] = true;
            }
        }
        return shell;
    }

    /**
     * Sets every cell that holds !value and is connected to (x, y) through such cells to value,
     * stepping through DX/DY in steps of step (2: orthogonal neighbours only, 1: diagonal ones
     * too). Nothing changes when (x, y) already holds value.
     */
    private static void fill(boolean[][] grid, int x, int y, int step, boolean value, int width, int height) {
        ArrayDeque<Point> todo = new ArrayDeque<>(List.of(new Point(x, y)));
        while (!todo.isEmpty()) {
            Point p = todo.pop();
            if (p.x < 0 || p.x >= width || p.y < 0 || p.y >= height || grid[p.x][p.y] == value) continue;
            grid[p.x][p.y] = value;
            for (int d = 0; d < 8; d += step) todo.push(new Point(p.x + DX[d], p.y + DY[d]));
        }
    }

    /**
     * The trace starts at the first mask cell in scan order (lowest y, then lowest x) and follows
     * 8-connected cells. It ends on returning to the start or when a cell has no mask neighbour.
     * An isolated cell yields one point, and mask cells not connected to the start are never
     * visited.
     */
    private static List<Point> traceMoore(boolean[][] mask, int width, int height) {
        int sx = -1, sy = -1;
        outer:
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (mask[x][y]) { sx = x; sy = y; break outer; }
            }
        }
        if (sx == -1) return Collections.emptyList();

        List<Point> outline = new ArrayList<>();
        int cx = sx, cy = sy;
        // With 6 (-y) as the previous direction, the first search begins at index 4 (-x).
        int prevDir = 6;
        boolean foundNext;

        do {
            outline.add(new Point(cx, cy));
            // The search restarts two directions before the last move and takes the first mask
            // cell in DX/DY order.
            int dir = (prevDir + 6) % 8;
            foundNext = false;

            for (int i = 0; i < 8; i++) {
                int nd = (dir + i) & 7;
                int nx = cx + DX[nd];
                int ny = cy + DY[nd];
                if (nx < 0 || nx >= width || ny < 0 || ny >= height) continue;
                if (mask[nx][ny]) {
                    cx = nx; cy = ny; prevDir = nd; foundNext = true; break;
                }
            }
        } while (foundNext && !(cx == sx && cy == sy));

        return outline;
    }

}
