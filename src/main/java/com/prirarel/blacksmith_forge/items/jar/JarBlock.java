/*
 * Makes a jar block that holds a captured block and mob, kept as tags in the JarBlockEntity at the
 * same position. The block's methods move that data between the entity, the item and the world.
 * placeInWorld fills a new jar from an item, and breaking the jar drops an item carrying the same
 * data. Using it with a staff or mattock on the server releases the stored block and mob in place
 * and gives back an empty jar.
 */
package com.prirarel.blacksmith_forge.items.jar;

import com.prirarel.blacksmith_forge.entities.tree.Blood_Tree;
import com.prirarel.blacksmith_forge.items.Mod_Items;
import com.prirarel.blacksmith_forge.visual.SoundsUtil;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Material;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.NotNull;

public class JarBlock extends Block implements EntityBlock {

    public JarBlock() {
        super(BlockBehaviour.Properties.m_60939_(Material.f_76275_).m_60918_(SoundType.f_56742_).m_60913_(1f, 10.0f).m_60955_().m_60924_((state, getter, pos) -> false));
    }

    @NotNull
    public JarBlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new JarBlockEntity(pos, state);
    }

    @Override
    public int getLightEmission(BlockState state, BlockGetter level, BlockPos pos) {
        // Light comes from the stored block, not the jar: blockData is rebuilt into a state and
        // that state's emission is returned, so a jar holding a light source glows like it.
        // Without a jar entity at the position the result is 0.
        BlockEntity blockEntity = level.m_7702_(pos);
        if (blockEntity instanceof JarBlockEntity jar) {
            BlockState block = Jar_Util.getBlock_from_Tag(jar.blockData);
            return block.m_60791_();
        }

        return 0;
    }

    @Override
    public @NotNull RenderShape m_7514_(@NotNull BlockState state) {
        return RenderShape.MODEL;
    }

    @Override
    public void m_6810_(@NotNull BlockState blockState, @NotNull Level level, @NotNull BlockPos pos, @NotNull BlockState state, boolean isMoving) {
        super.m_6810_(blockState, level, pos, state, isMoving);
    }

    @Override
    public boolean onDestroyedByPlayer(BlockState state, Level level, BlockPos pos, Player player, boolean willHarvest, FluidState fluid) {
        // Get the BlockEntity here!
        JarBlockEntity jar = (JarBlockEntity) level.m_7702_(pos);
        // With no jar entity there is nothing to drop, so the break is allowed and no item spawns.
        if (jar == null) {
            return true;
        }

        System.out.println("broke jar = " + jar.blockData);
        // Players outside creative get a jar item built by getItem, which carries the stored block
        // and mob tags, so the contents survive the break.
        if (!player.m_7500_()) {
            Jar_World.spawnItemInWorld(level, pos, jar.getItem());
        }
        level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
        SoundsUtil.playCustomSound(level, pos, Blocks.f_50058_.m_49966_());
        return true;
    }

    @Override
    public ItemStack getCloneItemStack(BlockState state, HitResult target, BlockGetter level, BlockPos pos, Player player) {
        JarBlockEntity jar = (JarBlockEntity) level.m_7702_(pos);
        if (jar == null) {
            return Mod_Items.warded_jar.m_7968_();
        }
        System.out.println("picked jar = " + jar.blockData);
        return jar.getItem();
    }

    private void playSound(Level level, BlockPos pos) {
        SoundsUtil.playCustomSound(level, pos, SoundsUtil.My_Sounds.OPEN_JAR);
    }

    /**
     * The block is set first so the new entity has a jar at its position. The entity is filled
     * from the stack before it is attached, the state is set again, and the opening sound plays
     * last.
     */
    public void placeInWorld(Level level, BlockPos pos, ItemStack stack) {
        level.m_7731_(pos, m_49966_(), 3);
        JarBlockEntity jar = newBlockEntity(pos, m_49966_());
        jar.setItem(stack);
        level.m_151523_(jar);
        level.m_7731_(pos, m_49966_(), 3);
        playSound(level, pos);
    }

    /**
     * The shape covers 8 by 14 by 8 of the 16-unit cube: x and z run from 4 to 12 and y from 0 to
     * 14, centred horizontally.
     */
    @Override
    public VoxelShape m_5940_(BlockState blockState, BlockGetter world, BlockPos pos, CollisionContext context) {
        // Smaller than a full block
        return m_49796_(4.0D, 0.0D, 4.0D, 12.0D, 14.0D, 12.0D);
    }

    @NotNull
    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        ItemStack heldStack = player.m_21120_(hand);
        // Only a staff or mattock on the server opens the jar. Any other held item, or a
        // client-side call, passes so normal use goes on.
        if (!(heldStack.m_150930_(Mod_Items.staff) || heldStack.m_150930_(Mod_Items.mattock)) || level.m_5776_()) {
            return InteractionResult.PASS;
        }
        JarBlockEntity jar = (JarBlockEntity) level.m_7702_(pos);
        if (jar == null) {
            return InteractionResult.FAIL;
        }

        // Place block
        BlockState block = Jar_Util.getBlock_from_Tag(jar.blockData);
        // The stored block replaces the jar before any mob is spawned, with its stored block entity data.
        level.m_7731_(pos, block, 3);
        // The local jar reference still holds its tags after the block is replaced. The stored
        // block entity is rebuilt from jar.getItem() at this position and attached only when its
        // type resolves.
        BlockEntity stored = Jar_Util.get_Block_Entity(jar.getItem(), block, pos);
        if (stored != null) level.m_151523_(stored);

        // Spawn mob
        Mob mob = Mob_Jar.Jar_2_Mob(jar.mobData, level, true);
        System.out.println("jar mob = " + mob);

        // If need be, summon mob
        if (mob != null) {

            // The mob is put at the block centre before it is added and moved there again
            // afterwards. A Blood_Tree also gets its data position half a block higher, so centre
            // (10.5, 64.5, 3.5) gives (10.5, 65.0, 3.5).
            mob.m_146884_(pos.m_252807_());
            boolean spawned = level.m_7967_(mob);

            // Setup position
            System.out.println("spawned mob = " + mob + " " + spawned);
            mob.m_20219_(pos.m_252807_());

            if (mob instanceof Blood_Tree blood_tree) {
                blood_tree.data.setPosition(pos.m_252807_().m_82520_(0, 0.5, 0));
            }
        }

        // Non-creative players get back an empty warded jar, because the contents are now
        // released.
        if (!player.m_7500_()) {
            Jar_World.spawnItemInWorld(level, pos, Mod_Items.warded_jar.m_7968_());
        }
        playSound(level, pos);
        return InteractionResult.SUCCESS;
    }

    @Override
    public @NotNull BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return newBlockEntity(pos, state);
    }
}
