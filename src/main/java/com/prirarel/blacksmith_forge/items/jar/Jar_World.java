/*
 * Turns a closed box of glass around one block, and any mob inside it, into a warded jar item
 * dropped in the world. make_jar flood-fills connected glass from the given position and takes the
 * bounding box of that frame. It rejects the frame unless every cell of the box is glass or
 * strictly inside. It then captures the centre block's state and block entity data, plus the first
 * mob found in the box, into the jar. The frame and centre are replaced only after the item is
 * spawned, so all data is read before anything is removed.
 */
package com.prirarel.blacksmith_forge.items.jar;

import com.prirarel.blacksmith_forge.items.Mod_Items;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.Clearable;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.Tags;

public final class Jar_World {

    public static void make_jar(Level level, BlockPos pos) {

        // Keys are the glass-tagged positions reachable from pos through face neighbours. If pos
        // itself is not glass the set is empty and nothing happens.
        Set<BlockPos> jar_frame_positions = get_Frame_Blocks(pos, level).keySet();
        if (jar_frame_positions.isEmpty()
        ) {
            return;
        }

        //scan all blocks in a min,max box and check if they are frame blocks or marked as inside

        BlockPos min = null;
        BlockPos max = null;

        // Grows min and max axis by axis, so they end as opposite corners of the smallest box
        // holding the whole frame. For example, frame cells at (0,0,0), (2,0,1) and (1,2,2) give
        // min (0,0,0) and max (2,2,2).
        for (BlockPos blockPos : jar_frame_positions) {
            if (min == null) {
                min = blockPos;
                max = blockPos;
            } else {
                    min = new BlockPos(Math.min(min.m_123341_(), blockPos.m_123341_()), Math.min(min.m_123342_(), blockPos.m_123342_()), Math.min(min.m_123343_(), blockPos.m_123343_()));
                    max = new BlockPos(Math.max(max.m_123341_(), blockPos.m_123341_()), Math.max(max.m_123342_(), blockPos.m_123342_()), Math.max(max.m_123343_(), blockPos.m_123343_()));
            }
        }

        // Every cell in the box must be glass or strictly inside it, so a gap in the outer surface
        // rejects the jar, and the centre below must be inside it, so a box without an inside does.
        if (!isValidJar(level, min, max) || !isInterior(min.m_7918_(1, 1, 1), min, max)) {
            return;
        }

        BlockPos center_block = min.m_7918_(1, 1, 1);
        BlockState center = level.m_8055_(center_block);

        ItemStack jar = Mod_Items.warded_jar.m_7968_();

        BlockEntity blockEntity = level.m_7702_(center_block);
        Jar_Util.set_Tag_of_Jar_Item(jar, center, Jar_Util.get_EntityTag(blockEntity));
        // A container is emptied once its data is in the jar, so its removal below drops nothing.
        Clearable.m_18908_(blockEntity);
        // Only mobs in the box are considered, and only the first in the returned list is
        // captured; any others stay in the world.
        List<Mob> entities = level.m_45976_(Mob.class, new AABB(min, max));
        if (!entities.isEmpty()) {
            Mob mob = entities.get(0);
            Mob_Jar.Mob_2_Jar(jar, mob);
            mob.m_142687_(Entity.RemovalReason.DISCARDED);
        }
        spawnItemInWorld(level, center_block, jar);

        // Flag 3 updates neighbours and clients. Every connected glass block is removed, then the
        // centre, after the jar item already exists.
        for (BlockPos framePos : jar_frame_positions) {
            level.m_7731_(framePos, Blocks.f_50016_.m_49966_(), 3);
        }
        level.m_7731_(center_block, Blocks.f_50016_.m_49966_(), 3);
    }

    public static void spawnItemInWorld(Level world, BlockPos pos, ItemStack itemStack) {
        if (!world.m_5776_()) { // Ensure it's server side
            ItemEntity itemEntity = new ItemEntity(EntityType.f_20461_, world);
            itemEntity.m_32045_(itemStack);
            itemEntity.m_146884_(pos.m_252807_()); // Set position of the item
            world.m_7967_(itemEntity);
        }
    }

    /**
     * Scans every cell of the inclusive box, so a single non-glass cell on the box surface returns
     * false. Interior cells are not checked, so anything inside, air included, passes.
     */
    private static boolean isValidJar(Level level, BlockPos min, BlockPos max) {
        for (int x = min.m_123341_(); x <= max.m_123341_(); x++) {
            for (int y = min.m_123342_(); y <= max.m_123342_(); y++) {
                for (int z = min.m_123343_(); z <= max.m_123343_(); z++) {
                    if (!is_Jar_Frame_Block(level, new BlockPos(x, y, z)) &&
                            !isInterior(new BlockPos(x, y, z), min, max)) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Strict on all three axes: with min x 0 and max x 2 only x 1 qualifies, and a box only two
     * cells wide on any axis has no interior at all.
     */
    private static boolean isInterior(BlockPos blockPos, BlockPos min, BlockPos max) {
        return blockPos.m_123341_() > min.m_123341_() && blockPos.m_123341_() < max.m_123341_() &&
                blockPos.m_123342_() > min.m_123342_() && blockPos.m_123342_() < max.m_123342_() &&
                blockPos.m_123343_() > min.m_123343_() && blockPos.m_123343_() < max.m_123343_();
    }

    /**
     * Breadth-first flood fill over glass through the six face neighbours. Positions already in
     * the map are skipped, so each glass block is expanded once, and a non-glass position ends
     * that branch. The Integer values are always 0; the caller uses only the keys.
     */
    private static HashMap<BlockPos, Integer> get_Frame_Blocks(BlockPos pos, Level level) {
        HashMap<BlockPos, Integer> jar_frame_positions = new HashMap<>();

        List<BlockPos> todo = new ArrayList<>();
        todo.add(pos);
        while (!todo.isEmpty()) {
            BlockPos current = todo.get(0);
            todo.remove(0);
            if (jar_frame_positions.containsKey(current)) {
                continue;
            }
            if (is_Jar_Frame_Block(level, current)) {
                jar_frame_positions.put(current, 0);
                //add neighbours
                for (Direction direction : Direction.values()) {
                    todo.add(current.m_121945_(direction));
                }
            }
        }

        return jar_frame_positions;
    }

    /**
     * A block counts as frame when its state carries the Forge glass tag, so any block in that tag
     * qualifies.
     */
    private static boolean is_Jar_Frame_Block(Level level, BlockPos current) {
        return level.m_8055_(current).m_204336_(Tags.Blocks.GLASS);
    }
}
