/*
 * A portal frame block with a facing, an axis, a corner index 0–8 and an invisible flag. Placing
 * or changing it rescans the connected blocks through PortalUtil; if they form a portal, the frame
 * is registered in PortalFrames_Data and activated through Portal_Center_Block. Removal, and any
 * right-click change, unregister and deactivate the frame that covers the position. A right-click
 * cycles one property depending on the held item; when the resulting corner is 0, the block is
 * swapped for a Block_Entity that animates the turn and later writes the new state back, and that
 * write goes through the same placement check.
 */
package com.prirarel.blacksmith_forge.entities.portal.blocks;

import com.prirarel.blacksmith_forge.a.Block_Auto_Register;
import com.prirarel.blacksmith_forge.a.Entity_Init;
import com.prirarel.blacksmith_forge.base.Equipment;
import com.prirarel.blacksmith_forge.entities.portal.data.PortalFrame;
import com.prirarel.blacksmith_forge.entities.portal.data.PortalFrames_Data;
import com.prirarel.blacksmith_forge.entities.portal.data.PortalUtil;
import com.prirarel.blacksmith_forge.visual.SoundsUtil;

import java.util.HashSet;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.HopperBlock;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.BlockHitResult;

import org.jetbrains.annotations.NotNull;

public class Frame_Block extends RotatedPillarBlock {

    /**
     * Corner 0 marks a plain piece that animates when changed, while 1–8 are written at once; the
     * range matches the % 9 wrap in the use handler.
     */
    public static final IntegerProperty CORNER = IntegerProperty.m_61631_("corner", 0, 8);
    /**
     * Registered with a default of false but left out of the unchanged test in placement, so a
     * state that differs only in this flag counts as unchanged.
     */
    private final static BooleanProperty INVISIBLE = BooleanProperty.m_61465_("invisible");

    public Frame_Block() {
        super(BlockBehaviour.Properties.m_60926_(Blocks.f_50069_).m_60955_());
        m_49959_(this.f_49792_.m_61090_().m_61124_(HopperBlock.f_54021_, Direction.NORTH).m_61124_(f_55923_, Direction.Axis.Y).m_61124_(CORNER, 0).m_61124_(INVISIBLE, false));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> pBuilder) {
        // The super call adds the axis property; all four properties have to be registered for the
        // constructor's default state to set them.
        pBuilder.m_61104_(HopperBlock.f_54021_, CORNER, INVISIBLE);
        super.m_7926_(pBuilder);
    }

    @Override
    public void m_6810_(@NotNull BlockState pState, @NotNull Level pLevel, @NotNull BlockPos pPos, @NotNull BlockState pNewState, boolean pIsMoving) {
        // A change from one ROTATING_BLOCK state to another keeps the registered frame; any other
        // change, including the swap to f_50016_ during a turn animation, drops it.
        if(pState.m_60713_(Block_Auto_Register.ROTATING_BLOCK.get()) && pNewState.m_60713_(Block_Auto_Register.ROTATING_BLOCK.get())) {
            return;
        }
        PortalFrame frame = PortalFrames_Data.instance().getPortalFrameByPosition(pPos, pLevel);
        if(frame != null) {
            PortalFrames_Data.instance().removeFrame(frame);
            Portal_Center_Block.deactivatePortal(frame, pLevel.m_7654_());
            System.err.println("Portal frame removed: " + frame.CODE);
        }
    }

    @Override
    public void m_6807_(@NotNull BlockState pState, @NotNull Level pLevel, @NotNull BlockPos pPos, @NotNull BlockState pOldState, boolean pIsMoving) {
        System.err.println("Portal frame placed: " + pState + " " + pState.m_61143_(HopperBlock.f_54021_) + " " + pState.m_61143_(f_55923_) + " " + pState.m_61143_(CORNER));
        System.err.println("old frame placed: " + pOldState.m_60734_());
        
        // Same block with equal facing, axis and corner counts as unchanged and skips the rescan,
        // so the portal is not rebuilt on every state write.
        if(pState.m_60713_(pOldState.m_60734_()) && pState.m_61143_(HopperBlock.f_54021_) == pOldState.m_61143_(HopperBlock.f_54021_) &&
            pState.m_61143_(f_55923_) == pOldState.m_61143_(f_55923_) && pState.m_61143_(CORNER).equals(pOldState.m_61143_(CORNER))) {
            System.err.println("Portal frame not changed: " + pState.m_61143_(HopperBlock.f_54021_));
            super.m_6807_(pState, pLevel, pPos, pOldState, pIsMoving);
            return;
        }
        HashSet<BlockPos> blocks = PortalUtil.getPortalBlocks(pPos, pLevel);
        PortalFrame frame = PortalUtil.getPortalFrame(blocks);
        boolean isPortal = PortalUtil.checkIsPortal(blocks, frame);
        // The level's key, as a string, is stored on the frame before the portal check.
        frame.dimension = pLevel.m_46472_().m_135782_().toString();
        
        if(isPortal) {
            // The axis is set and the code computed before addFrame, so the registry receives the
            // finished frame and the log line can print its code.
            frame.setAxisOfBlocks(pLevel);
            frame.CODE = frame.getPortalCode(pLevel);
            PortalFrames_Data.instance().addFrame(frame);
            System.err.println("Portal frame added: " + frame.CODE + " Aligned: " + (frame.xAligned() ? "X" : "Z"));
            Portal_Center_Block.activatePortal(frame, pLevel.m_7654_());
        }
        super.m_6807_(pState, pLevel, pPos, pOldState, pIsMoving);
    }

    @Override
    public @NotNull InteractionResult m_6227_(@NotNull BlockState pState, @NotNull Level pLevel, @NotNull BlockPos pPos, Player pPlayer, @NotNull InteractionHand pHand, @NotNull BlockHitResult pHit) {
        if(pPlayer.m_21120_(pHand).m_41720_() == Items.f_42398_) {
            System.err.println("ROTATE used STICK");
            Direction.Axis axis = pState.m_61143_(f_55923_);
            // Stick cycles the axis Y → X → Z → Y.
            axis = axis == Direction.Axis.Y ? Direction.Axis.X : axis == Direction.Axis.X ? Direction.Axis.Z : Direction.Axis.Y;
            pState = pState.m_61124_(f_55923_, axis);
        }
        else if(pPlayer.m_21120_(pHand).m_41720_() instanceof Equipment) {
            // Any Equipment item steps CORNER, so 7 becomes 8 and 8 wraps back to 0 through % 9.
            int corner = pState.m_61143_(CORNER);
            corner ++;
            corner = corner%9;
            pState = pState.m_61124_(CORNER, corner);
        }
        else {
            // Any other item, including an empty hand, turns the facing one step with m_122428_,
            // and the axis and corner stay as they were.
            Direction facing = pState.m_61143_(HopperBlock.f_54021_);
            facing = facing.m_122428_();
            pState = pState.m_61124_(HopperBlock.f_54021_, facing);
        }

        // The lookup uses the registration that existed before this click; the new state has not
        // been written yet, so the old frame is dropped here and placement builds it again later.
        PortalFrame frame = PortalFrames_Data.instance().getPortalFrameByPosition(pPos, pLevel);

        System.err.println("ROTATE used " + pState.m_61143_(f_55923_) + " " + pState.m_61143_(HopperBlock.f_54021_) + " " + pState.m_61143_(CORNER) + " " + (frame == null ? "null" : frame.CODE));
        if(frame != null && !pLevel.m_5776_()) {
            PortalFrames_Data.instance().removeFrame(frame);
            Portal_Center_Block.deactivatePortal(frame, pLevel.m_7654_());
            System.err.println("Portal frame removed because rotated: " + frame.CODE);
        }
        // Non-zero corners are written straight away with no animation.
        if(pState.m_61143_(CORNER).intValue() != 0) {
            pLevel.m_7731_(pPos, pState, 3);
            return InteractionResult.SUCCESS;
        }
        // Corner 0: a Block_Entity carrying the new state and its starting angle is spawned at
        // pPos.m_252807_(), and about 19 ticks later it writes pState back at pPos.
        double rotationRadians = get_Entity_Rotation(pState.m_61143_(HopperBlock.f_54021_));
        Block_Entity entity = new Block_Entity(Entity_Init.BLOCK_ENTITY.get(), pLevel, pState, pPos, rotationRadians);
        entity.m_146884_(pPos.m_252807_());
        pLevel.m_7967_(entity);
        // This runs after the spawn, so until the write-back the new state exists only in the
        // entity.
        pLevel.m_7731_(pPos, Blocks.f_50016_.m_49966_(), 3);

        SoundsUtil.playCustomSound(pLevel, entity.m_20182_(), SoundsUtil.My_Sounds.ROTATE_PORTAL);
        return InteractionResult.SUCCESS;
    }

    /**
     * Maps the facing to the spin's starting angle in radians using degrees / 360 · 2π. For
     * example, EAST gives -180 → -0.5 · 2π = -π, NORTH gives -π/2, and WEST gives 0. Facings not
     * listed here, such as UP or DOWN, fall to -45 → -π/4.
     */
    private double get_Entity_Rotation(Direction currentFacing) {
        // Calculate the rotation angle of the entity based on the current facing direction, returned in radians
        double rotationDegrees;
        switch (currentFacing) {
            case NORTH:
                rotationDegrees = -90;
                break;
            case EAST:
                rotationDegrees = -180;
                break;
            case SOUTH:
                rotationDegrees = -270;
                break;
            case WEST:
                rotationDegrees = 0;
                break;
            default:
                rotationDegrees = -45;
                break;
        }
        System.err.println("ROTATE setEntityRotation " + rotationDegrees);
        return (rotationDegrees/360) * 2 * Math.PI;
    }
}
