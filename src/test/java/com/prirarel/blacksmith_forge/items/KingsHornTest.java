/*
 * Drives the two horn items against tamed pets made in the test. `ready` from WardedJarTest gives
 * a player at a chosen x holding the horn. `pet` spawns a tamed animal with a given owner, and
 * `use` fires the held item with sneaking on or off. A sneaking use moves the horn to its next
 * command and posts the command to the player's chat, where `lastChat` reads it. The traced cycle
 * runs sit, follow, call, attack and back to sit, and a plain use applies the current command.
 * Every test removes its pets in a finally block so they do not stay in the world.
 */
package com.prirarel.blacksmith_forge.items;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.prirarel.blacksmith_forge.GameFixture;
import com.prirarel.blacksmith_forge.a_tools.ToolWorld;
import com.prirarel.blacksmith_forge.items.jar.WardedJarTest;
import java.util.List;
import java.util.UUID;
import net.minecraft.client.main.Main;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.level.Level;
import org.junit.jupiter.api.Test;

/** The horns command the player's tamed pets nearby; the commander horn only its whitelisted ones. */
class KingsHornTest {
    private static final Main GAME = GameFixture.game();

    /** A plain tamable pet. */
    static final class Pet extends TamableAnimal {
        @SuppressWarnings("unchecked")
        Pet(EntityType<?> type, Level level) {
            super((EntityType<? extends TamableAnimal>) type, level);
        }
    }

    /**
     * The type for the test pets, built from the Pet constructor in the creature category.
     */
    private static final EntityType<Pet> PET = EntityType.Builder.<Pet>m_20704_(Pet::new, MobCategory.CREATURE).m_20712_("pet");

    /**
     * Sets the position, marks the pet tamed and gives it the owner before adding it, so the horn
     * sees an owned pet from the first tick.
     */
    private static Pet pet(double x, double z, UUID owner) {
        Pet pet = new Pet(PET, GAME.overworld);
        pet.m_6021_(x, 64, z);
        pet.m_7105_(true);
        pet.m_21816_(owner);
        GAME.overworld.m_7967_(pet);
        return pet;
    }

    /**
     * Sneaking is reset afterwards, so a later interaction or use happens standing unless asked
     * otherwise.
     */
    private static void use(ServerPlayer p, boolean sneaking) {
        p.m_20260_(sneaking);
        p.gameMode.useItem(p.m_9236_(), p.m_21205_(), InteractionHand.MAIN_HAND);
        p.m_20260_(false);
    }

    /**
     * The last chat line, which is the horn's latest message. It throws if the log is empty.
     */
    private static String lastChat(ServerPlayer p) {
        return p.chatLog.get(p.chatLog.size() - 1);
    }

    @Test
    void hornCyclesItsCommandAndCommandsTheOwnersPetsNearby() {
        // The player sits near x = 3500. `near` is 5 blocks away and `far` 40, and `stranger` is
        // close but has a random owner. The first plain use, in sit mode, therefore sits only
        // `near`.
        ServerPlayer p = WardedJarTest.ready(3500, GameFixture.stack("kings_horn"));
        Pet near = pet(3505, 0, p.m_20148_());
        Pet far = pet(3540, 0, p.m_20148_());
        Pet stranger = pet(3503, 3, UUID.randomUUID());
        try {
            use(p, false);
            assertTrue(near.m_21827_());
            assertFalse(far.m_21827_());
            assertFalse(stranger.m_21827_());

            use(p, true);
            assertEquals("Kings Horn: follow", lastChat(p));
            use(p, false);
            assertFalse(near.m_21827_());

            // In call mode a sitting pet is made to stand and gets a path to its owner. The far
            // pet, out of reach, gets no path.
            use(p, true);
            assertEquals("Kings Horn: call", lastChat(p));
            near.m_21839_(true);
            use(p, false);
            assertFalse(near.m_21827_());
            assertTrue(near.m_21573_().m_26572_(), "the pet heads for its owner");
            assertFalse(far.m_21573_().m_26572_());
            use(p, true);
            assertEquals("Kings Horn: attack", lastChat(p));
            // For attack, the pet is moved beside the owner and given the stranger as its target.
            // Three ticks later it must have a path, because attack sends the pet after its own
            // target.
            near.m_6021_(3501, 64, 0);
            stranger.m_6021_(3510, 64, 0);
            near.m_6710_(stranger);
            use(p, false);
            GAME.tick(3);
            assertTrue(near.m_21573_().m_26572_(), "a pet at its owner's side goes for its target");
            use(p, true);
            assertEquals("Kings Horn: sit", lastChat(p));
        } finally {
            List.of(near, far, stranger).forEach(Entity::m_146870_);
        }
    }

    @Test
    void commanderHornCommandsOnlyTheWhitelistedPets() {
        // Every pet here lies 2 to 6 blocks from the player and so within reach. The commander
        // horn acts only on the pets it has whitelisted.
        ServerPlayer p = WardedJarTest.ready(3520, GameFixture.stack("commander_horn"));
        Pet listed = pet(3522, 0, p.m_20148_());
        Pet other = pet(3524, 0, p.m_20148_());
        Pet stranger = pet(3526, 0, UUID.randomUUID());
        listed.m_6593_(Component.m_237113_("Rex"));
        try {
            // Using the commander horn on one's own pet toggles it on the whitelist and names it
            // in chat. Another owner's pet is refused with PASS.
            assertEquals(InteractionResult.SUCCESS, p.m_36157_(listed, InteractionHand.MAIN_HAND));
            assertEquals("Added Rex to whitelist", lastChat(p));
            assertEquals(InteractionResult.PASS, p.m_36157_(stranger, InteractionHand.MAIN_HAND));
            use(p, false);
            assertTrue(listed.m_21827_());
            assertFalse(other.m_21827_());

            // A second interaction takes Rex off the whitelist again. The pet is then stood up by
            // hand, so staying up after the use shows it was no longer commanded.
            p.m_36157_(listed, InteractionHand.MAIN_HAND);
            assertEquals("Removed Rex from whitelist", lastChat(p));
            listed.m_21839_(false);
            use(p, false);
            assertFalse(listed.m_21827_());

            // The plain horn has no whitelist, so interacting with an owned pet passes.
            ToolWorld.hold(p, GameFixture.stack("kings_horn"));
            assertEquals(InteractionResult.PASS, p.m_36157_(other, InteractionHand.MAIN_HAND));
        } finally {
            List.of(listed, other, stranger).forEach(Entity::m_146870_);
        }
    }
}
