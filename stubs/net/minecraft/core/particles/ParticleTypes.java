// Stand-in for Minecraft 1.20.1: the particle types the mod spawns, each named after its field.
package net.minecraft.core.particles;

/**
 * In Minecraft these fields hold registered particle types, known by their registry ids rather
 * than by field names.
 */
public final class ParticleTypes {
    public static final ParticleOptions f_123744_ = () -> "f_123744_";
    public static final ParticleOptions f_123755_ = () -> "f_123755_";
    public static final ParticleOptions f_123777_ = () -> "f_123777_";
    public static final ParticleOptions f_123815_ = () -> "f_123815_";
    public static final ParticleOptions f_175827_ = () -> "f_175827_";
    public static final ParticleOptions f_175828_ = () -> "f_175828_";
    public static final ParticleOptions f_123810_ = () -> "f_123810_";
    public static final ParticleOptions f_175821_ = () -> "f_175821_";
    public static final ParticleOptions f_123796_ = () -> "f_123796_";
    public static final ParticleOptions f_175830_ = () -> "f_175830_";
    public static final ParticleOptions f_123760_ = () -> "f_123760_";
    public static final ParticleOptions f_123789_ = () -> "f_123789_";
    public static final ParticleOptions f_123799_ = () -> "f_123799_";
    public static final ParticleOptions f_123771_ = () -> "f_123771_";
}
