// Stand-in for Minecraft 1.20.1: a particle to spawn, known by its type's name.
package net.minecraft.core.particles;

public interface ParticleOptions {
    String name();
}
