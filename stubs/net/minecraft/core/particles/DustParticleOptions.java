// Stand-in for Minecraft 1.20.1: a dust particle of a colour and a scale.
package net.minecraft.core.particles;

import org.joml.Vector3f;

public record DustParticleOptions(Vector3f color, float scale) implements ParticleOptions {
    public String name() {
        return "dust";
    }
}
