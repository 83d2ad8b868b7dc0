/*
 * Registers a /spell command tree that lets a player store, list or clear spell names in slots 1
 * to 5 through PlayerSpellData. All three branches act only when the command source is a player,
 * and all of them report success with 1.
 */
package com.prirarel.blacksmith_forge.entities.spells.technical;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class SpellCommand {

    /**
     * Register the /spell commands with the given command dispatcher
     */
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // Three sibling branches sit under the "spell" literal: a spell name followed by a slot,
        // the literal "list", and the literal "clear" followed by a slot.
        dispatcher.register(
                Commands.m_82127_("spell")
                        // /spell <spellname> <slot>
                        .then(Commands.m_82129_("spellname", StringArgumentType.string())
                                .then(Commands.m_82129_("slot", IntegerArgumentType.integer(1, 5))
                                        .executes(context -> {
                                            // StringArgumentType.string() accepts a single word or
                                            // a quoted phrase, so names containing spaces must be
                                            // quoted.
                                            String spellName = StringArgumentType.getString(context, "spellname");
                                            // Brigadier rejects values outside 1 to 5 before this
                                            // runs, so only slots that listPlayerSpells displays
                                            // can be written.
                                            int slot = IntegerArgumentType.getInteger(context, "slot");
                                            // Null when the command comes from a source that is
                                            // not a player, such as the server console.
                                            ServerPlayer player = context.getSource().m_230896_();
                                            if (player != null) {
                                                // setPlayerSpell stores the lowercased name, but the
                                                // confirmation below echoes the name as typed;
                                                // "Fire" is stored as "fire".
                                                PlayerSpellData.setPlayerSpell(player, spellName, slot);
                                                player.m_213846_(Component.m_237113_(
                                                        "§aSpell slot " + slot + " set to: §6" + spellName));
                                            }
                                            // Returns 1 even when no player was found and nothing
                                            // was stored.
                                            return 1;
                                        })
                                )
                        )
                        // /spell list
                        .then(Commands.m_82127_("list")
                                .executes(context -> {
                                    ServerPlayer player = context.getSource().m_230896_();
                                    if (player != null) {
                                        PlayerSpellData.listPlayerSpells(player);
                                    }
                                    return 1;
                                })
                        )
                        // /spell clear <slot>
                        .then(Commands.m_82127_("clear")
                                .then(Commands.m_82129_("slot", IntegerArgumentType.integer(1, 5))
                                        .executes(context -> {
                                            // Clearing a slot that holds nothing still sends the
                                            // confirmation message.
                                            int slot = IntegerArgumentType.getInteger(context, "slot");
                                            ServerPlayer player = context.getSource().m_230896_();
                                            if (player != null) {
                                                PlayerSpellData.clearPlayerSpell(player, slot);
                                                player.m_213846_(Component.m_237113_(
                                                        "§cCleared spell slot " + slot));
                                            }
                                            return 1;
                                        })
                                )
                        )
        );
    }
}
