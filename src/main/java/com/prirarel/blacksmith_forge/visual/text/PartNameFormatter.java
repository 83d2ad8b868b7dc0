/*
 * Turns a tool-part key into a readable name for a given item. An exact match in the per-item
 * SPECIAL_NAMES table wins. Otherwise the key is rewritten word by word, and any trailing number
 * is shifted up by one so counting starts at 1.
 */
package com.prirarel.blacksmith_forge.visual.text;

import com.prirarel.blacksmith_forge.items.Mod_Items;

import java.util.Arrays;
import java.util.Map;

import net.minecraft.world.item.Item;

public class PartNameFormatter {

    /**
     * Keys are matched exactly, in upper case, before any case change. Map.of fails at class
     * initialisation if any of these item fields is null or two of them are the same item.
     */
    private static final Map<Item, Map<String, String>> SPECIAL_NAMES = Map.of(

            Mod_Items.plate_helm, Map.of(
                    "ARMOR_PLATE_0", "Helm Plate",
                    "ARMOR_PLATE_1", "Support Plate"
            ),
            Mod_Items.chain_helm, Map.of(
                    "CHAIN_PART_0", "Helm Chain",
                    "CHAIN_PART_1", "Support Chain"
            ),
            Mod_Items.plate_legs, Map.of(
                    "ARMOR_PLATE_0", "Groin Plate",
                    "ARMOR_PLATE_1", "Left Leg Plate",
                    "ARMOR_PLATE_2", "Right Leg Plate"
            ),
            Mod_Items.plate_chest, Map.of(
                    "ARMOR_PLATE_0", "Chest Plate",
                    "ARMOR_PLATE_1", "Left Arm Plate",
                    "ARMOR_PLATE_2", "Right Arm Plate"
            ),
            Mod_Items.plate_boots, Map.of(
                    "ARMOR_PLATE_0", "Left Boot Plate",
                    "ARMOR_PLATE_1", "Right Boot Plate"
            ),
            Mod_Items.chain_legs, Map.of(
                    "CHAIN_PART_0", "Groin Chain",
                    "CHAIN_PART_1", "Left Leg Chain",
                    "CHAIN_PART_2", "Right Leg Chain"
            ),
            Mod_Items.chain_chest, Map.of(
                    "CHAIN_PART_0", "Chest Chain",
                    "CHAIN_PART_1", "Left Arm Chain",
                    "CHAIN_PART_2", "Right Arm Chain"
            ),
            Mod_Items.chain_boots, Map.of(
                    "CHAIN_PART_0", "Left Boot Chain",
                    "CHAIN_PART_1", "Right Boot Chain"
            ),
            Mod_Items.shield, Map.of(
                    "ARMOR_PLATE_0", "Shield Plate",
                    "ARMOR_PLATE_1", "Shield Trimming Plate"
            )
    );

    /**
     * Without a special name, "ARMOR_PLATE_0" gives "Armor Plate" and "HANDLE_1" gives "Handle 2".
     * A key with an empty piece, such as a doubled underscore, throws in the substring call below.
     */
    static String format_part_name(String input, Item item) {
        if (SPECIAL_NAMES.containsKey(item) && SPECIAL_NAMES.get(item).containsKey(input)) {
            return SPECIAL_NAMES.get(item).get(input);
        }
        input=input.toLowerCase();

        String[] parts = input.split("_");
        boolean endsWithNumber = parts[parts.length - 1].matches("\\d+");
        if (endsWithNumber) {
            parts = Arrays.copyOf(parts, parts.length - 1);
        }

        // Capitalize each part
        for (int i = 0; i < parts.length; i++) {
            parts[i] = parts[i].substring(0, 1).toUpperCase() + parts[i].substring(1);
        }
        String output = String.join(" ", parts);

        // The number is every digit in the input joined together, plus one, so digits are expected
        // only at the end. A key ending in "_0" gets no number, which leaves the first part
        // unnumbered.
        if (endsWithNumber && !input.endsWith("_0")) {
            int number = Integer.parseInt(input.replaceAll("\\D+", "")) + 1;
            return output + " " + number;
        }

        return output;
    }
}
