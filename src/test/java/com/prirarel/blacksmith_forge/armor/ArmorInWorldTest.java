/*
 * Tests mod armor in the live fixture world. A chestplate made of two plates sends a crafting
 * message when crafted. Worn in the chest slot, it sets the ARMOR attribute to its ARMOR stat and
 * changes speed by the percent its tooltip shows, and once fully worn out it gives neither effect.
 * Worn in another slot, it gives no armor. A plate shield used from the off hand stops hits from
 * the front only after it has been held up for some ticks, and it wears by 6 for each blocked hit
 * of 5.
 */
package com.prirarel.blacksmith_forge.armor;

import static com.prirarel.blacksmith_forge.a_tools.ToolWorld.level;
import static com.prirarel.blacksmith_forge.a_tools.ToolWorld.playerAt;
import static com.prirarel.blacksmith_forge.a_tools.ToolWorld.tool;
import static com.prirarel.blacksmith_forge.a_tools.ToolWorld.wear;
import static com.prirarel.blacksmith_forge.a_tools.ToolWorld.zombie;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.prirarel.blacksmith_forge.GameFixture;
import com.prirarel.blacksmith_forge.base.Example_Materials;
import com.prirarel.blacksmith_forge.base.Tool_Stat;
import com.prirarel.blacksmith_forge.items.tool_parts.ToolPartShapes;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import org.junit.jupiter.api.Test;

/** Armor worn and the shield held up. */
class ArmorInWorldTest {

    @Test
    void wornPlateGivesArmorAndSpeedFromItsParts() {
        ServerPlayer p = playerAt(1750, 0, 0, 0);
        ItemStack chest = tool("plate_chest", ToolPartShapes.ARMOR_PLATE, Example_Materials.IRON, 0,
                ToolPartShapes.ARMOR_PLATE, Example_Materials.OBSIDIAN, 1);
        Mod_Armor armor = (Mod_Armor) chest.m_41720_();
        // Crafting the stack for the player sends the chat line checked below.
        chest.m_41678_(level(), p, 1);
        assertTrue(p.chatLog.contains("You crafted a Iron Chestplate"), p.chatLog.toString());

        // Base speed is read before anything is worn, so the ratio below measures only the
        // chestplate.
        double baseSpeed = p.m_21133_(Attributes.f_22279_);
        p.m_8061_(EquipmentSlot.CHEST, chest);
        // One game tick lets the equipment change reach the player's attributes before they are
        // read.
        GameFixture.game().tick(1);
        assertEquals(armor.get_Tool_Stat(chest, Tool_Stat.ARMOR), p.m_21133_(Attributes.f_22284_), 1e-6);
        List<Component> tooltip = new ArrayList<>();
        armor.m_7373_(chest, level(), tooltip, TooltipFlag.NORMAL);
        // The speed change is turned into a whole percent. For example, a speed ratio of 0.95
        // gives round(-0.05 * 100) = -5, which the tooltip must show as "-5 %" after one colour
        // code.
        long percent = Math.round((p.m_21133_(Attributes.f_22279_) / baseSpeed - 1) * 100);
        assertTrue(tooltip.stream().anyMatch(c -> c.getString().matches("§fspeed: §.\\Q" + percent + " %\\E")), tooltip + " " + percent);

        // Damage equal to the full durability wears the chestplate out completely.
        armor.damage_Mod_Item(chest, armor.get_Max_Durability(chest));
        GameFixture.game().tick(1);
        assertEquals(0, p.m_21133_(Attributes.f_22284_), 1e-6, "broken armor gives nothing");
        assertEquals(baseSpeed, p.m_21133_(Attributes.f_22279_), 1e-9);

        p.m_8061_(EquipmentSlot.CHEST, ItemStack.f_41583_);
        // A chestplate in the head slot must add nothing.
        p.m_8061_(EquipmentSlot.HEAD, tool("plate_chest"));
        GameFixture.game().tick(1);
        assertEquals(0, p.m_21133_(Attributes.f_22284_), 1e-6, "only in its own slot");
    }

    @Test
    void raisedShieldBlocksHitsFromTheFront() {
        ServerPlayer p = playerAt(1850, 0, 0, 0);
        ItemStack shield = tool("plate_shield");
        p.m_21008_(InteractionHand.OFF_HAND, shield);
        assertEquals(UseAnim.BLOCK, shield.m_41720_().m_6164_(shield));
        // Starting to use the shield returns CONSUME.
        assertEquals(InteractionResult.CONSUME, p.gameMode.useItem(level(), shield, InteractionHand.OFF_HAND));
        // The two zombies stand on opposite sides of the player along z, one used as the source of
        // a frontal hit and the other as the source of a hit from behind.
        Zombie front = zombie(1850.5, 2.5);
        Zombie back = zombie(1850.5, -1.5);
        GameFixture.game().tick(2);
        // Two ticks in, the shield is not yet up and the hit still lands.
        assertTrue(p.m_6469_(level().m_269111_().m_269333_(front), 5), "not yet raised");
        GameFixture.game().tick(20);
        float health = p.m_21223_();
        // Once the shield is up, a frontal hit returns false and leaves health unchanged.
        assertFalse(p.m_6469_(level().m_269111_().m_269333_(front), 5));
        assertEquals(health, p.m_21223_());
        assertEquals(6, wear(shield), "a blocked hit of 5 wears the shield by 6");
        assertTrue(p.m_6469_(level().m_269111_().m_269333_(back), 5));
        assertTrue(p.m_21223_() < health, "a hit from behind gets through");
        // Both zombies are removed so they do not stay in the shared world for later tests.
        front.m_146870_();
        back.m_146870_();
    }
}
