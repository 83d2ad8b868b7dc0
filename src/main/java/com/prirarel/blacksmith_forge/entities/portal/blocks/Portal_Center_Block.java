/*
 * A block that fills the inside of a portal frame and teleports entities that use it or touch it.
 * activatePortal looks up every registered frame whose code is equivalent to the given frame's
 * code. If there are at least two, it fills each of them with a 2x2 of these blocks; if not, it
 * clears them. Placing and removing both work out the four inside positions from the frame's
 * lowest corner and its alignment. Each placed block gets an axis, plus a render hint that marks
 * one block as top-left and one as bottom-most.
 */
package com.prirarel.blacksmith_forge.entities.portal.blocks;

import com.prirarel.blacksmith_forge.a.Block_Auto_Register;
import com.prirarel.blacksmith_forge.entities.portal.data.PortalFrame;
import com.prirarel.blacksmith_forge.entities.portal.data.PortalFrames_Data;
import com.prirarel.blacksmith_forge.entities.portal.data.PortalUtil;
import com.prirarel.blacksmith_forge.visual.SoundsUtil;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.NetherPortalBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.BlockHitResult;

import org.jetbrains.annotations.NotNull;

public class Portal_Center_Block extends Block{
    /**
     * Render hint 0 marks a plain block, 1 the top-left block and 2 the bottom-most block, as
     * chosen in setPortalBlocks.
     */
    public static final IntegerProperty RENDER_HINT = IntegerProperty.m_61631_("render_hint", 0, 2);

    public Portal_Center_Block() {
        super(BlockBehaviour.Properties.m_60926_(Blocks.f_50142_).m_60960_((state, world, pos) -> false));
        // Both properties set here must be added in m_7926_, or the default state could not hold
        // them.
        m_49959_(this.f_49792_.m_61090_().m_61124_(NetherPortalBlock.f_54904_, Direction.Axis.X)
                .m_61124_(RENDER_HINT, 0));
    }
    public static void activatePortal(PortalFrame frame, MinecraftServer server){
        System.err.println("create portal blocks for frames: " + PortalFrames_Data.instance().frameCodes.getFrames(frame.CODE).size());
        // The lookup returns a new list on each call and counts the frame itself if it is
        // registered. A size of 0 or 1 therefore means there is no partner, so the frame is
        // cleared rather than filled.
        if(PortalFrames_Data.instance().frameCodes.getFrames(frame.CODE).size() <= 1){
            deactivatePortal(frame, server);
            return;
        }
        setPortalBlocks(frame, server);
        // The frame was filled just above, so it is skipped here; the skip compares frames by
        // corners and dimension.
        for(PortalFrame otherFrame : PortalFrames_Data.instance().frameCodes.getFrames(frame.CODE)){
            if(!frame.equals(otherFrame))
                setPortalBlocks(otherFrame, server);
        }
    }
    public static BlockPos getTopLeft(List<BlockPos> four){
        // Scores each position by y + x - z; the highest score is top-left. Example: with lowest
        // (0,64,0) in an x-aligned frame, the inside positions (0,65,1), (0,66,1), (0,65,2) and
        // (0,66,2) score 64, 65, 63 and 64, so (0,66,1) is chosen here and (0,65,2) by
        // getBottomMost.
        return Collections.max(four, Comparator.comparing(pos -> pos.m_123342_() + pos.m_123341_() - pos.m_123343_()));
    }
    public static BlockPos getBottomMost(List<BlockPos> four){
        return Collections.min(four, Comparator.comparing(pos -> pos.m_123342_() + pos.m_123341_() - pos.m_123343_()));
    }
    private static void setPortalBlocks(PortalFrame frame, MinecraftServer server){
        ServerLevel level = getDimension(frame.dimension, server);
        List<BlockPos> centres = getCenterBlocks(frame);
        // A frame with constant x spans the z direction, so its inside blocks take the Z axis;
        // otherwise they take X.
        Direction.Axis axis = frame.xAligned() ? Direction.Axis.Z : Direction.Axis.X;
        BlockPos topLeft = getTopLeft(centres);
        BlockPos bottomRight = getBottomMost(centres);
        for(BlockPos pos : centres){
            int renderHint = pos.equals(topLeft) ? 1 : pos.equals(bottomRight) ? 2 : 0;
            level.m_7731_(pos, Block_Auto_Register.PORTAL_CENTER_BLOCK.get().m_49966_().m_61124_(NetherPortalBlock.f_54904_, axis).m_61124_(RENDER_HINT, renderHint), 3);
        }
        // The sound plays once per filled frame, at its lowest corner.
        SoundsUtil.playCustomSound(level, frame.lowest, SoundsUtil.My_Sounds.PORTAL_ACTIVATE);
    }
    private static ServerLevel getDimension(String dimension, MinecraftServer server){
        // The stored dimension string is parsed as a resource location and looked up among the
        // server's levels.
        ResourceKey<Level> dimensionKey = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation(dimension));
        return server.m_129880_(dimensionKey);
    }
    public static void deactivatePortal(PortalFrame frame, MinecraftServer server){
        // The size check counts whatever frames are registered when this is called. If exactly one
        // remains, that frame has no partner and is cleared as well; if this frame is still
        // registered next to one partner, the size is 2 and the partner is left filled.
        removePortalBlocks(frame, server);
        List<PortalFrame> connectedFrames = PortalFrames_Data.instance().frameCodes.getFrames(frame.CODE);
        if(connectedFrames.size() == 1){
            removePortalBlocks(connectedFrames.get(0), server);
        }
    }
    private static void removePortalBlocks(PortalFrame portalFrame, MinecraftServer server){
        ServerLevel dimension = getDimension(portalFrame.dimension, server);
        List<BlockPos> toBePortals = getCenterBlocks(portalFrame);
        for(BlockPos pos : toBePortals){
            // Only positions that still hold this block are replaced, so anything else placed
            // there since is kept.
            if(dimension.m_8055_(pos).m_60734_() == Block_Auto_Register.PORTAL_CENTER_BLOCK.get())
                dimension.m_7731_(pos, Blocks.f_50016_.m_49966_(),3);
        }
    }
    private static List<BlockPos> getCenterBlocks(PortalFrame frame){
        BlockPos lowest = frame.lowest;
        BlockPos highest = frame.highest;
        // Alignment is tested the same way as PortalFrame.xAligned. The offsets of 1 and 2 assume
        // the inside starts one block in from lowest, both upward and along the frame.
        boolean xAligned = lowest.m_123341_() == highest.m_123341_();
        List<BlockPos> toBePortals;
        if(xAligned){
            toBePortals = List.of(frame.lowest.m_7918_(0, 1, 1), frame.lowest.m_7918_(0, 2, 1), frame.lowest.m_7918_(0, 1, 2), frame.lowest.m_7918_(0, 2, 2));
        }else{
            toBePortals = List.of(frame.lowest.m_7918_(1, 1, 0), frame.lowest.m_7918_(1, 2, 0), frame.lowest.m_7918_(2, 1, 0), frame.lowest.m_7918_(2, 2, 0));
        }
        return toBePortals;
    }

    @Override
    protected void m_7926_(StateDefinition.@NotNull Builder<Block, BlockState> builder) {
        builder.m_61104_(NetherPortalBlock.f_54904_);
        builder.m_61104_(RENDER_HINT);
        super.m_7926_(builder);
    }
    @Override
    public @NotNull InteractionResult m_6227_(@NotNull BlockState state, @NotNull Level level, @NotNull BlockPos blockPos, @NotNull Player player, @NotNull InteractionHand hand, @NotNull BlockHitResult hitResult) {
        // Using the block hands off to PortalUtil.teleport and returns its result.
        return PortalUtil.teleport(blockPos, player);
    }

    @Override
    public void m_7892_(@NotNull BlockState state, @NotNull Level level, @NotNull BlockPos pos, @NotNull Entity entity) {
        MinecraftServer server;
        // Contact is handled only on the server side. The cooldown is checked per entity against a
        // counter read from the server, so staying inside does not teleport again on every call.
        if(!level.m_5776_()){
            if ((server = entity.m_20194_()) == null) return;
            if(PortalUtil.cooldownFinished(entity.m_20148_(), server.m_129921_())){
                PortalUtil.teleport(pos, entity);
            }
        }
    }
}
