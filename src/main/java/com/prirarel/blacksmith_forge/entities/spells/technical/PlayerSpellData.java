package com.prirarel.blacksmith_forge.entities.spells.technical;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

/**
 * Stores which spells a player has equipped in their spellbook slots
 */
public class PlayerSpellData {
    /**
     * All slots live in one compound under this key, with entries named "spell" plus the slot
     * number.
     */
    private static final String SPELLS_TAG = "blacksmith_forge_spells";

    /**
     * Set a spell in a specific slot for a player
     */
    public static void setPlayerSpell(Player player, String spellName, int slot) {
        CompoundTag persistentData = player.getPersistentData();
        CompoundTag modData = persistentData.m_128469_(SPELLS_TAG);
        modData.m_128359_("spell" + slot, spellName.toLowerCase());
        // Writes modData back under SPELLS_TAG so the change is kept even when m_128469_ returned
        // a compound not yet held by persistentData.
        persistentData.m_128365_(SPELLS_TAG, modData);
    }

    /**
     * Get a spell from a player's specific slot
     */
    public static String getPlayerSpell(Player player, int slot) {
        CompoundTag persistentData = player.getPersistentData();
        CompoundTag modData = persistentData.m_128469_(SPELLS_TAG);

        String spellKey = "spell" + slot;
        // Callers treat an empty result as an unset slot.
        return modData.m_128461_(spellKey);
    }

    /**
     * Clear a spell from a player's slot
     */
    public static void clearPlayerSpell(Player player, int slot) {
        CompoundTag persistentData = player.getPersistentData();
        CompoundTag modData = persistentData.m_128469_(SPELLS_TAG);

        modData.m_128473_("spell" + slot);
        persistentData.m_128365_(SPELLS_TAG, modData);
    }

    /**
     * Show the spells in slots 1-5 to the player in chat
     */
    public static void listPlayerSpells(Player player) {
        player.m_213846_(Component.m_237113_("§6=== Your Spells ==="));

        for (int i = 1; i <= 5; i++) {
            String spell = getPlayerSpell(player, i);
            String display = spell.isEmpty() ? "§8[Empty]" : "§a" + spell;
            player.m_213846_(Component.m_237113_("§7Slot " + i + ": " + display));
        }
    }

    /**
     * Get all equipped spell names of slots 1-5 as an array
     */
    public static String[] getAllPlayerSpells(Player player) {
        // Index 0 holds slot 1, up to index 4 for slot 5.
        String[] spells = new String[5];
        for (int i = 0; i < 5; i++) {
            spells[i] = getPlayerSpell(player, i + 1);
        }
        return spells;
    }
}
