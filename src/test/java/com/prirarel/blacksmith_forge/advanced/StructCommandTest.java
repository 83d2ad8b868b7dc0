/*
 * Tests the /struct command through the game fixture. A template id is placed either at the
 * coordinates given or at the player's block, and the command replies in chat. The tests also
 * check the names offered while typing and the reply when no template matches. Each test reads
 * placed blocks back with block() and reads the reply with lastChat().
 */
package com.prirarel.blacksmith_forge.advanced;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.suggestion.Suggestion;
import com.prirarel.blacksmith_forge.GameFixture;
import com.prirarel.blacksmith_forge.generated.generated.init.GeneratedModBlocks;
import java.util.List;
import net.minecraft.client.main.Main;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

/** /struct places the structure template found by the end of its id, or says it failed. */
class StructCommandTest {

    private static Block block(int x, int y, int z) {
        return GameFixture.state(new BlockPos(x, y, z)).m_60734_();
    }

    private static String lastChat(Main game) {
        List<String> chat = game.player.chatLog;
        // This throws when the chat log is empty, so it is only called after a command has
        // replied.
        return chat.get(chat.size() - 1);
    }

    @Test
    void structPlacesTheNamedTemplate() {
        Main game = GameFixture.game();
        // With x at -14020.5 the player's block is x -14021, z 0, which is where the name-only
        // command below puts its template.
        game.player.m_6034_(-14020.5, 64, 0.5);
        Block planks = GeneratedModBlocks.BLOOD_WOOD_PLANKS.get();

        // The command returns 1 when the template is placed; the unknown-name test expects 0.
        assertEquals(1, game.command("/struct n_hut_1 -14000 64 10"));
        assertEquals("Structure spawned: n_hut_1", lastChat(game));
        assertSame(planks, block(-14000, 64, 10));
        assertSame(planks, block(-13998, 67, 11));
        // Inside the hut the template leaves a different block one above its floor, so the floor
        // and roof checks do not pass just because the whole area is filled.
        assertSame(Blocks.f_50016_, block(-13998, 65, 11));
        assertSame(Blocks.f_50678_, block(-13998, 64, 12));

        // the second registration of "struct": the name alone places at the player's block
        assertEquals(1, game.command("/struct blizzard_obelisk_1"));
        assertEquals("Structure spawned: blizzard_obelisk_1", lastChat(game));
        assertSame(Blocks.STONE, block(-14021, 64, 0));
        assertSame(Blocks.STONE, block(-14020, 69, 1));
    }

    @Test
    void namesAreSuggestedForTheTextTypedNow() {
        Main game = GameFixture.game();
        // In "struct " the name starts after 7 characters, so every suggestion here has start 7.
        CommandDispatcher<CommandSourceStack> dispatcher = game.commands.m_82094_();
        // the mod's own templates by their path alone: the name argument takes no ':'
        assertTrue(dispatcher.getCompletionSuggestions(dispatcher.parse("struct ", game.source())).join().getList()
                .containsAll(List.of(new Suggestion(7, "corner_01"), new Suggestion(7, "n_hut_1"))));
        // the chat line keeps its "/", so the name starts one further on; the name typed is not offered
        StringReader line = new StringReader("/struct corner_01");
        // Skipping the "/" leaves the reader at index 1, so the name starts at 8 in the full line
        // and the suggestions report 8.
        line.skip();
        List<Suggestion> again = dispatcher.getCompletionSuggestions(dispatcher.parse(line, game.source()))
                .join().getList();
        assertTrue(again.contains(new Suggestion(8, "corner_02")));
        assertFalse(again.contains(new Suggestion(8, "corner_01")));
    }

    @Test
    void unknownStructureIsReported() {
        Main game = GameFixture.game();
        game.player.m_6034_(-14040.5, 64, 0.5);
        assertEquals(0, game.command("/struct no_such_piece"));
        assertEquals("Failed to spawn structure: no_such_piece", lastChat(game));
        // The failed command leaves the player's block unchanged.
        assertSame(Blocks.f_50016_, block(-14041, 64, 0));
    }
}
