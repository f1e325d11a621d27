// Stand-in for Minecraft 1.20.1: the blocks the mod names, each named after its field; f_50016_ is air.
package net.minecraft.world.level.block;

public final class Blocks {
    public static final Block f_50016_ = new Block("f_50016_", 0f, true);
    public static final Block f_50450_ = new Block("f_50450_", 1f, false);
    public static final Block f_50141_ = new Block("f_50141_", 1f, false);
    public static final Block f_50568_ = new Block("f_50568_", 1f, false);
    public static final Block f_50723_ = new Block("f_50723_", 1f, false);
    public static final Block f_50730_ = new Block("f_50730_", 1f, false);
    public static final Block f_50546_ = new Block("f_50546_", 1f, false);
}
