/*
 * Builds tooltip lines and display names for items. add appends a labelled number unless it is
 * zero. append_NBT_Data_With_Tooltip reads the stack's "toolParts" compound and writes one line
 * per part, pairing a formatted part name with its material in that material's colour. While any
 * of three Screen checks is true, each of those lines is followed by stats from
 * Print_Tool_Part_Stats. formatItemName turns a path-like string into a capitalised name, adding a
 * chain or plate prefix for armour.
 */
package com.prirarel.blacksmith_forge.visual.text;

import com.prirarel.blacksmith_forge.armor.Chain_Armor;
import com.prirarel.blacksmith_forge.armor.PlateArmor;
import com.prirarel.blacksmith_forge.base.Example_Materials;
import com.prirarel.blacksmith_forge.items.tool_parts.ToolPartShapes;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.TextColor;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;

public final class Helper {

    public static void add(List<Component> tooltip, String s, double d) {
        // Since -0.0 == 0, negative zero is skipped as well, while NaN is not equal to zero and is
        // added. "0.##" keeps at most two decimals and drops trailing zeros, so 1.456 prints 1.46
        // and 2.0 prints 2.
        if (d == 0) return;
        tooltip.add(Component.m_130674_(s + new DecimalFormat("0.##").format(d)));
    }

    public static void append_NBT_Data_With_Tooltip(@NotNull ItemStack stack, Level level, @NotNull List<Component> tooltip, @NotNull TooltipFlag flag) {
        List<String> NBTstrings = new ArrayList<>();
        if (stack.m_41782_()) {
            var NBT = stack.m_41783_();
            assert NBT != null;
            if (NBT.m_128441_("toolParts")) {
                CompoundTag toolParts = NBT.m_128469_("toolParts");
                // Names are sorted in natural string order first, so the lines come out in the
                // same order whatever order the tag holds its keys in.
                for (String name : toolParts.m_128431_().stream().sorted().toList()) {
                    String material = toolParts.m_128461_(name);
                    int color = Example_Materials.byName(material).color().color();
                    String s = PartNameFormatter.format_part_name(name,stack.m_41720_());
                    MutableComponent c = Component.m_130674_(s).m_6881_();
                    c.m_6270_(c.m_7383_().m_131148_(TextColor.m_131268_("red")));
                    // Reads c's style after the red style has been set, then applies the
                    // material's colour to it for the appended material text.
                    c.m_7220_(Component.m_130674_(" " + material).m_6881_().m_6270_(c.m_7383_().m_178520_(color)));
                    tooltip.add(c);
                    if (Screen.m_96639_() || Screen.m_96637_() || Screen.m_96638_()) {
                        // Drops the last two characters, expecting an underscore and one digit at
                        // the end, so "ARMOR_PLATE_0" becomes "ARMOR_PLATE". A name shorter than
                        // two characters throws StringIndexOutOfBoundsException.
                        String trimmed = name.substring(0, name.length() - 2).toUpperCase();
                        System.err.println("STRG " + Example_Materials.byName(material).toString() +
                                " " + name + " " + trimmed + " " + ToolPartShapes.getByName(trimmed));
                        Print_Tool_Part_Stats.tooltip_stats(Example_Materials.byName(material),
                                ToolPartShapes.getByName(trimmed), tooltip);
                    }
                }
            }
        }
        NBTstrings.sort(new AlphanumericComparator());
        for (String s : NBTstrings) {
            Component.m_130674_(s);
        }
    }

    public static String formatItemName(String input, Item item) {
        // Splits on '.', '/', '\\' and '-' and keeps the last piece. Split drops trailing empty
        // strings, so "tools/iron_pick/" still yields "iron_pick".
        String[] parts = input.split("[./\\\\-]");

        String lastPart = parts[parts.length - 1];


        // The prefix goes on before underscores become spaces, so "helmet" on a Chain_Armor item
        // ends as "Chain Helmet".
        if (item instanceof Chain_Armor) {
            lastPart = "chain " + lastPart;
        } else if (item instanceof PlateArmor) {
            lastPart = "plate " + lastPart;
        }

        String formatted = lastPart.replace("_", " ");

        return capitalizeEachWord(formatted);
    }

    public static String formatItemName(Item item) {
        String input = item.toString();
        return formatItemName(input, item);
    }

    /**
     * Title-cases only the first character of each whitespace-separated word and leaves the rest
     * as given, so "iron PICK" becomes "Iron PICK".
     */
    private static String capitalizeEachWord(String input) {
        StringBuilder result = new StringBuilder();
        boolean capitalizeNext = true;

        for (char c : input.toCharArray()) {
            if (Character.isWhitespace(c)) {
                capitalizeNext = true;
            } else if (capitalizeNext) {
                c = Character.toTitleCase(c);
                capitalizeNext = false;
            }
            result.append(c);
        }
        return result.toString();
    }

    /**
     * At the first differing character, a digit sorts after a non-digit; otherwise the two chars
     * are compared by value. If one string is a prefix of the other, the shorter comes first.
     * Digits are not read as numbers, so "a10" sorts before "a9".
     */
    static class AlphanumericComparator implements Comparator<String>, Serializable {
        @Override
        public int compare(String s1, String s2) {
            int len1 = s1.length();
            int len2 = s2.length();
            for (int i = 0; i < len1 && i < len2; i++) {
                char c1 = s1.charAt(i);
                char c2 = s2.charAt(i);
                if (Character.isDigit(c1) && !Character.isDigit(c2)) {
                    return 1;
                } else if (!Character.isDigit(c1) && Character.isDigit(c2)) {
                    return -1;
                } else if (c1 != c2) {
                    return c1 - c2;
                }
            }
            return Integer.compare(len1, len2);
        }
    }
}
