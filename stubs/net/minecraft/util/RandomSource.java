// Stand-in for Minecraft 1.20.1: a random source on java.util.Random.
package net.minecraft.util;

import java.util.Random;

/**
 * Minecraft's RandomSource is an interface instead.
 */
public class RandomSource extends Random {

    public boolean m_188499_() {
        return nextBoolean();
    }

    public float m_188501_() {
        return nextFloat();
    }

    public double m_188500_() {
        return nextDouble();
    }

    public int m_188503_(int bound) {
        return nextInt(bound);
    }

    public double m_188583_() {
        return nextGaussian();
    }
}
