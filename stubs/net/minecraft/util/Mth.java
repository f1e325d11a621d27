// Stand-in for Minecraft 1.20.1: float maths on java.lang.Math.
package net.minecraft.util;

public final class Mth {

    /**
     * Exact sine here; Minecraft reads a lookup table instead.
     */
    public static float m_14031_(float a) {
        return (float) Math.sin(a);
    }

    public static float m_14089_(float a) {
        return (float) Math.cos(a);
    }

    public static float m_14116_(float v) {
        return (float) Math.sqrt(v);
    }

    public static float m_14036_(float v, float min, float max) {
        return Math.min(Math.max(v, min), max);
    }

    public static float m_14179_(float delta, float a, float b) {
        return a + delta * (b - a);
    }
}
