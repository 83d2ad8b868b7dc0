/*
 * Lists the stats a tool part can carry and, through get_OP, picks how values from several parts
 * merge: ENCHANTABILITY is averaged, MINING_LEVEL takes the largest, and the rest are summed.
 * Math_OP offers a one-step fold and a whole-list form, and the list form multiplies each tuple's
 * two values before combining them.
 */
package com.prirarel.blacksmith_forge.base;

import java.util.List;

import net.minecraft.util.Tuple;

public enum Tool_Stat
{
    ATTACK_DAMAGE,
    ATTACK_SPEED,
    KNOCKBACK,
    MOVEMENT_SPEED,
    FLYING_SPEED,
    MINING_SPEED,
    MINING_LEVEL,
    DURABILITY,
    ENCHANTABILITY,
    REACH,
    WEIGHT,
    ARMOR,
    HANDLE_SPEED_MODIFIER,
    ;

    /**
     * Never returns MULTIPLY; only the two named stats differ from ADD.
     */
    public Math_OP get_OP() {
        if (this == ENCHANTABILITY) return Math_OP.MEAN;
        if (this == MINING_LEVEL) return Math_OP.MAX;
        return Math_OP.ADD;
    }


    public enum Math_OP
    {
        MULTIPLY, ADD, MAX, MEAN; // max takes the max value in the set. MEAN avgs the positive values in the set

        /**
         * Folds one part into a running value, scaling stat by mStat; ADD with statValue 2, stat 3
         * and mStat 0.5 gives 3.5. MEAN cannot average one step at a time, so it returns statValue
         * untouched.
         */
        public double apply(double statValue, double stat, double mStat) {
            return switch (this)
            {
                case MULTIPLY -> {
                    if (stat > 0) statValue = statValue * stat * mStat;
                    yield statValue;
                }
                case ADD -> statValue + stat * mStat;
                case MAX -> Math.max(statValue, stat * mStat);

                case MEAN -> statValue;
            };
        }
        public double apply(List<Tuple<Double,Double>> partStats) {
            return switch(this)
            {
                case MULTIPLY -> 0;
                case ADD -> {
                    double sum = 0;
                    for (Tuple<Double,Double> stat : partStats) sum += stat.m_14418_() * stat.m_14419_();
                    yield sum;
                }
                case MAX -> {
                    // Starting at 0 means negative products are ignored and an empty list gives 0.
                    double max = 0;
                    for (Tuple<Double,Double> stat : partStats) {
                        double newStat = stat.m_14418_() * stat.m_14419_();
                        if (newStat > max) max = newStat;
                    }
                    yield max;
                }
                // Products 2, 0 and 4 give (2 + 4) / 2 = 3, since non-positive products are left
                // out of both sum and count.
                case MEAN -> {
                    double num = 0;
                    double count = 0;
                    for (Tuple<Double,Double> stat : partStats) {
                        double newStat = stat.m_14418_() * stat.m_14419_();
                        if (newStat > 0) {
                            num += newStat;
                            count++;
                        }
                    }
                    // An empty list, or one with no positive products, gives 0, as MAX does.
                    yield count == 0 ? 0 : (num / count);
                }
            };
        }
    }
}
