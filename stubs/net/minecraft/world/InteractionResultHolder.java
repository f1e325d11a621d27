// Stand-in for Minecraft 1.20.1: the result of using an item, with the stack it leaves.
package net.minecraft.world;

public record InteractionResultHolder<T>(String result, T object) {

    /** SUCCESS on the client side, CONSUME on the server. */
    public static <T> InteractionResultHolder<T> m_19092_(T object, boolean clientSide) {
        return new InteractionResultHolder<>(clientSide ? "SUCCESS" : "CONSUME", object);
    }

    public static <T> InteractionResultHolder<T> m_19100_(T object) {
        return new InteractionResultHolder<>("FAIL", object);
    }
}
