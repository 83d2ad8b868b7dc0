package com.prirarel.blacksmith_forge.visual.item;

import java.util.Map;

/**
 * Morse code as a brightness table, one entry per Morse unit (ColorAnimator plays one entry per
 * 220 ms and loops): 1 while the signal is on, 0 while it is off.
 */
public class MorseFloat {

    private static final Map<Character, String> CODE = Map.ofEntries(
            Map.entry('A', ".-"), Map.entry('B', "-..."), Map.entry('C', "-.-."), Map.entry('D', "-.."),
            Map.entry('E', "."), Map.entry('F', "..-."), Map.entry('G', "--."), Map.entry('H', "...."),
            Map.entry('I', ".."), Map.entry('J', ".---"), Map.entry('K', "-.-"), Map.entry('L', ".-.."),
            Map.entry('M', "--"), Map.entry('N', "-."), Map.entry('O', "---"), Map.entry('P', ".--."),
            Map.entry('Q', "--.-"), Map.entry('R', ".-."), Map.entry('S', "..."), Map.entry('T', "-"),
            Map.entry('U', "..-"), Map.entry('V', "...-"), Map.entry('W', ".--"), Map.entry('X', "-..-"),
            Map.entry('Y', "-.--"), Map.entry('Z', "--.."),
            Map.entry('0', "-----"), Map.entry('1', ".----"), Map.entry('2', "..---"), Map.entry('3', "...--"),
            Map.entry('4', "....-"), Map.entry('5', "....."), Map.entry('6', "-...."), Map.entry('7', "--..."),
            Map.entry('8', "---.."), Map.entry('9', "----.")
    );

    /**
     * A dot is 1 unit on, a dash 3; symbols are 1 unit apart, letters 3 and words 7. The table
     * ends with a 7 unit gap so the loop starts over as a new word. Characters without a code
     * are skipped.
     */
    public static float[] toFloatArray(String text) {
        StringBuilder units = new StringBuilder();
        for (String word : text.trim().toUpperCase().split("\\s+")) {
            StringBuilder letters = new StringBuilder();
            for (char c : word.toCharArray()) {
                String code = CODE.get(c);
                if (code == null) continue;
                if (letters.length() > 0) letters.append("000");
                for (int i = 0; i < code.length(); i++) {
                    if (i > 0) letters.append('0');
                    letters.append(code.charAt(i) == '.' ? "1" : "111");
                }
            }
            if (letters.length() > 0) units.append(letters).append("0000000");
        }
        float[] table = new float[units.length()];
        for (int i = 0; i < table.length; i++) {
            table[i] = units.charAt(i) == '1' ? 1.0F : 0.0F;
        }
        return table;
    }
}
