/*
 * A stationary tree monster that grows through stages 0 to 6. Its synced state (stage, position,
 * whitelist) lives in Blood_Tree_Data, and its behaviour is delegated to Blood_Tree_Mechanics,
 * which shares the same data object. Players feed it to gain a place on the whitelist and to add
 * XP; a whitelisted player holding the scythe turns it back into a sapling item. Each growth stage
 * maps to its own registered EntityType. The tick loop runs target updates, position resets, food
 * regeneration and wood growth on fixed intervals.
 */
package com.prirarel.blacksmith_forge.entities.tree;

import com.prirarel.blacksmith_forge.a.Entity_Init;
import com.prirarel.blacksmith_forge.items.Mod_Items;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeMod;

import org.jetbrains.annotations.NotNull;
import org.joml.Vector3f;

public class Blood_Tree extends Monster {

    static final Vec3 zero = new Vec3(0, 0, 0);
    /**
     * Field initialisers run after the super constructor, which has already run m_8097_. By then
     * f_19804_ holds the three entries this wrapper reads. mechanics is declared after data, so it
     * receives a non-null data object.
     */
    public final Blood_Tree_Data data = new Blood_Tree_Data(this.f_19804_);
    private final Blood_Tree_Mechanics mechanics = new Blood_Tree_Mechanics(this, data);
    private AttributeMap attributeMap;

    //Constructors ---------------------------------------------
    private Blood_Tree(Level level) {
        // Always uses the stage-0 type. The public placement constructor then overwrites the
        // stage.
        this(Entity_Init.BLOOD_TREE.get(), level);
    }

    public Blood_Tree(EntityType<? extends Monster> entityType, Level level) {
        super(entityType, level);
        // During construction the synced position still holds its (0, 0, 0) default from m_8097_,
        // so the first scan is made around the origin.
        mechanics.updateNearbyEntities(data.getPosition(), level);
    }

    /**
     * Places a new tree at a block. The centre vector is lifted 0.5 on y. Stages 3 to 5 shift x
     * and z by +0.5, and stage 6 or higher shifts them back, so stages 0–2 and 6+ share the same
     * offset. XP and food are set directly; the stage and whitelist go through the synced data.
     */
    public Blood_Tree(Level level, BlockPos pos, int growthStage, long[] whiteList, int xp, int food) {
        this(level);
        Vec3 pos2 = pos.m_252807_().m_82520_(0, 0.5, 0);
        if (growthStage >= 3) {
            pos2 = pos2.m_82520_(0.5, 0, 0.5);
        }
        if (growthStage >= 6) {
            pos2 = pos2.m_82520_(-0.5, 0, -0.5);
        }
        data.setPosition(pos2);
        // Calls the override below, which both moves the entity and records the position in data.
        this.m_6027_(pos2.f_82479_, pos2.f_82480_, pos2.f_82481_);//move to pos
        data.set_Growth_Stage(growthStage);
        data.setWhiteList(whiteList);
        data.XP = xp;
        data.food = food;
    }


    //mechanics ---------------------------------------------
    public static AttributeSupplier createBloodTreeAttributes() {
        // The attribute map is built only from this supplier (see m_21204_), so every attribute
        // the entity queries must be added here.
        AttributeSupplier.Builder builder = AttributeSupplier.m_22244_();
        builder.m_22268_(Attributes.f_22276_, 40);
        builder.m_22268_(Attributes.f_22282_, 0);
        builder.m_22268_(Attributes.f_22284_, 3);
        builder.m_22268_(Attributes.f_22285_, 2);
        builder.m_22268_(Attributes.f_22281_, 5);
        builder.m_22268_(Attributes.f_22283_, 4);
        builder.m_22268_(ForgeMod.ENTITY_REACH.get(), 3);
        builder.m_22268_(Attributes.f_22277_, 3);
        builder.m_22268_(Attributes.f_22279_, 0);
        builder.m_22268_(Attributes.f_22278_, 1);
        builder.m_22268_(Attributes.f_22280_, 0);
        builder.m_22268_(ForgeMod.SWIM_SPEED.get(), 0);//set to 0 to make the blood tree not be able to swim
        builder.m_22268_(Attributes.f_22286_, 0);
        builder.m_22268_(ForgeMod.ENTITY_GRAVITY.get(), 0.08D);
        builder.m_22268_(Attributes.f_22287_, 0);
        return builder.m_22265_();//return the attributes
    }

    /**
     * Returns width in x and height in y; z is always 0. Stages 4 and 5 are equal, and any value
     * beyond 6, or negative, gets the stage-6 size. Float literals widen to double, so 0.8F
     * becomes 0.800000011920929.
     */
    public static Vec3 getDim(int growthStage) {
        return switch (growthStage) {
            case 0 -> new Vec3(1.0D, 0.5D, 0.0D);
            case 1 -> new Vec3(1.5D, 0.8F, 0.0D);
            case 2 -> new Vec3(2, 1, 0.0D);
            case 3 -> new Vec3(2.3F, 1.0D, 0.0D);
            case 4 -> new Vec3(3.0D, 1.7F, 0.0D);
            case 5 -> new Vec3(3.0D, 1.7F, 0.0D);
            case 6 -> new Vec3(3.3F, 2D, 0.0D);
            default -> new Vec3(3.3F, 2D, 0.0D);//max size
        };
    }

    /**
     * Left empty so the inherited behaviour does not run.
     */
    public void m_6043_() {
    }

    /**
     * Defaults are stage 0, a zero position and an empty compound. They must be defined here
     * before Blood_Tree_Data reads or writes these accessors.
     */
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(Blood_Tree_Data.GROWTH_STAGE, 0);//0-6
        this.f_19804_.m_135372_(Blood_Tree_Data.POSITION, new Vector3f(0, 0, 0));
        this.f_19804_.m_135372_(Blood_Tree_Data.WHITE_LIST, new CompoundTag());
    }//registers server and client

    /**
     * Feeding adds the player to the whitelist, takes one item, adds XP, and drops a sapling with
     * probability 0.14 (about one feed in seven). A whitelisted player with the scythe gets a
     * sapling carrying the tree's data, and the tree is discarded. Any other item returns PASS so
     * normal interaction continues.
     */
    public @NotNull InteractionResult m_6071_(@NotNull Player player, @NotNull InteractionHand hand) {
        ItemStack itemInHand = player.m_21120_(hand);
        if (itemInHand.m_41614_() || itemInHand.m_150930_(Items.f_42499_) || itemInHand.m_150930_(Items.f_42500_) || itemInHand.m_150930_(Items.f_42262_)) {
            UUID playerUUID = player.m_20148_();
            System.err.println("playerUUID " + playerUUID);
            mechanics.update_WHITE_LIST(true, false, playerUUID);
            player.m_21120_(hand).m_41774_(1);
            mechanics.XP_inc(f_19853_);
            if (Math.random() < 0.14) {
                this.m_19998_(Mod_Items.blood_tree_sapling);
            }
            return InteractionResult.SUCCESS;
        } else if (Mod_Items.scythe.equals(itemInHand.m_41720_()) && mechanics.update_WHITE_LIST(false, false, null).contains(player.m_20148_())) {
            ItemStack itemStack = new ItemStack(Mod_Items.blood_tree_sapling);
            Blood_Tree_Sapling.Tag_2_Item(itemStack, this);
            this.m_19983_(itemStack);
            this.m_142687_(RemovalReason.DISCARDED);
            return InteractionResult.SUCCESS;
        } else {
            return InteractionResult.PASS;
        }
    }//holding an item

    /**
     * Fixed name, whatever the growth stage.
     */
    @Override
    public @NotNull Component m_7755_() {
        return Component.m_130674_("Bloodwood Tree");
    }


    /**
     * The type follows the synced stage, so stages 1 to 6 report different registered types. A
     * stage outside 0–6 falls back to the base type.
     */
    public @NotNull EntityType<?> m_6095_() {
        return switch (data.get_Growth_Stage()) {
            case 0 -> Entity_Init.BLOOD_TREE.get();
            case 1 -> Entity_Init.BLOOD_TREE_1.get();
            case 2 -> Entity_Init.BLOOD_TREE_2.get();
            case 3 -> Entity_Init.BLOOD_TREE_3.get();
            case 4 -> Entity_Init.BLOOD_TREE_4.get();
            case 5 -> Entity_Init.BLOOD_TREE_5.get();
            case 6 -> Entity_Init.BLOOD_TREE_6.get();
            default -> Entity_Init.BLOOD_TREE.get();
        };
    }


    /**
     * Base loot first, then stage-dependent loot from mechanics.
     */
    @Override
    protected void m_7472_(@NotNull DamageSource source, int looting, boolean recentlyHitByPlayer) {
        super.m_7472_(source, looting, recentlyHitByPlayer);
        mechanics.dropLoot(looting, data.get_Growth_Stage());
    }

    /**
     * Records the position before moving. m_6027_ calls super.m_7678_ directly, so it bypasses
     * this override and updates data afterwards itself.
     */
    public void m_7678_(double pX, double pY, double pZ, float pYaw, float pPitch) {
        data.setPosition(new Vec3(pX, pY, pZ));
        super.m_7678_(pX, pY, pZ, pYaw, pPitch);
    }

    public void m_6027_(double x, double y, double z) {
        super.m_7678_(x, y, z, this.m_146908_(), this.m_146909_());
        data.setPosition(new Vec3(x, y, z));
    }

    /**
     * Only a Player as the source entity changes the whitelist, with the second flag set. A null
     * or non-player source skips the update, and the damage always goes to the base handling.
     */
    public boolean m_6469_(DamageSource source, float amount) {
        Entity entity = source.m_7639_();
        if (entity instanceof Player) {
            UUID playerUUID = entity.m_20148_();//get UUID of the player who attacked
            mechanics.update_WHITE_LIST(false, true, playerUUID);//update white list
        }
        return super.m_6469_(source, amount);
    }//when the blood tree is hit

    /**
     * Targets update on ticks 2, 32, 62 and so on, while nearby entities and wood update on ticks
     * 0, 100, 200 and so on. A tick count that is a multiple of 100 always leaves remainder 0, 10
     * or 20 when divided by 30, never 2, so the two jobs never share a tick. reset_pos runs every
     * tick.
     */
    public void m_8119_() {//only when chunk is loaded
        super.m_8119_();
        if (this.f_19797_ % 30 == 2) {
            mechanics.updateTargets(f_19853_);
            mechanics.removeDuplicates(f_19853_);
        }//get targets
        mechanics.reset_pos(f_19853_);
        if (data.food > 0) {
            mechanics.handleFoodRegen();
        }
        if (f_19797_ % 100 == 0) {
            mechanics.updateNearbyEntities(data.getPosition(), f_19853_);
            mechanics.grow_Wood(f_19853_);
        }
    }

    /**
     * Returns the position from m_7494_ when the y of super.m_20183_().m_252807_() is below the
     * entity's y. Otherwise it returns the inherited position.
     */
    public @NotNull BlockPos m_20183_() {
        if (super.m_20183_().m_252807_().f_82480_ < this.m_20182_().f_82480_) {
            return super.m_20183_().m_7494_();
        }
        return super.m_20183_();
    }

    /**
     * Always false.
     */
    public boolean m_6072_() {
        return false;
    }

    /**
     * The map is built on the first call, which the base constructor makes, and kept: attributeMap
     * has no initialiser to reset it. So changes made to attribute instances last.
     */
    public @NotNull AttributeMap m_21204_() {
        //creates the attributes map and attaches to entity
        if (attributeMap == null) {
            AttributeSupplier attributeSupplier = createBloodTreeAttributes();
            attributeMap = new AttributeMap(attributeSupplier);
        }
        return attributeMap;
    }

    /**
     * Empty, so calls to it never change this entity.
     */
    public void m_5997_(double pX, double pY, double pZ) {
    }

    /**
     * Always true.
     */
    public boolean m_5829_() {
        return true;
    }

    /**
     * Immune only to the seven listed damage types; every other source is handled normally.
     */
    public boolean m_6673_(DamageSource source) {
        return (source.m_276093_(DamageTypes.f_268468_) || source.m_276093_(DamageTypes.f_268546_) || source.m_276093_(DamageTypes.f_268434_) || source.m_276093_(DamageTypes.f_268631_) || source.m_276093_(DamageTypes.f_268425_) || source.m_276093_(DamageTypes.f_268534_) || source.m_276093_(DamageTypes.f_268739_));
    }

    //data ---------------------------------------------
    public void m_7378_(@NotNull CompoundTag compound) {//load from nbt
        // Base data first, then the tree's own keys from the same compound.
        super.m_7378_(compound);
        data.readAdditionalSaveData(compound);
    }

    /**
     * Returns true for every entity passed in.
     */
    public boolean m_7337_(@NotNull Entity entity) {
        return true;
    }

    public void m_7380_(@NotNull CompoundTag compound) {
        super.m_7380_(compound);
        data.addAdditionalSaveData(compound);
    }//save custom data to nbt

    //mechanics ---------------------------------------------
    public void apply_pose(Blood_Tree_Model<Blood_Tree> model) {
        // Pose logic lives in mechanics; the entity only forwards the model.
        mechanics.apply_pose(model);
    }

    /**
     * Writes the whitelist, XP and stage without coordinates; Blood_Tree_Data returns the same
     * tag.
     */
    public CompoundTag addNonPositionSaveData(CompoundTag tag) {
        return data.addNonPositionSaveData(tag);
    }

    /**
     * Reverses addNonPositionSaveData and leaves the current position untouched.
     */
    public void restoreNnPositionData(CompoundTag tag) {
        data.restoreNnPositionData(tag);
    }

    //data goes here ---------------------------------------------
    public int get_Growth_Stage() {
        return data.get_Growth_Stage();
    }

}
