/*
 * Checks that a tool crafted from parts gets its damage, speed, mining speed, durability, harvest
 * tier, name, tooltip and enchantability from the parts' materials, using the crafting helpers of
 * the molds test. Stats are read both from the tool itself and from the player through held, which
 * puts the stack in the main hand and ticks the shared game. tooltip renders the lines against the
 * overworld. Every test shares one running game and one player, so the helpers and the Shift test
 * put back what they change.
 */
package com.prirarel.blacksmith_forge.base;

import static com.prirarel.blacksmith_forge.items.molds.ToolCraftingTest.craft;
import static com.prirarel.blacksmith_forge.items.molds.ToolCraftingTest.ironPickaxe;
import static com.prirarel.blacksmith_forge.items.molds.ToolCraftingTest.part;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.prirarel.blacksmith_forge.GameFixture;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Material;
import org.junit.jupiter.api.Test;

/** A crafted tool's stats, name, tooltip, harvest check and enchanting come from its parts. */
class ToolStatsTest {

    /**
     * Turns each tooltip line into its plain string with the § colour codes kept, so the
     * assertions can match those prefixes literally. TooltipFlag.NORMAL asks for the non-advanced
     * view.
     */
    private static List<String> tooltip(ItemStack stack) {
        List<Component> lines = new ArrayList<>();
        stack.m_41720_().m_7373_(stack, GameFixture.game().overworld, lines, TooltipFlag.NORMAL);
        return lines.stream().map(Component::getString).toList();
    }

    /** The player's attack damage and speed while holding the stack. */
    private static double[] held(ItemStack stack) {
        ServerPlayer player = GameFixture.game().player;
        player.m_21008_(InteractionHand.MAIN_HAND, stack);
        // One tick lets the held stack's modifiers reach the player's attribute values before they
        // are read.
        GameFixture.game().tick(1);
        double[] values = {player.m_21133_(Attributes.f_22281_), player.m_21133_(Attributes.f_22283_)};
        // The hand is reset and ticked again so later tests on the shared player don't start with
        // this tool's modifiers still applied.
        player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        GameFixture.game().tick(1);
        return values;
    }

    @Test
    void aCraftedPickaxesStatsComeFromItsPartsMaterials() {
        ItemStack pickaxe = ironPickaxe();
        Mod_Tool tool = (Mod_Tool) pickaxe.m_41720_();
        // head 3 x iron 1, times the birch handle's speed 1.3; attack speed 1 x 1.3 on the player's 4
        double[] held = held(pickaxe);
        assertEquals(3.9, held[0], 1e-5);
        // The expected speed works out to 2.1: the player's 4 plus the tool's 1.3, less 3.2.
        assertEquals(4 + 1.3 - 3.2, held[1], 1e-5);
        // Mining speed on stone is the head's 6 times the handle's 1.3, which is 7.8, the same
        // handle factor that scales the damage.
        assertEquals(6 * 1.3, tool.m_8102_(pickaxe, Blocks.STONE.m_49966_()), 1e-5);
        assertEquals(250, pickaxe.m_41776_());
        assertEquals(Rarity.RARE, tool.m_41460_(pickaxe));
        assertEquals("Iron Pickaxe", pickaxe.m_41786_().getString());
        List<String> lines = tooltip(pickaxe);
        assertTrue(lines.containsAll(List.of("  §fdurability: §2250§f/§2250", "  §fmining level: §22",
                "  §fattack damage: §23.9", "Pickaxe Head iron", "Handle birch", "Binding iron")), lines.toString());
        // with Shift each part line is followed by that part's stats
        assertFalse(lines.contains("  §fMining Speed: §26"));
        // Shift is static modifier state, so it is cleared in finally; otherwise a failing
        // assertion would leave it on for every later tooltip.
        Screen.setModifierKeys(true, false, false);
        try {
            assertTrue(tooltip(pickaxe).contains("  §fMining Speed: §26"));
        } finally {
            Screen.setModifierKeys(false, false, false);
        }
        assertTrue(tool.isCorrectToolForDrops(pickaxe, Blocks.STONE.m_49966_()));
        // Stone passes and dirt fails, so the check goes by the block's kind and not only by
        // hardness.
        assertFalse(tool.isCorrectToolForDrops(pickaxe, Blocks.f_50493_.m_49966_()), "dirt is not a pickaxe's");
    }

    @Test
    void theHeadsMaterialSetsTheHarvestTier() {
        // A new stone block in BlockTags.f_144282_ and in needs_diamond_tool. The iron head, with
        // mining level 2 per the tooltip, falls short. A diamond head qualifies, so only the
        // head's material decides.
        Block hard = new Block(BlockBehaviour.Properties.m_60939_(Material.STONE));
        BuiltInRegistries.BLOCK.addToTag(BlockTags.f_144282_, hard);
        BuiltInRegistries.BLOCK.addToTag(TagKey.m_203882_(Registries.BLOCK, new ResourceLocation("needs_diamond_tool")), hard);
        BlockState state = hard.m_49966_();
        ItemStack iron = ironPickaxe();
        // The iron pickaxe is crafted again together with a diamond pickaxe head. The result
        // differs from the iron tool only in that head.
        ItemStack diamond = craft(iron, part("pickaxe_head", Example_Materials.DIAMOND));
        assertFalse(((Mod_Tool) iron.m_41720_()).isCorrectToolForDrops(iron, state));
        assertTrue(((Mod_Tool) diamond.m_41720_()).isCorrectToolForDrops(diamond, state));
    }

    @Test
    void longSwordAndMattockScaleTheirStats() {
        Mod_Tool sword = (Mod_Tool) GameFixture.item("tools/sword");
        Mod_Tool longSword = (Mod_Tool) GameFixture.item("tools/long_sword");
        Mod_Tool mattock = (Mod_Tool) GameFixture.item("tools/mattock");
        ItemStack s = sword.m_7968_();
        ItemStack l = longSword.m_7968_();
        ItemStack m = mattock.m_7968_();
        // default parts: obsidian blades (12 durability, 1.2 weight), a dark oak handle (1.3), copper binding
        assertEquals(150 * 12 + 100 * 0.7, sword.get_Tool_Stat(s, Tool_Stat.DURABILITY), 1e-3);
        // The long sword counts its blades twice and then halves the total: (3600 + 70) x 0.5 =
        // 1835.
        assertEquals((2 * 150 * 12 + 100 * 0.7) * 0.5, longSword.get_Tool_Stat(l, Tool_Stat.DURABILITY), 1e-3);
        // 2 x 1.6 / 1.2 x 1.3 x 0.3 comes to 1.04. The blades' weight divides the speed and 0.3 is
        // the long sword's own factor.
        assertEquals(2 * 1.6 / 1.2 * 1.3 * 0.3, longSword.get_Tool_Stat(l, Tool_Stat.ATTACK_SPEED), 1e-5);
        // obsidian axe head 9 x 4/3 and gold pickaxe head 3 x 5/6, handle 1.3, then 40%
        assertEquals((12 + 2.5) * 1.3 * 0.4, mattock.get_Tool_Stat(m, Tool_Stat.ATTACK_DAMAGE), 1e-4);
        // Both heads and the binding count toward durability: 1800 + 105 + 70 = 1975.
        assertEquals(150 * 12 + 150 * 0.7 + 100 * 0.7, mattock.get_Tool_Stat(m, Tool_Stat.DURABILITY), 1e-3);
    }

    @Test
    void aBrokenToolDoesNoDamageMinesSlowlyAndDropsNothing() {
        ItemStack pickaxe = ironPickaxe();
        Mod_Tool tool = (Mod_Tool) pickaxe.m_41720_();
        // 300 points of damage on a tool with 250 durability overshoots on purpose, to show that
        // overflow is capped.
        pickaxe.m_41622_(300, GameFixture.game().player, p -> { });
        assertEquals(1, pickaxe.m_41613_(), "a broken tool stays");
        assertTrue(tool.isBroken(pickaxe));
        // Damage stops at 249, one below the durability, and the count stays 1, so the stack is
        // kept instead of used up.
        assertEquals(249, pickaxe.m_41773_());
        // A broken tool adds no attack damage to the holder.
        assertEquals(0, held(pickaxe)[0], 1e-9);
        assertEquals(0, tool.m_8102_(pickaxe, Blocks.STONE.m_49966_()));
        assertFalse(tool.isCorrectToolForDrops(pickaxe, Blocks.STONE.m_49966_()));
        assertTrue(tooltip(pickaxe).contains("§4Broken"));
    }

    @Test
    void enchantmentsGoByItemKind() {
        // Anonymous subclasses give enchantments that carry only a category, so these checks go by
        // category and by no particular vanilla enchantment.
        Enchantment digger = new Enchantment(EnchantmentCategory.DIGGER) { };
        Enchantment feet = new Enchantment(EnchantmentCategory.ARMOR_FEET) { };
        Enchantment armor = new Enchantment(EnchantmentCategory.ARMOR) { };
        ItemStack pickaxe = ironPickaxe();
        Item p = pickaxe.m_41720_();
        assertTrue(p.canApplyAtEnchantingTable(pickaxe, Enchantments.f_44977_));
        assertTrue(p.canApplyAtEnchantingTable(pickaxe, digger));
        assertTrue(p.canApplyAtEnchantingTable(pickaxe, Enchantments.f_44986_));
        assertFalse(p.canApplyAtEnchantingTable(pickaxe, Enchantments.f_44988_));
        assertFalse(p.canApplyAtEnchantingTable(pickaxe, Enchantments.f_44959_));
        ItemStack sword = GameFixture.stack("tools/sword");
        // The sword belongs to no digging kind, so the DIGGER category is refused.
        assertFalse(sword.m_41720_().canApplyAtEnchantingTable(sword, digger));
        ItemStack shuriken = GameFixture.stack("tools/shuriken");
        assertTrue(shuriken.m_41720_().canApplyAtEnchantingTable(shuriken, Enchantments.f_44959_));
        ItemStack blowGun = GameFixture.stack("tools/blow_gun");
        assertTrue(blowGun.m_41720_().canApplyAtEnchantingTable(blowGun, Enchantments.f_44988_));
        ItemStack boots = GameFixture.stack("tools/plate_boots");
        ItemStack helm = GameFixture.stack("tools/chain_helm");
        ItemStack shield = GameFixture.stack("tools/plate_shield");
        // Boots take the feet category and the helm does not. The helm takes the general armor
        // category and the shield does not.
        assertTrue(boots.m_41720_().canApplyAtEnchantingTable(boots, feet));
        assertFalse(helm.m_41720_().canApplyAtEnchantingTable(helm, feet));
        assertTrue(helm.m_41720_().canApplyAtEnchantingTable(helm, armor));
        assertFalse(shield.m_41720_().canApplyAtEnchantingTable(shield, armor));
        assertFalse(pickaxe.m_41720_().canApplyAtEnchantingTable(pickaxe, armor));
        ItemStack head = part("pickaxe_head", Example_Materials.IRON);
        // A bare part is not a finished tool, so the table refuses an enchantment that the
        // assembled pickaxe accepts.
        assertFalse(head.m_41720_().canApplyAtEnchantingTable(head, Enchantments.f_44986_));
    }

    @Test
    void theEnchantmentValueComesFromTheEnchantableParts() {
        ItemStack pickaxe = ironPickaxe();
        // only the head is enchantable: iron 0.7, times 7.5; the enchanting table asks again for the
        // enchantments it applies, so the value is the same every time
        for (int i = 0; i < 20; i++) {
            // Checked 20 times because the table asks repeatedly. (int)(7.5 x 0.7) = (int)5.25 = 5
            // on every call.
            assertEquals((int) (7.5 * 0.7), pickaxe.m_41720_().getEnchantmentValue(pickaxe));
        }
        ItemStack chest = craft(part("armor_plate", Example_Materials.EMERALD), part("armor_plate", Example_Materials.IRON),
                part("armor_plate", Example_Materials.GOLD), part("binding", Example_Materials.IRON), part("binding", Example_Materials.IRON));
        // The three plates average (5 + 0.7 + 6) / 3 = 3.9. Evaluated as 7.5 x 11.7 / 3 = 29.25 it
        // truncates to 29, and the bindings add nothing.
        assertEquals((int) (7.5 * (5 + 0.7 + 6) / 3), chest.m_41720_().getEnchantmentValue(chest));
        // A gold blade on its own gives 0.
        assertEquals(0, part("blade", Example_Materials.GOLD).m_41720_().getEnchantmentValue(part("blade", Example_Materials.GOLD)));
    }
}
