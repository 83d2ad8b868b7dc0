/*
 * A portal frame is an upright rectangle from a lowest to a highest corner, together with a
 * dimension id and a code string. The code is read from the world by walking the ring of blocks
 * starting at lowest. setAxisOfBlocks rewrites the axis and corner values of the frame blocks to
 * match their places in the ring. Frames are equal when their corners and dimension match; the
 * hash uses only the corners, which keeps it consistent with equals.
 */
package com.prirarel.blacksmith_forge.entities.portal.data;

import com.prirarel.blacksmith_forge.entities.portal.blocks.Frame_Block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public class PortalFrame {
    public final BlockPos lowest;
    public final BlockPos highest;
    /**
     * Neither constructor sets this, so it keeps a fixed level's id until something assigns it.
     */
    public String dimension = Level.f_46428_.m_135782_().toString();
    public String CODE;
    public PortalFrame(BlockPos lowest, BlockPos highest, String CODE) {
        this.lowest = lowest;
        this.highest = highest;
        this.CODE = CODE;
    }

    public PortalFrame(BlockPos lowest, BlockPos highest, Level level) {
        this.lowest = lowest;
        this.highest = highest;
        // The code is read from the world when the frame is built, and is null if reading fails.
        this.CODE = getPortalCode(level);
    }
    @Override
    public boolean equals(Object o){
        if(o == this) return true;
        if (o instanceof PortalFrame other)
            return other.lowest.equals(this.lowest) && other.highest.equals(this.highest) && other.dimension.equals(this.dimension);
        return false;
    }

    @Override
    public int hashCode(){
        return this.lowest.hashCode() + this.highest.hashCode();
    }

    public Vec3 getCenter() {
        // The midpoint of the centres of the two corner blocks.
        return lowest.m_252807_().m_82549_(highest.m_252807_()).m_82542_(0.5, 0.5, 0.5);
    }
    /**
     * Constant x means the frame lies in the y-z plane; a frame one block wide in both directions
     * would count as both x- and z-aligned.
     */
    public boolean xAligned(){
        return this.highest.m_123341_() == this.lowest.m_123341_();
    }
    public boolean zAligned(){
        return this.highest.m_123343_() == this.lowest.m_123343_();
    }
    public void setAxisOfBlocks(Level level){
        // Goes over every block in the box, inside included, but changes only Frame_Block blocks.
        for(int y = lowest.m_123342_(); y <= this.highest.m_123342_(); y++) {
            for(int z = this.lowest.m_123343_(); z <= this.highest.m_123343_(); z++) {
                for(int x = this.lowest.m_123341_(); x <= this.highest.m_123341_(); x++) {
                    Direction.Axis axis = Direction.Axis.Y;
                    int corner = getCorner(y, x, z, this.xAligned());
                    // The top and bottom rows take the frame's horizontal axis, and the side
                    // columns take Y.
                    if (y == this.lowest.m_123342_() || y == this.highest.m_123342_()) {
                        if (this.xAligned()) {
                            axis = Direction.Axis.Z;
                        } else {
                            axis = Direction.Axis.X;
                        }
                    }

                    BlockPos pos = new BlockPos(x, y, z);
                    if (level.m_8055_(pos).m_60734_() instanceof Frame_Block) {
                        // A block is written only if its axis or corner value differs, so running
                        // this again changes nothing.
                        if(level.m_8055_(pos).m_61143_(RotatedPillarBlock.f_55923_) != axis ||
                                level.m_8055_(pos).m_61143_(Frame_Block.CORNER) != corner) {
                            level.m_7731_(pos,
                                    level.m_8055_(pos).m_61124_(RotatedPillarBlock.f_55923_, axis).m_61124_(Frame_Block.CORNER, corner), 3);
                        }
                    }
                }
            }
        }
    }
    /**
     * For x-aligned frames the corners are 1 to 4, and for others 5 to 8; any other position is 0.
     */
    private int getCorner(int y, int x, int z, boolean xAligned){
        if(xAligned){
            if(y == highest.m_123342_() && z == lowest.m_123343_()) return 1;
            if(y == highest.m_123342_() && z == highest.m_123343_()) return 4;
            if(y == lowest.m_123342_() && z == highest.m_123343_()) return 3;
            if(y == lowest.m_123342_() && z == lowest.m_123343_()) return 2;
            return 0;
        }
        if(y == highest.m_123342_() && x == lowest.m_123341_()) return 5;
        if(y == highest.m_123342_() && x == highest.m_123341_()) return 8;
        if(y == lowest.m_123342_() && x == highest.m_123341_()) return 7;
        if(y == lowest.m_123342_() && x == lowest.m_123341_()) return 6;
        return 0;
    }
    public String getPortalCode(Level level){
        try {
            StringBuilder code = new StringBuilder();
            // Climbs from lowest to the top, runs across the top, comes back down, then runs back
            // along the bottom. The last stretch stops one short of lowest so that lowest is not
            // read twice. In a plane, only one of each pair of horizontal loops moves. A 4x4 ring
            // gives 12 letters: 1 + 3 + 3 + 3 + 2.
            BlockPos cur = lowest;
            BlockState blockState = level.m_8055_(cur);
            boolean zAligned = zAligned();
            CodeUtils.getCodeLetter(blockState, code, zAligned);
            while (cur.m_7494_().m_123342_() <= highest.m_123342_()) {
                cur = cur.m_7494_();
                blockState = level.m_8055_(cur);
                CodeUtils.getCodeLetter(blockState, code, zAligned);
            }
            while (cur.m_122029_().m_123341_() <= highest.m_123341_()) {
                cur = cur.m_122029_();
                blockState = level.m_8055_(cur);
                CodeUtils.getCodeLetter(blockState, code, zAligned);
            }
            while (cur.m_122019_().m_123343_() <= highest.m_123343_()) {
                cur = cur.m_122019_();
                blockState = level.m_8055_(cur);
                CodeUtils.getCodeLetter(blockState, code, zAligned);
            }
            while (cur.m_7495_().m_123342_() >= lowest.m_123342_()) {
                cur = cur.m_7495_();
                blockState = level.m_8055_(cur);
                CodeUtils.getCodeLetter(blockState, code, zAligned);
            }
            while (cur.m_122024_().m_123341_() >= lowest.m_123341_() + 1) {
                cur = cur.m_122024_();
                blockState = level.m_8055_(cur);
                CodeUtils.getCodeLetter(blockState, code, zAligned);
            }
            while (cur.m_122012_().m_123343_() >= lowest.m_123343_() + 1) {
                cur = cur.m_122012_();
                blockState = level.m_8055_(cur);
                CodeUtils.getCodeLetter(blockState, code, zAligned);
            }
            return code.toString();
        }catch(Exception e){
            return null;
        }
    }
}
