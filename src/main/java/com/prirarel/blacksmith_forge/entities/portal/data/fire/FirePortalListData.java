/*
 * Keeps one shared list of portal fire positions, each a block position plus a dimension id
 * string, and saves it with the world. onServerStarting replaces the static instance with what
 * storage.m_164861_ yields for BLOCK_POS_STRING, built by load or the private constructor, then
 * drops entries whose block is no longer a PortalFire. addBlockPosition and removeBlockPosition
 * change the list and call m_77762_ only on a real change. m_7176_ writes the list back as a flat
 * coordinate array plus a parallel list of dimension strings, and getRandomPosition draws a
 * teleport target from it. Calls through instance() before onServerStarting reach an empty
 * placeholder.
 */
package com.prirarel.blacksmith_forge.entities.portal.data.fire;

import com.prirarel.blacksmith_forge.entities.portal.blocks.PortalFire;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.jetbrains.annotations.NotNull;

public class FirePortalListData extends net.minecraft.world.level.saveddata.SavedData {
    /**
     * Starts as an empty object so instance() never returns null; onServerStarting reassigns it,
     * so a reference taken before then keeps pointing at the old, empty object.
     */
    private static FirePortalListData instance = new FirePortalListData();
    /**
     * Copy-on-write, so the loops in checkAllBlocksValid and m_7176_ walk a snapshot and do not
     * throw if entries are added or removed meanwhile; duplicates are kept out by the contains
     * check in addBlockPosition, which relies on PortalPosition.equals.
     */
    private final CopyOnWriteArrayList<PortalPosition> blockPositions = new CopyOnWriteArrayList<>();
    /**
     * Serves both as the storage key in onServerStarting and as the NBT key of the coordinate
     * array.
     */
    private static final String BLOCK_POS_STRING = "PortalFireBlockPositions";
    private final java.util.Random random = new java.util.Random();

    /**
     * Private, so objects come only from the static field, load, and the constructor reference
     * handed to storage.
     */
    private FirePortalListData() {}

    public static FirePortalListData instance() {
        return instance;
    }

    // Loads the saved data when the server starts
    public static void onServerStarting(net.minecraftforge.event.server.ServerStartingEvent event) {
        net.minecraft.server.MinecraftServer server = event.getServer();
        net.minecraft.server.level.ServerLevel serverLevel = server.m_129880_(net.minecraft.world.level.Level.f_46428_); // Overworld level
        if (serverLevel == null) return; // Avoid crashing if overworld isn't found

        // Entries of every dimension are held by the storage of this one level.
        net.minecraft.world.level.storage.DimensionDataStorage storage = serverLevel.m_8895_();
        // Load the data manually
        instance = storage.m_164861_(FirePortalListData::load, FirePortalListData::new, BLOCK_POS_STRING);

        // Validate blocks after data is loaded
        instance().checkAllBlocksValid(serverLevel);
    }

    private void checkAllBlocksValid(net.minecraft.server.level.ServerLevel level) {
        System.err.println("[PortalData] Validating saved portal positions...");
        // Every position is looked up in the level of the dimension it has stored.
        Iterator<PortalPosition> it = blockPositions.iterator();
        // Invalid entries are gathered first and removed by a single removeAll, which copies the
        // list once instead of once per removal.
        List<PortalPosition> todo = new ArrayList<>();
        while (it.hasNext()) {
            PortalPosition pos = it.next();
            // Rebuilds the level key from the stored string, e.g. "minecraft:overworld" becomes a
            // ResourceLocation and then a key in Registries.f_256858_, and asks the server for
            // that level.
            net.minecraft.server.level.ServerLevel posLevel = level.m_7654_().m_129880_(net.minecraft.resources.ResourceKey.m_135785_(net.minecraft.core.registries.Registries.f_256858_, net.minecraft.resources.ResourceLocation.m_135820_(pos.dimension)));
            // An entry stays only if the block at its position in its own dimension is a
            // PortalFire; any other block drops it.
            boolean isValid = posLevel.m_8055_(pos.pos).m_60734_() instanceof PortalFire;
            System.err.printf(" - %s [%s] %s%n", pos.pos, pos.dimension, isValid ? "✓" : "✗");
            if (!isValid) todo.add(pos);
        }
        blockPositions.removeAll(todo);
        // Runs even when nothing was removed.
        m_77762_(); // Mark dirty
    }

    /**
     * Reads ints in groups of three as x, y, z and pairs group k with dimension string k, so the
     * order written by m_7176_ matters. Example: coords [1,64,2, 5,70,-3] with one string gives
     * two entries, the second defaulting to "minecraft:overworld"; a trailing group shorter than
     * three is skipped.
     */
    private static FirePortalListData load(net.minecraft.nbt.CompoundTag nbt) {
        FirePortalListData data = new FirePortalListData();

        int[] coords = nbt.m_128465_(BLOCK_POS_STRING);
        net.minecraft.nbt.ListTag dims = nbt.m_128437_("dimensions", 8);
        for (int i = 0; i + 2 < coords.length; i += 3) {
            net.minecraft.core.BlockPos pos = new net.minecraft.core.BlockPos(coords[i], coords[i + 1], coords[i + 2]);
            String dim = (i / 3 < dims.size()) ? dims.m_128778_(i / 3) : "minecraft:overworld"; // Default if not found
            data.blockPositions.add(new PortalPosition(pos, dim));
        }
        return data;
    }

    /**
     * Draws at most five times and returns the first draw that differs from origin, or origin when
     * the list is empty or all five draws equal it. Example: with [origin, B] each draw hits B
     * with chance 1/2, so origin comes back with chance 1/32.
     */
    public PortalPosition getRandomPosition(PortalPosition origin) {
        PortalPosition teleport = origin;
        int i = 0;
        // Pick a random position, re-rolling up to five times while it is the origin
        while(i++ < 5 && teleport.equals(origin)) {
            int size = blockPositions.size();
            if (size == 0) return origin; // If no portals are saved, stay in place
            teleport = blockPositions.get(random.nextInt(size));
        }
        return teleport;
    }

    /**
     * Writes x, y, z triples under BLOCK_POS_STRING and dimension strings under "dimensions" in
     * the same order, the layout load expects.
     */
    @Override
    @NotNull
    public net.minecraft.nbt.CompoundTag m_7176_(@NotNull net.minecraft.nbt.CompoundTag nbt) {
        // Save all positions as coordinates
        List<Integer> coords = new ArrayList<>(blockPositions.size() * 3);
        net.minecraft.nbt.ListTag dims = new net.minecraft.nbt.ListTag();
        // One pass over one snapshot keeps the coordinate list exactly three times the length of
        // the dimension list.
        for (PortalPosition pp : blockPositions) {
            coords.add(pp.pos.m_123341_());
            coords.add(pp.pos.m_123342_());
            coords.add(pp.pos.m_123343_());
            dims.add(net.minecraft.nbt.StringTag.m_129297_(pp.dimension));
        }
        nbt.m_128408_(BLOCK_POS_STRING, coords);
        nbt.m_128365_("dimensions", dims);

        System.err.printf("[PortalData] Saved %d portal positions%n", blockPositions.size());
        return nbt;
    }

    public List<PortalPosition> getBlockPositions() {
        // A read-only view of the live list, not a copy, so later changes show through it.
        return Collections.unmodifiableList(blockPositions);
    }

    /**
     * The dimension string comes from the level's key, so one BlockPos in two dimensions makes two
     * entries. Returns the new PortalPosition even when an equal one was already stored, and then
     * marks nothing.
     */
    public PortalPosition addBlockPosition(net.minecraft.core.BlockPos pos, net.minecraft.server.level.ServerLevel level) {
        String dim = level.m_46472_().m_135782_().toString();
        System.err.println("Add Portal Fire " + pos);
        PortalPosition newPos = new PortalPosition(pos, dim);
        if (!blockPositions.contains(newPos)) {
            blockPositions.add(newPos);
            m_77762_();
        }
        return newPos;
    }

    public void removeBlockPosition(net.minecraft.core.BlockPos pos, net.minecraft.server.level.ServerLevel level) {
        String dim = level.m_46472_().m_135782_().toString();
        System.err.println("REMOVE Portal Fire " + pos);
        // Matches on both pos and dimension; m_77762_ runs only if an entry was really removed.
        if (blockPositions.remove(new PortalPosition(pos, dim))) {
            m_77762_();
        }
    }

    /**
     * equals and hashCode use both fields, which contains and remove in the outer class depend on.
     */
    public static class PortalPosition {
        public final net.minecraft.core.BlockPos pos;
        public final String dimension;
        public PortalPosition(net.minecraft.core.BlockPos pos, String dimension) {
            this.pos = pos;
            this.dimension = dimension;
        }
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof PortalPosition)) return false;
            PortalPosition other = (PortalPosition) o;
            return pos.equals(other.pos) && dimension.equals(other.dimension);
        }
        @Override
        public int hashCode() {
            return java.util.Objects.hash(pos, dimension);
        }
        @Override
        public String toString() {
            return pos + " [" + dimension + "]";
        }
    }
}
