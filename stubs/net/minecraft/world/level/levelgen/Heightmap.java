// Stand-in for Minecraft 1.20.1: the heightmap kinds.
package net.minecraft.world.level.levelgen;

public class Heightmap {
    public enum Types {
        WORLD_SURFACE
    }
}
