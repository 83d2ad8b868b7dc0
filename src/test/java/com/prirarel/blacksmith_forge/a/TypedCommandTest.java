/*
 * Sends typed lines through Main.command and checks the returned count and the player's chat log.
 */
package com.prirarel.blacksmith_forge.a;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.prirarel.blacksmith_forge.GameFixture;
import com.prirarel.blacksmith_forge.visual.ModItemColor;
import net.minecraft.client.main.Main;
import org.junit.jupiter.api.Test;

/** A typed line reaches the mod's command as the player, and the player is told the result. */
class TypedCommandTest {

    @Test
    void typedCommandsRunAsThePlayer() {
        Main game = GameFixture.game();
        // /rainbow with a hex argument returns 1 and sets the RAINBOW color to that value,
        // 0x00FF00 here.
        assertEquals(1, game.command("/rainbow 00ff00"));
        assertEquals(0x00FF00, ModItemColor.RAINBOW.color());
        game.command("/spell list");
        assertTrue(game.player.chatLog.contains("§6=== Your Spells ==="));
        // An unknown command returns 0 and its error is the last chat line; the full log is the
        // failure message.
        assertEquals(0, game.command("/no_such_command"));
        assertTrue(game.player.chatLog.get(game.player.chatLog.size() - 1).contains("Unknown"), game.player.chatLog.toString());
    }
}
