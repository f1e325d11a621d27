// Stand-in for Forge 47: an event bus; standin.Bus is the one implementation.
package net.minecraftforge.eventbus.api;

public interface IEventBus {

    /** A class registers its static @SubscribeEvent methods, an object its instance ones. */
    void register(Object target);

    void post(Object event);
}
