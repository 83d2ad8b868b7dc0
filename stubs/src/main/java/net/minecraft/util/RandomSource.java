// Stand-in for Minecraft 1.19.4: a source of random numbers; create() gives one backed by java.util.Random.
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
    /** create: unseeded */
    static RandomSource m_216327_() {
        return new JavaRandomSource(new Random());
    }

    /** nextInt */
    int m_188502_();

    /** nextInt(bound) */
    int m_188503_(int bound);

    /** nextFloat */
    float m_188501_();

    /** nextDouble */
    double m_188500_();

    /** triangle(mode, deviation): mode + deviation * (nextDouble - nextDouble) */
    default double m_216328_(double mode, double deviation) {
        return mode + deviation * (m_188500_() - m_188500_());
    }

    /** The java.util.Random-backed source. */
    final class JavaRandomSource implements RandomSource {
        private final Random random;

        public JavaRandomSource(Random random) {
            this.random = random;
        }

        @Override
        public int m_188502_() {
            return random.nextInt();
        }

        @Override
        public int m_188503_(int bound) {
            return random.nextInt(bound);
        }

        @Override
        public float m_188501_() {
            return random.nextFloat();
        }

        @Override
        public double m_188500_() {
            return random.nextDouble();
        }
    }
}
