// Stand-in for Minecraft 1.20.1: a tag of blocks or other things, known by its name.
package net.minecraft.tags;

public record TagKey<T>(String name) {
}
