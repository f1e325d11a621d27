// Stand-in for Minecraft 1.20.1: a packet, handled at once by its listener on the other side.
package net.minecraft.network.protocol;

public interface Packet<T> {
    void handle(T listener);
}
