// Plain stand-in for Minecraft 1.20.1 (random numbers): written from the mod's call sites.
package net.minecraft.util;

import java.util.Random;

/** Seeded randomness, backed by java.util.Random. */
public interface RandomSource {
    /** create: seeded from the clock */
    static RandomSource m_216327_() { return new JavaRandom(new Random().nextLong()); }

    /** create(seed) */
    static RandomSource m_216335_(long seed) { return new JavaRandom(seed); }

    /** nextInt(bound) */
    int m_188503_(int bound);
    /** nextBoolean */
    boolean m_188499_();
    /** nextFloat */
    float m_188501_();
    /** nextDouble */
    double m_188500_();

    /** triangle: mean plus a spread that is most likely near zero */
    default double m_216328_(double mean, double spread) { return mean + spread * (m_188500_() - m_188500_()); }

    final class JavaRandom implements RandomSource {
        private final Random random;

        JavaRandom(long seed) { this.random = new Random(seed); }

        @Override public int m_188503_(int bound) { return random.nextInt(bound); }
        @Override public boolean m_188499_() { return random.nextBoolean(); }
        @Override public float m_188501_() { return random.nextFloat(); }
        @Override public double m_188500_() { return random.nextDouble(); }
    }
}
