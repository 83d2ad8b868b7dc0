// Stand-in for Minecraft 1.19.4: an animal a player can tame: owner UUID, tame flag, ordered to sit
// (then it stays), and otherwise it follows its owner (walks when over 10 blocks away and stops that walk within 2,
// teleports over 24).
package net.minecraft.world.entity;

import java.util.UUID;
import javax.annotation.Nullable;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public abstract class TamableAnimal extends Animal {
    @Nullable private UUID ownerUUID;
    private boolean tame;
    private boolean orderedToSit;
    private boolean inSittingPose;
    /** whether the current navigation is the walk to the owner that the follow step started */
    private boolean following;

    protected TamableAnimal(EntityType<? extends TamableAnimal> type, Level level) {
        super(type, level);
    }

    /** getOwnerUUID */
    @Nullable
    public UUID m_21805_() {
        return ownerUUID;
    }

    /** setOwnerUUID */
    public void m_21816_(@Nullable UUID uuid) {
        this.ownerUUID = uuid;
    }

    /** isTame */
    public boolean m_21824_() {
        return tame;
    }

    /** setTame */
    public void m_7105_(boolean tame) {
        this.tame = tame;
    }

    /** tame(player): tame and owned by the player */
    public void m_21828_(Player player) {
        m_7105_(true);
        m_21816_(player.m_20148_());
    }

    /** getOwner: the owning player if it is in this level */
    @Nullable
    public LivingEntity m_269323_() {
        return ownerUUID == null ? null : m_9236_().m_46003_(ownerUUID);
    }

    /** isOrderedToSit */
    public boolean m_21827_() {
        return orderedToSit;
    }

    /** setOrderedToSit */
    public void m_21839_(boolean sit) {
        this.orderedToSit = sit;
        this.inSittingPose = sit;
        if (sit) {
            m_21573_().m_26573_();
        }
    }

    @Override
    protected void m_8024_() {
        super.m_8024_();
        if (orderedToSit) {
            m_21573_().m_26573_();
            return;
        }
        LivingEntity owner = m_269323_();
        if (!tame || owner == null || owner.m_5833_()) {
            return;
        }
        double d2 = m_20280_(owner);
        following &= m_21573_().m_26572_();
        if (d2 >= 24.0 * 24.0) {
            m_7678_(owner.m_20185_(), owner.m_20186_(), owner.m_20189_(), m_146908_(), m_146909_());
            m_21573_().m_26573_();
        } else if (d2 > 10.0 * 10.0 && m_21573_().m_26571_()) {
            following = m_21573_().m_5624_(owner, 1.0);
        } else if (d2 < 2.0 * 2.0 && following) {
            m_21573_().m_26573_();
            following = false;
        }
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        if (ownerUUID != null) {
            tag.m_128359_("Owner", ownerUUID.toString());
        }
        tag.m_128405_("Tame", tame ? 1 : 0);
        tag.m_128405_("Sitting", orderedToSit ? 1 : 0);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        ownerUUID = tag.m_128441_("Owner") ? UUID.fromString(tag.m_128461_("Owner")) : null;
        tame = tag.m_128451_("Tame") != 0 || ownerUUID != null;
        orderedToSit = tag.m_128451_("Sitting") != 0;
        inSittingPose = orderedToSit;
    }
}
