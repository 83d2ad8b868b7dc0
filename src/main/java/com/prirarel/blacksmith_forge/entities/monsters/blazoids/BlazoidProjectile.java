/*
 * Arrow subclass whose synched TYPE picks its behaviour. Type 0 gives one particle per tick and
 * may turn blocks into Blocks.f_152499_ where it lands or strikes an entity. Type 1 trails four
 * particles ahead, reports true from m_20068_ and passes struck entities to
 * End_Blaze.teleportEventually. Other values get neither effect, only their own debris block and
 * render item. Starting motion comes from init, TYPE defaults to 0 in m_8097_, and a block hit or
 * a qualifying entity hit discards it.
 */
package com.prirarel.blacksmith_forge.entities.monsters.blazoids;

import com.prirarel.blacksmith_forge.a.Entity_Init;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.Tags;

import org.jetbrains.annotations.NotNull;
import org.joml.Vector3f;

public class BlazoidProjectile extends Arrow {
    /**
     * TYPE drives every switch below: 0 and 1 are the special cases and anything else takes the
     * defaults. POSITION and MOV get zero-vector defaults in m_8097_.
     */
    private static final EntityDataAccessor<Vector3f> POSITION = SynchedEntityData.m_135353_(BlazoidProjectile.class, EntityDataSerializers.f_268676_);
    private static final EntityDataAccessor<Vector3f> MOV = SynchedEntityData.m_135353_(BlazoidProjectile.class, EntityDataSerializers.f_268676_);
    private static final EntityDataAccessor<Integer> TYPE = SynchedEntityData.m_135353_(BlazoidProjectile.class, EntityDataSerializers.f_135028_);

    /**
     * Null when built from the EntityType; a hit skips this entity and names it in the damage
     * source.
     */
    private final LivingEntity thrower;
    private int Hit = 0;

    public BlazoidProjectile(Level level, Vec3 position, Vec3 mov, LivingEntity thrower, int type) {
        super(Entity_Init.BLAZE_PROJECTILE.get(), level);
        this.thrower = thrower;
        System.err.println("Blaze projectile: " + level.m_5776_() + " ");

        // Runs only where m_5776_ is false, the check m_5790_ uses to leave out the client's copy.
        if(!level.m_5776_())init(position, mov);

        if (type != -1 ) this.f_19804_.m_135381_(TYPE, type);
        this.m_36740_(SoundEvents.f_11937_);

    }

    public BlazoidProjectile(EntityType t, Level level) {
        // Zero vectors, no thrower and type -1, so an instance built from the EntityType starts as
        // type 0 with no initial motion.
        this(level, new Vec3(0, 0, 0), new Vec3(0, 0, 0), null, -1);
        this.m_36740_(SoundEvents.f_11937_);
    }

    /**
     * Halves mov and scales each axis by its own random factor in [0.9, 1.1). For example, mov (2,
     * 0, -4) becomes (1, 0, -2), then x lands in [0.9, 1.1) and z in (-2.2, -1.8]. One random
     * angle in [-90, 90) feeds both m_146926_ and m_146922_.
     */
    private void init(Vec3 position, Vec3 mov) {
        Vec3 trajectory = mov.m_82490_(0.5);
        double rX = 0.9 + (Math.random() * 0.2);
        double rY = 0.9 + (Math.random() * 0.2);
        double rZ = 0.9 + (Math.random() * 0.2);
        trajectory = new Vec3(trajectory.f_82479_ * rX, trajectory.f_82480_ * rY, trajectory.f_82481_ * rZ);
        this.m_20256_(trajectory);
        this.m_20219_(position);
        double d = Math.random() * 180 - 90;
        this.m_146926_((float) d);
        this.m_146922_((float) d);
}
    @NotNull
    @Override
    public EntityType<?> m_6095_() {
        return Entity_Init.BLAZE_PROJECTILE.get();
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(POSITION, new Vector3f());
        this.f_19804_.m_135372_(MOV, new Vector3f());
        this.f_19804_.m_135372_(TYPE, 0);

    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // makeParticle still runs on the tick the projectile is discarded, since discarding does
        // not return from this method.
        if (this.f_19797_ > 240) m_142687_(RemovalReason.DISCARDED);
        makeParticle();
    }

    /**
     * Type 1 starts five motion-lengths ahead and takes four random steps of up to ±0.15 per axis,
     * each from the last point, so the trail drifts. Types other than 0 and 1 emit nothing.
     */
    private void makeParticle() {
        Vec3 pos = m_20182_();
        Vec3 mov = m_20184_();
        if (this.f_19804_.m_135370_(TYPE) == 0) {
            this.f_19853_.m_7106_(ParticleTypes.f_123796_, pos.f_82479_, pos.f_82480_, pos.f_82481_, 0, 0, 0);
        } else if (this.f_19804_.m_135370_(TYPE) == 1) {
            Vec3 p = pos.m_82549_(mov.m_82490_(5));
            for (int i = 0; i < 4; i++) {
                p = p.m_82520_((Math.random() * 0.3) - 0.15, (Math.random() * 0.3) - 0.15, (Math.random() * 0.3) - 0.15);
                this.f_19853_.m_7106_(ParticleTypes.f_123789_, p.f_82479_, p.f_82480_, p.f_82481_, 0, 0, 0);
            }
        }
    }

    @Override
    public void m_8060_(@NotNull BlockHitResult blockHitResult) {
       // Overwritten by the type switch before it is used.
       BlockState block = this.f_19853_.m_8055_(blockHitResult.m_82425_());
        Hit+=1;
        System.err.println("Hit " + Hit + " " + this.m_20075_( ));
        System.err.println("Hit IN Block");
        super.m_8060_(blockHitResult);
        block= switch ((int) this.f_19804_.m_135370_(TYPE)){
            case 0 -> Blocks.f_50126_.m_49966_();
            case 1 -> Blocks.f_220855_.m_49966_();
            default -> Blocks.f_152490_.m_49966_();
        };
             // Twenty debris particles, spread within ±0.6 horizontally and ±0.75 vertically of
             // the projectile.
             for (int i=0;i<20;i++){
                 this.f_19853_.m_7106_(new BlockParticleOption(ParticleTypes.f_123794_, block),
                                 m_20185_() + Math.random() * 1.2 - 0.6, m_20186_() + Math.random() * 1.5 - 0.75, m_20189_() + Math.random() * 1.2 - 0.6, 0, 0, 0);
             }

        BlockPos spawnedHere = blockHitResult.m_82425_();
        try_replaceBlock(spawnedHere);
        m_142687_(RemovalReason.DISCARDED);
    }

    @Override
    public boolean m_20147_() {
        return true;
    }

    @Override
    protected void m_5790_(@NotNull EntityHitResult entityHitResult) {
        // Only the server hurts, freezes and schedules the teleport; the client's copy does not.
        if (this.f_19853_.m_5776_()) return;
        Entity entity1 = entityHitResult.m_82443_();
        System.err.println("Hit Entity");

        // A target failing this test takes no damage and does not discard the projectile here.
        if (entity1 != null && entity1 instanceof LivingEntity && !entity1.m_7306_(thrower) && !(entity1 instanceof BlazoidProjectile)) {
            DamageSource damagesource = this.m_9236_().m_269111_().m_269390_(entity1, thrower);
            entity1.m_6469_(damagesource, 2);
            BlockPos spawnedHere = entity1.m_20097_();
            if (this.f_19804_.m_135370_(TYPE) == 1)End_Blaze.teleportEventually(entity1 );

            // Type 0 freezes from the target's m_20097_ position rather than from a struck block.
            if (this.f_19804_.m_135370_(TYPE) == 0){
                try_replaceBlock(spawnedHere);
            }
            m_142687_(RemovalReason.DISCARDED);
        }
    }

    @Override
    protected boolean m_5603_(@NotNull Entity entity) {
        // Neither another BlazoidProjectile nor any Blazoid_Common passes this test, whatever the
        // parent allows.
        return super.m_5603_(entity) && !(entity instanceof BlazoidProjectile) && !(entity instanceof Blazoid_Common);
    }

    /**
     * Game rule f_46132_ must be true. The walk goes down until is_NotValid returns false, at most
     * 10 steps; a start at y 64 with air at 64 to 62 and ground at 61 settles on 61. If all ten
     * checks pass, it ends ten blocks below without a further check. That block and the one
     * beneath become Blocks.f_152499_ with flag 3, each only if canReplace accepts it.
     */
    private void try_replaceBlock(BlockPos spawnedHere) {
        if (this.f_19804_.m_135370_(TYPE) != 0) return;

        if (!f_19853_.m_46469_().m_46207_(GameRules.f_46132_)) {
            System.out.println("Blizzard cant freeze. moGriefing false");
            return;
        }
        // walk down (at most 10 blocks) past blocks that should not be frozen
        BlockPos standingPos=spawnedHere;
        for (int i=0;i<10;i++){
           if(is_NotValid(f_19853_,standingPos)) standingPos=standingPos.m_7495_();
           else break;
        }
        if (canReplace(f_19853_.m_8055_(standingPos)))
            f_19853_.m_7731_(standingPos, Blocks.f_152499_.m_49966_(), 3);
        BlockPos blockUnderStandingPos=standingPos.m_7495_();
        if (canReplace(f_19853_.m_8055_(blockUnderStandingPos)))
            f_19853_.m_7731_(blockUnderStandingPos, Blocks.f_152499_.m_49966_(), 3);
    }

    /**
     * Flags what the walk passes over: m_60795_, three block tags, three single blocks, and
     * fences, glass panes and fence gates.
     */
    private boolean is_NotValid(Level l, BlockPos p) {
        BlockState st = l.m_8055_(p);
        return   st.m_60795_()|| st.m_204336_(BlockTags.f_13104_) || st.m_204336_(BlockTags.f_13073_)|| st.m_204336_(BlockTags.f_13041_)
                || st.m_60713_(Blocks.f_50359_) || st.m_60713_(Blocks.f_50125_) || st.m_60713_(Blocks.f_50191_)
                || st.m_204336_(Tags.Blocks.FENCES) || st.m_204336_(Tags.Blocks.GLASS_PANES) || st.m_204336_(Tags.Blocks.FENCE_GATES);
    }

    /**
     * Uses the non-short-circuit |, so every check runs, with the same result as ||.
     * BlockTags.f_13104_ and f_13073_ and Blocks.f_50359_ are also in is_NotValid. Such a block
     * can therefore still be replaced below the stop point or where a ten-step walk ends.
     */
    private boolean canReplace(BlockState blockState) {
        return blockState.m_204336_(BlockTags.f_144274_) |
                blockState.m_60713_(Blocks.f_50016_) | blockState.m_60713_(Blocks.f_49990_) | blockState.m_60713_(Blocks.f_49991_) | blockState.m_60713_(Blocks.f_50083_)
                | blockState.m_60713_(Blocks.f_50626_) | blockState.m_60713_(Blocks.f_50627_)
                | blockState.m_204336_(BlockTags.f_13029_)
                | blockState.m_204336_(Tags.Blocks.STONE) | blockState.m_204336_(Tags.Blocks.COBBLESTONE) | blockState.m_204336_(Tags.Blocks.NETHERRACK) | blockState.m_204336_(Tags.Blocks.SANDSTONE) | blockState.m_204336_(Tags.Blocks.GRAVEL)
                | blockState.m_204336_(BlockTags.f_13073_)
                | blockState.m_204336_(BlockTags.f_13035_) | blockState.m_204336_(BlockTags.f_13106_) | blockState.m_204336_(BlockTags.f_13104_)
                | blockState.m_204336_(BlockTags.f_144279_) | blockState.m_204336_(BlockTags.f_13089_) | blockState.m_60713_(Blocks.f_50034_) | blockState.m_60713_(Blocks.f_50359_)
                | blockState.m_60713_(Blocks.f_50195_) | blockState.m_60713_(Blocks.f_50599_) | blockState.m_60713_(Blocks.f_152481_)
                | blockState.m_60713_(Blocks.f_50546_) | blockState.m_60713_(Blocks.f_50093_) | blockState.m_60713_(Blocks.f_50440_);
    }


    public boolean m_6087_() {
        return false;
    }

    public boolean m_20068_() {
        return (this.f_19804_.m_135370_(TYPE)) == 1;
    }

    /**
     * Builds a new ItemStack per call; values besides 0 and 1 share the default item.
     */
    public ItemStack getRenderItem() {
        return switch ((int) this.f_19804_.m_135370_(TYPE)) {
            case 0 -> new ItemStack(Items.f_41980_);
            case 1 -> new ItemStack(Items.f_220192_);
            default -> new ItemStack(Items.f_42745_);
        };
    }



}
