// Stand-in for Minecraft 1.20.1: the sounds the mod plays, each named after its field.
package net.minecraft.sounds;

public final class SoundEvents {
    public static final SoundEvent f_11736_ = new SoundEvent("f_11736_");
    public static final SoundEvent f_11874_ = new SoundEvent("f_11874_");
    public static final SoundEvent f_11913_ = new SoundEvent("f_11913_");
    public static final SoundEvent f_12089_ = new SoundEvent("f_12089_");
}
