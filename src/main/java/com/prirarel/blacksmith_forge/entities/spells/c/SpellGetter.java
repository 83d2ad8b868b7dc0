/*
 * Turns a spell name into a fresh Spell; any unmatched name falls back to fireball.
 */
package com.prirarel.blacksmith_forge.entities.spells.c;

import com.prirarel.blacksmith_forge.entities.spells.a.Spell;

public class SpellGetter {
    public Spell getSpell(String spellname) {
        Spell spell;
        try {
            // A null name throws inside the switch, so the catch prints the trace and returns
            // null.
            spell = switch (spellname) {
                case "dehyd" -> new dehyd();
                case "rehyd" -> new rehyd();
                default -> new fireball();
            };
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return spell;
    }
}
