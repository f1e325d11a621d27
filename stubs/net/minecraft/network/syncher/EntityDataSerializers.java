// Stand-in for Minecraft 1.20.1: the serializers of synched values, here the Java type each carries.
package net.minecraft.network.syncher;

public final class EntityDataSerializers {
    public static final Class<Integer> f_135028_ = Integer.class;
}
