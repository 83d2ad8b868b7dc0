/*
 * Builds random pigman names from three word lists that share one static Random. generateName
 * picks one of two forms at even odds: a prefix joined to a suffix, or that name followed by a
 * space and a title. Each pick is uniform over array positions, so words listed more than once
 * come up more often.
 */
package com.prirarel.blacksmith_forge.entities.villages;

import java.util.Random;

public class PigmenNameGenerator {
    private static final Random random = new Random();

    /**
     * Forty entries; "Golden" is listed four times, so it is picked 4 in 40 times, one in ten.
     */
    private static final String[] PREFIXES = {
            // Pig names
            "Snort", "Tusk", "Bristle", "Trot", "Grunt", "Squeal", "Hog", "Pork", "Bacon",

            // Food names
            "Tato", "Carrot", "Apple",
            "Tato", "Carrot", "Apple",
            "Tato", "Carrot", "Apple",

            // Ground/Mud names
            "Rack", "Mud", "Root", "Sty", "Snout",

            // Tail names
            "Curly",

            // Mining names
            "Stone", "Gold",
            "Gold", "Gilt",
            "Nugget", "Ore", "Shine", "Gleam", "Ash", "Char", "Scorch",
            "Golden", "Golden", "Golden", "Golden", "Blood"
    };

    /**
     * Twenty-seven entries; "tusk", "tree", "root" and "digger" each appear three times, so each
     * is picked 3 in 27 times, one in nine.
     */
    private static final String[] SUFFIXES = {
            // Physical features
            "snout", "tusk", "tusk", "tusk", "tail", "foot", "ear", "hide", "mane", "back", "belly", "rump",

            // Tree-related
            "tree", "tree", "tree", "root", "root",

            // Sound/Action
            "grunt", "snort", "wallow",

            // Activity
            "root", "digger", "digger", "digger", "finder", "finder",

            // Herding
            "herder"
    };

    private static final String[] TITLES = {
            // Personality
            "the Brutal", "the Fierce", "the Hungry", "the Greedy", "the Strong",
            "the Fat", "the Clever", "the Cunning", "the Old", "the Young",
            "the Bold", "the Fearless",

            // Achievements
            "Gold-Hoarder", "Truffle-Finder", "Mud-Waller", "Root-Digger", "Bone-Crusher",

            // Feeding
            "Apple-Eater", "Carrot-Thief", "Tree-Shaker"
    };

    public static String generateName() {
        // nextInt(100) returns 0 to 99, so the fifty values 0–49 give a plain name and the fifty
        // values 50–99 give a titled one.
        int style = random.nextInt(100);

        if (style < 50) {
            // 50% chance: Simple combination
            return combineName();
        } else {
            // 50% chance: Name with title
            return combineNameWithTitle();
        }
    }

    public static String combineName() {
        // Combine: [PREFIX]+[SUFFIX]
        String prefix = PREFIXES[random.nextInt(PREFIXES.length)];
        String suffix = SUFFIXES[random.nextInt(SUFFIXES.length)];
        // Only the prefix is capitalized, and the suffix is appended unchanged, so "Snort" plus
        // "tusk" gives "Snorttusk".
        return capitalize(prefix) + suffix;
    }

    public static String combineNameWithTitle() {
        // Combine: [PREFIX]+[SUFFIX] + [TITLE]
        String name = combineName();
        return name + " " + TITLES[random.nextInt(TITLES.length)];
    }

    private static String capitalize(String str) {
        // Null or empty input is returned as is, so substring(0, 1) below is never called on an
        // empty string.
        if (str == null || str.isEmpty()) return str;
        return str.substring(0, 1).toUpperCase() + str.substring(1).toLowerCase();
    }
}
