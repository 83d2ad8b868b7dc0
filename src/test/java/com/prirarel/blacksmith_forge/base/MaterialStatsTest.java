/*
 * Checks the rules by which Tool_Stat combines lists of (stat, multiplier) pairs, which stats use
 * which rule, and how Example_Materials.byName reads names.
 */
package com.prirarel.blacksmith_forge.base;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import net.minecraft.util.Tuple;
import org.junit.jupiter.api.Test;

/** The stat rules that every tool's numbers are summed from. */
class MaterialStatsTest {

    /**
     * Arguments come in pairs of a stat followed by its multiplier; an odd-length call throws on
     * its last pair.
     */
    private static List<Tuple<Double, Double>> parts(double... statAndMultiplier) {
        List<Tuple<Double, Double>> list = new java.util.ArrayList<>();
        for (int i = 0; i < statAndMultiplier.length; i += 2) {
            list.add(new Tuple<>(statAndMultiplier[i], statAndMultiplier[i + 1]));
        }
        return list;
    }

    @Test
    void partStatsCombineByTheStatsOperation() {
        assertEquals(Tool_Stat.Math_OP.ADD, Tool_Stat.ATTACK_DAMAGE.get_OP());
        assertEquals(Tool_Stat.Math_OP.MAX, Tool_Stat.MINING_LEVEL.get_OP());
        assertEquals(Tool_Stat.Math_OP.MEAN, Tool_Stat.ENCHANTABILITY.get_OP());
        // ADD sums the products: 2 * 2 + 3 * 1 = 7.
        assertEquals(7.0, Tool_Stat.Math_OP.ADD.apply(parts(2, 2, 3, 1)));
        // Both products, -4 and -2, are negative, yet MAX returns 0, so the result does not drop
        // below 0.
        assertEquals(0.0, Tool_Stat.Math_OP.MAX.apply(parts(-4, 1, -1, 2)));
        // zero products are left out of the mean
        assertEquals(1.5, Tool_Stat.Math_OP.MEAN.apply(parts(1, 1, 0, 5, 2, 1)));
        // with nothing positive to average the mean is 0, as the empty maximum
        assertEquals(0.0, Tool_Stat.Math_OP.MEAN.apply(parts()));
        // Both products, 1 * 0 and 0 * 2, are zero, so nothing is averaged and the mean is 0.
        assertEquals(0.0, Tool_Stat.Math_OP.MEAN.apply(parts(1, 0, 0, 2)));
        assertEquals(10.0, Tool_Stat.Math_OP.MULTIPLY.apply(10, 0, 3));
    }

    @Test
    void materialNamesReadInAnyCaseAndFallBackToWood() {
        // "Pine" with a capital P still finds PINE.
        assertEquals(Example_Materials.PINE, Example_Materials.byName("Pine"));
        // An unknown name such as "pine-wood" gives WOOD.
        assertEquals(Example_Materials.WOOD, Example_Materials.byName("pine-wood"));
    }
}
