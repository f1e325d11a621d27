// Stand-in for Minecraft 1.20.1: a sound, known by its name.
package net.minecraft.sounds;

public record SoundEvent(String name) {
}
