/*
 * Casts the spell stored in the player's first spell slot by resolving its name through
 * SpellGetter and adding a new SpellEntity to the level.
 */
package com.prirarel.blacksmith_forge.entities.spells.technical;

import com.prirarel.blacksmith_forge.entities.spells.a.Spell;
import com.prirarel.blacksmith_forge.entities.spells.c.SpellGetter;
import com.prirarel.blacksmith_forge.entities.spells.d.SpellEntity;
import com.prirarel.blacksmith_forge.patchculi.VersionUtil;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;

public class SpellCasting {

    public static void castSpell(Player player, ItemStack stack, @NotNull Level level) {
        VersionUtil.err("cast spell "
                + level + " " + player);
        // Only slot 1 is read; an empty string means no spell is stored there.
        String spellName = PlayerSpellData.getPlayerSpell(player, 1);
        if (spellName.isEmpty()) {
            player.m_213846_(Component.m_237113_("§cNo spell in slot 1"));
            return;
        }

        player.m_213846_(Component.m_237113_("§ccasting spell: " + spellName));

        // Any exception from resolving the name or spawning is printed and swallowed, after the
        // player has already been told the spell is being cast.
        try {
            Spell spell = new SpellGetter().getSpell(spellName);

            level.m_7967_(new SpellEntity(level, stack, player, spell));
        } catch (Exception e) {
            e.printStackTrace();
        }
        assert level != null;


    }
}
