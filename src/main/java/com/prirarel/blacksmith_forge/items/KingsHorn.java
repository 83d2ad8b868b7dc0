/*
 * A pet-command horn that keeps its current command and an optional list of pet UUIDs in the
 * stack's tag. On the server, use while m_6047_ holds moves the command on by one in the cycle
 * SIT, FOLLOW, CALL, ATTACK and reports the new command to the player. Use without it gathers
 * TamableAnimals in a 32-block box, narrows them to the list when uses_Whitelist is set, and
 * commands those that are tamed and owned by the player. When the list is in use, clicking one of
 * your own tamed pets adds it to the list or removes it. The tooltip reads the same two tag
 * entries.
 */
package com.prirarel.blacksmith_forge.items;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;

public class KingsHorn extends Item {
    /**
     * When false, commands reach all owned tamed pets in range, entity clicks pass, and the
     * tooltip leaves out the whitelist lines.
     */
    private final boolean uses_Whitelist;
    public KingsHorn(boolean uses_Whitelist) {
        super(new Item.Properties());
        this.uses_Whitelist = uses_Whitelist;
    }

    /**
     * The cycle is written out in the switch rather than taken from the enum order, so reordering
     * Action does not change it; for example, a stored CALL becomes ATTACK.
     */
    private void rotateAction(ItemStack itemStack) {
        final Action action = getAction(itemStack);

        final Action nextAction = switch (action) {
            case SIT -> Action.FOLLOW;
            case FOLLOW -> Action.CALL;
            case CALL -> Action.ATTACK;
            case ATTACK -> Action.SIT;
        };

        itemStack.m_41784_().m_128359_("action", nextAction.name());
    }

    /**
     * Any stored text that is not exactly one of the four constant names (case-sensitive) makes
     * valueOf throw, and the horn then reads as SIT, so the first rotation on a new horn gives
     * FOLLOW.
     */
    private Action getAction(ItemStack itemStack) {
        final String action = itemStack.m_41784_().m_128461_("action");
        try {
            Action a = Action.valueOf(action);
            assert a != null;
            return a;
        } catch (IllegalArgumentException exception) {
            return Action.SIT;
        }
    }

    @NotNull
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(@NotNull Level level, @NotNull Player player, @NotNull InteractionHand hand) {
        final ItemStack itemStack = player.m_21120_(hand);
        // The client returns at once, so the action change and the pet commands happen only on the
        // server.
        if (level.m_5776_()) return InteractionResultHolder.m_19090_(itemStack);

        if (player.m_6047_()) {
            System.out.println("Kings Horn Crouching");
            rotateAction(player.m_21120_(hand));
            // Reads the action back after rotating, so the message shows the new command, for
            // example "Kings Horn: follow".
            player.m_213846_(Component.m_130674_("Kings Horn: " + getAction(itemStack).name().toLowerCase()));
        } else { // perform action
            System.out.println("Kings Horn NOT Crouching");
            Action action = getAction(itemStack);
            tamedAction(level, player, action, itemStack);
        }

        return InteractionResultHolder.m_19090_(itemStack);
    }

    private void tamedAction(Level level, Player player, Action action, ItemStack horn) {
        final List<TamableAnimal> nearbyEntities = getTamableAnimals(player.m_20182_(), level, player, horn);

        for (TamableAnimal animal : nearbyEntities) {
            final boolean tamed = animal.m_21824_();
            final boolean sitting = animal.m_21827_();
            final boolean owned = player.m_20148_().equals(animal.m_21805_());
            System.err.println("animal: " + animal.m_7755_().getString()+ " tamed: " + tamed + " sitting: " + sitting + " owned: " + owned);
            // Animals that are untamed or belong to someone else are logged but left alone.
            if (tamed && owned) commandAnimal(animal, action);
        }
    }

    /**
     * Every action except SIT first clears the m_21839_ flag. CALL then passes the owner, and
     * ATTACK the animal's current m_5448_ target, with 1.0 to m_21573_().m_5624_. A null owner or
     * target skips that step.
     */
    private void commandAnimal(TamableAnimal animal, Action action) {
        switch (action) {
            case SIT -> animal.m_21839_(true);
            case FOLLOW -> animal.m_21839_(false);
            case CALL -> {
                animal.m_21839_(false);
                LivingEntity owner = animal.m_269323_();
                if (owner != null) animal.m_21573_().m_5624_(owner, 1.0);
            }
            case ATTACK -> {
                animal.m_21839_(false);
                LivingEntity target = animal.m_5448_();
                if (target != null) animal.m_21573_().m_5624_(target, 1.0);
            }
        }
    }

    /**
     * The box reaches 32 blocks on each side of pos on every axis; a player at (100, 64, 0)
     * searches x 68..132, y 32..96 and z -32..32. The whitelist is decoded even when
     * uses_Whitelist is off, but then it is not applied.
     */
    List<TamableAnimal> getTamableAnimals(Vec3 pos, Level level, Player player, ItemStack horn) {
        double dist = 32;
        AABB aabb = new AABB(pos.f_82479_ - dist, pos.f_82480_ - dist, pos.f_82481_ - dist,
                pos.f_82479_ + dist, pos.f_82480_ + dist, pos.f_82481_ + dist);
        List<TamableAnimal> nearbyAnimals = level.m_45971_(TamableAnimal.class, TargetingConditions.m_148352_(), player, aabb);
        Set<UUID> whitelist = getCurrentWhitelist(horn);

        if (uses_Whitelist) nearbyAnimals = nearbyAnimals.stream().parallel().filter(animal -> whitelist.contains(animal.m_20148_())).toList();
        return nearbyAnimals;
    }

    /**
     * Returns a new set on each call, so callers may change it freely; a UUID pair stored twice
     * collapses into one entry.
     */
    private Set<UUID> getCurrentWhitelist(ItemStack horn) {
        final long[] white = horn.m_41784_().m_128467_("whitelist");
        final Set<UUID> uuids = new HashSet<>();
        // UUIDs are stored as consecutive most/least significant bit pairs
        for (int i = 0; i < white.length; i+=2) {
            UUID cur_uuid = new UUID(white[i], white[i+1]);
            uuids.add(cur_uuid);
        }
        return uuids;
    }

    @NotNull
    @Override
    public InteractionResult m_6880_(@NotNull ItemStack stack, @NotNull Player player, @NotNull LivingEntity entity, @NotNull InteractionHand hand) {
        System.err.println("interactLivingEntity");
        // The checks run in a fixed order (whitelist in use, tamable, owned, tamed), and the first
        // one that fails returns PASS before anything is changed.
        if(!uses_Whitelist) return InteractionResult.PASS;

        boolean isTamable = entity instanceof TamableAnimal;
        if (!isTamable) {System.err.println("Not Tamable"); return InteractionResult.PASS;}
        boolean isOwner = player.m_20148_().equals(((TamableAnimal)entity).m_21805_());
        if (!isOwner) {System.err.println("Not Owner"); return InteractionResult.PASS;}
        boolean isTamed = ((TamableAnimal)entity).m_21824_();
        if (!isTamed) {System.err.println("Not Tamed"); return InteractionResult.PASS;}
        // The client only reports the click; the server toggles the whitelist and tells the player.
        if (player.f_19853_.f_46443_) return InteractionResult.SUCCESS;

        // Checks tamed and owner again on the horn actually held in the hand, because the stack
        // argument is not the one written to.
        if(entity instanceof TamableAnimal animal) {
            ItemStack horn = player.m_21120_(hand);
            if(!animal.m_21824_() || !player.m_20148_().equals(animal.m_21805_()) || horn == null) return InteractionResult.PASS;
            final Set<UUID> uuids = getCurrentWhitelist(horn);
            if(uuids.contains(entity.m_20148_())) {
                uuids.remove(entity.m_20148_());
                player.m_213846_(Component.m_130674_("Removed " + entity.m_7755_().getString() + " from whitelist"));
            } else {
                uuids.add(entity.m_20148_());
                player.m_213846_(Component.m_130674_("Added " + entity.m_7755_().getString() + " to whitelist"));
            }

            // Rebuilds the array as most/least pairs in set iteration order; two pets give four
            // longs, and removing the last pet stores an empty array.
            long[] new_white = new long[uuids.size() * 2];
            int i = 0;
            for (UUID uuid : uuids) {
                new_white[i] = uuid.getMostSignificantBits();
                new_white[i+1] = uuid.getLeastSignificantBits();
                i += 2;
            }
            horn.m_41784_().m_128388_("whitelist", new_white);
        }

        return InteractionResult.SUCCESS;
    }

    @Override
    public void m_7373_(@NotNull ItemStack stack, @Nullable Level world, @NotNull List<Component> tooltip, @NotNull TooltipFlag flagIn) {
        // The pet count is the number of distinct decoded UUIDs, not half the array length.
        final Set<UUID> whitelist = getCurrentWhitelist(stack);
        tooltip.add(Component.m_130674_("use to issue commands to your pets"));
        tooltip.add(Component.m_130674_("current command: " + getAction(stack).name().toLowerCase()));
        tooltip.add(Component.m_130674_("shift click to switch commands"));
        if (uses_Whitelist) tooltip.add(Component.m_130674_("right click pets to command them to listen to this horn"));
        if (uses_Whitelist) tooltip.add(Component.m_130674_("aligned pets: " + whitelist.size()));
    }

    /**
     * Constant names are stored verbatim in the "action" tag, so renaming one makes horns that
     * hold the old name fall back to SIT.
     */
    enum Action {
        SIT, FOLLOW, CALL, ATTACK
    }
}
