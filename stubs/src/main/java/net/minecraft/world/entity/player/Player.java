// Stand-in for Minecraft 1.19.4: a player: name, inventory (hands and armour live there), abilities
// (creative), item cooldowns, open container, chat (printed to standard output as "[chat] <text>"),
// attacking and interacting with entities, and picking up what it touches. Its tick posts Forge's
// PlayerTickEvent (START before, END after).
package net.minecraft.world.entity.player;

import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.trading.MerchantOffers;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.ToolActions;
import net.minecraftforge.event.TickEvent;

public abstract class Player extends LivingEntity {
    private final String name;
    private Inventory inventory = new Inventory(this);
    private final Abilities abilities = new Abilities();
    private final ItemCooldowns cooldowns = new ItemCooldowns();
    /** containerMenu: the open container, null when none is open */
    @Nullable
    public AbstractContainerMenu f_36096_;

    public Player(Level level, BlockPos pos, float yRot, String name) {
        super(EntityType.f_20532_, level);
        this.name = name;
        m_7678_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5, yRot, 0.0F);
    }

    /** The client's view of a player uses the server player's inventory (one process, no sync). */
    protected void shareInventory(Player serverPlayer) {
        this.inventory = serverPlayer.inventory;
    }

    /** createAttributes */
    public static AttributeSupplier.Builder m_36340_() {
        return LivingEntity.m_21183_().m_22268_(Attributes.f_22281_, 1.0).m_22268_(Attributes.f_22279_, 0.1)
                .m_22266_(Attributes.f_22283_).m_22266_(Attributes.f_22286_);
    }

    /** the player's name */
    public String getPlayerName() {
        return name;
    }

    @Override
    public Component m_7755_() {
        return Component.m_237113_(name);
    }

    @Override
    public Component m_5446_() {
        return m_7755_();
    }

    @Override
    public float m_20192_() {
        return m_6144_() ? 1.27F : 1.62F;
    }

    /** getInventory */
    public Inventory m_150109_() {
        return inventory;
    }

    /** getAbilities */
    public Abilities m_150110_() {
        return abilities;
    }

    /** getCooldowns */
    public ItemCooldowns m_36335_() {
        return cooldowns;
    }

    /** isCreative */
    public boolean m_7500_() {
        return abilities.f_35937_;
    }

    /** hasContainerOpen */
    public boolean m_242612_() {
        return f_36096_ != null;
    }

    // ---- chat ----

    /** What the player was told, in order (tests read it). */
    public final java.util.List<String> chatLog = new java.util.ArrayList<>();

    /** sendSystemMessage: printed as "[chat] <text>" */
    public void m_213846_(Component message) {
        chatLog.add(message.getString());
        System.out.println("[chat] " + message.getString());
    }

    /** displayClientMessage(message, actionBar): printed as "[chat] <text>" */
    public void m_5661_(Component message, boolean actionBar) {
        m_213846_(message);
    }

    /** sendMerchantOffers (no trading screen here) */
    public void m_7662_(int containerId, MerchantOffers offers, int level, int xp, boolean showProgress, boolean canRestock) {
    }

    // ---- equipment in the inventory ----

    @Override
    public ItemStack m_6844_(EquipmentSlot slot) {
        return switch (slot) {
            case MAINHAND -> inventory.m_36056_();
            case OFFHAND -> inventory.f_35976_.get(0);
            default -> inventory.f_35975_.get(slot.m_20749_());
        };
    }

    @Override
    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        switch (slot) {
            case MAINHAND -> inventory.f_35974_.set(inventory.f_35977_, stack);
            case OFFHAND -> inventory.f_35976_.set(0, stack);
            default -> inventory.f_35975_.set(slot.m_20749_(), stack);
        }
    }

    /** addItem: into the inventory */
    public boolean m_36356_(ItemStack stack) {
        return inventory.m_36054_(stack);
    }

    // ---- combat and interaction ----

    @Override
    public boolean m_6673_(DamageSource source) {
        return super.m_6673_(source) || abilities.f_35934_ && !source.m_269533_(DamageTypeTags.f_268738_);
    }

    /** attack(target): Forge's onLeftClickEntity of the held item may take over, else a hit by attack damage, then hurtEnemy */
    public void m_5706_(Entity target) {
        ItemStack stack = m_21205_();
        if (!stack.m_41619_() && stack.m_41720_().onLeftClickEntity(stack, this, target)) {
            return;
        }
        if (!target.m_6097_()) {
            return;
        }
        float damage = (float) m_21133_(Attributes.f_22281_);
        if (damage <= 0.0F) {
            return;
        }
        if (target.m_6469_(m_269291_().m_269075_(this), damage)) {
            float knockback = (float) m_21133_(Attributes.f_22282_);
            if (knockback > 0 && target instanceof LivingEntity living) {
                double a = m_146908_() * Math.PI / 180.0;
                living.m_147240_(knockback * 0.5, Math.sin(a), -Math.cos(a));
            }
            if (target instanceof LivingEntity living) {
                m_6703_(living);
                stack.m_41720_().m_7579_(stack, living, this);
                if (stack.m_41619_()) {
                    m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
                }
            }
        }
    }

    /** hurtCurrentlyUsedShield: a blocked hit of 3 or more wears a shield by 1 + the whole damage */
    @Override
    protected void hurtCurrentlyUsedShield(float amount) {
        ItemStack shield = m_21211_();
        if (amount >= 3.0F && shield.m_41720_().canPerformAction(shield, ToolActions.SHIELD_BLOCK)) {
            shield.m_41622_(1 + (int) Math.floor(amount), this, p -> p.m_21253_());
        }
    }

    /** interactOn(entity, hand): the entity's interact, else the held item's interactLivingEntity */
    public InteractionResult m_36157_(Entity entity, InteractionHand hand) {
        InteractionResult result = entity.m_6096_(this, hand);
        if (result != InteractionResult.PASS && result != InteractionResult.FAIL) {
            return result;
        }
        ItemStack stack = m_21120_(hand);
        if (!stack.m_41619_() && entity instanceof LivingEntity living) {
            InteractionResult r = stack.m_41720_().m_6880_(stack, this, living, hand);
            if (r != InteractionResult.PASS && r != InteractionResult.FAIL) {
                if (stack.m_41619_()) {
                    m_21008_(hand, ItemStack.f_41583_);
                }
                return r;
            }
        }
        return InteractionResult.PASS;
    }

    /** die: tells the player how it died ("<name> died" / "<name> was slain by <killer>") */
    @Override
    public void m_6667_(DamageSource source) {
        if (!f_20890_ && !m_213877_()) {
            Entity killer = source.m_7639_();
            m_213846_(Component.m_237113_(killer != null && killer != this
                    ? name + " was slain by " + killer.m_7755_().getString() : name + " died"));
        }
        super.m_6667_(source);
    }

    /** tickDeath: no respawn screen here, so 20 ticks after death the player stands up again where it
     *  is, with full health, no effects and no fire, keeping its inventory */
    @Override
    protected void m_6153_() {
        ++f_20919_;
        if (f_20919_ >= 20) {
            f_20919_ = 0;
            f_20890_ = false;
            m_21219_();
            m_20095_();
            m_20256_(new net.minecraft.world.phys.Vec3(0, 0, 0));
            m_21153_(m_21233_());
        }
    }

    // ---- ticking ----

    @Override
    public void m_8119_() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, this));
        super.m_8119_();
        cooldowns.tick();
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, this));
    }

    @Override
    public void m_8107_() {
        boolean wasNoGravity = m_20068_();
        if (abilities.f_35935_) {
            m_20242_(true);
        }
        super.m_8107_();
        m_20242_(wasNoGravity);
        if (!m_21224_() && !m_5833_()) {
            for (Entity e : m_9236_().m_45976_(Entity.class, m_20191_().m_82400_(1.0))) {
                if (e != this && !e.m_213877_()) {
                    e.m_6123_(this);
                }
            }
        }
    }
}
