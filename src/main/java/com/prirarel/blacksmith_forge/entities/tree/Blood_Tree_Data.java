/*
 * Holds a Blood_Tree's state. Growth stage, position and whitelist live in the entity's
 * SynchedEntityData through three accessors registered on Blood_Tree. XP and food are plain
 * fields. NBT round trips come in two forms: a full one with X/Y/Z used for entity save and load,
 * and a non-position one that carries only the whitelist, XP and stage. Every synced read assumes
 * Blood_Tree.m_8097_ has already defined these accessors.
 */
package com.prirarel.blacksmith_forge.entities.tree;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;
import org.joml.Vector3f;

public class Blood_Tree_Data {
    /**
     * Registered against Blood_Tree.class, so the ids belong to that entity's synced data and must
     * be defined in its m_8097_ before any get or set.
     */
    static final EntityDataAccessor<Integer> GROWTH_STAGE = SynchedEntityData.m_135353_(Blood_Tree.class, EntityDataSerializers.f_135028_);
    static final EntityDataAccessor<Vector3f> POSITION = SynchedEntityData.m_135353_(Blood_Tree.class, EntityDataSerializers.f_268676_);
    static final EntityDataAccessor<CompoundTag> WHITE_LIST=SynchedEntityData.m_135353_(Blood_Tree.class, EntityDataSerializers.f_135042_);
    private final SynchedEntityData entityData;
    /**
     * Plain fields, not synced to clients. XP is written by both save forms; food is written by
     * neither.
     */
    int XP;
    int food;


    public Blood_Tree_Data(SynchedEntityData entityData) {
        this.entityData = entityData;
    }


    public void readAdditionalSaveData(@NotNull CompoundTag compound) {//load from nbt
        // The keys read here must match those written in addAdditionalSaveData: Growth_Stage, XP,
        // X, Y, Z and white_list.
        set_Growth_Stage(compound.m_128451_("Growth_Stage"));
        XP = compound.m_128451_("XP");

        double x = compound.m_128459_("X");
        double y = compound.m_128459_("Y");
        double z = compound.m_128459_("Z");
        setPosition(new Vec3(x, y, z));
        entityData.m_135381_(POSITION, getPosition().m_252839_());
        // On disk the whitelist sits under white_list, while in the synced compound it sits under
        // uuids; this method and the savers translate between the two.
        CompoundTag ct = new CompoundTag();
        ct.m_128388_("uuids",compound.m_128467_("white_list"));
        entityData.m_135381_(WHITE_LIST, ct);
    }

    long[] getWhiteList() {//uuids
        return (entityData.m_135370_(WHITE_LIST)).m_128467_("uuids");
    }
    void setWhiteList(long[] whitelist) {//uuids
        CompoundTag ct = new CompoundTag();
        ct.m_128388_("uuids", whitelist);
        entityData.m_135381_(WHITE_LIST, ct);
    }


    /**
     * Writes the same keys readAdditionalSaveData reads. The whitelist is copied out of the synced
     * compound's uuids entry.
     */
    public void addAdditionalSaveData(@NotNull CompoundTag compound) {//save to nbt
        compound.m_128405_("Growth_Stage", get_Growth_Stage());
        compound.m_128347_("X", getPosition().f_82479_);
        compound.m_128347_("Y", getPosition().f_82480_);
        compound.m_128347_("Z", getPosition().f_82481_);
        compound.m_128405_("XP", XP);
        long[] ll=entityData.m_135370_(WHITE_LIST).m_128467_("uuids");
        compound.m_128388_("white_list", ll);
    }

    /**
     * Returns the tag it was given, so callers can chain it.
     */
    public CompoundTag addNonPositionSaveData(CompoundTag tag) {

        tag.m_128388_("white_list", getWhiteList());
        tag.m_128405_("XP", XP);
        tag.m_128405_("Growth_Stage", get_Growth_Stage());
        return tag;
    }

    /**
     * Reads the three keys written by addNonPositionSaveData. The position and food are left as
     * they were.
     */
    public void restoreNnPositionData(CompoundTag tag) {
        long[] whitelist=tag.m_128467_("white_list");
        int XP=tag.m_128451_("XP");
        int Growth_Stage=tag.m_128451_("Growth_Stage");
        setWhiteList(whitelist);
        set_Growth_Stage(Growth_Stage);
        this.XP=XP;
        System.err.println("restoreNN Data called "+tag);
        System.err.println("values  growth_stage: " + Growth_Stage + " XP: " + XP);
    }

    public int get_Growth_Stage() {return entityData.m_135370_(GROWTH_STAGE);}//only needs to be smaller than a short
    void set_Growth_Stage(int growthStage) {entityData.m_135381_(GROWTH_STAGE, growthStage);}//only needs to be smaller than a short

    Vec3 getPosition() {
        // The position is stored as a float Vector3f, so coordinates lose precision. For example,
        // x = 0.1 comes back as 0.10000000149011612.
        return new Vec3(entityData.m_135370_(POSITION));
    }

    public void setPosition(Vec3 position) {
        entityData.m_135381_(POSITION, position.m_252839_());
    }

    //growth ---------------------------------------------
    int get_growth_goal() {
        // Stage 0 gives 0 and any other stage gives stage + 1; for example, stage 3 gives 4 and
        // stage 6 gives 7.
        int growth_stage = get_Growth_Stage();
        return growth_stage == 0 ? 0 : growth_stage + 1;
    }


    /**
     * Damage grows linearly with the growth stage, with a base and slope per difficulty from 0 to
     * 3. For example, difficulty 2 at stage 3 gives 2.0 + 0.9 × 3 = 4.7. Any other difficulty
     * value gives 0.
     */
    double getAttackDamage(int difficulty) {
        int growth_stage = get_Growth_Stage();
        double d;
        switch (difficulty) {
            case 0 -> d = 1.0 + 0.5 * growth_stage;
            case 1 -> d = 1.0 + 0.7 * growth_stage;
            case 2 -> d = 2.0 + 0.9 * growth_stage;
            case 3 -> d = 3.0 + 1.4 * growth_stage;
            default -> d = 0;
        }
        return d;
    }


}
