// Stand-in for Forge 47: the context a mod is built under, which hands its constructor the mod event bus.
package net.minecraftforge.fml.javafmlmod;

import net.minecraftforge.eventbus.api.IEventBus;

public class FMLJavaModLoadingContext {
    private static FMLJavaModLoadingContext current;

    private final IEventBus modEventBus;

    public FMLJavaModLoadingContext(IEventBus modEventBus) {
        this.modEventBus = modEventBus;
    }

    public static FMLJavaModLoadingContext get() {
        return current;
    }

    public IEventBus getModEventBus() {
        return modEventBus;
    }

    /** The loader's: builds the mod's class with this context current. */
    public Object construct(Class<?> modClass) throws ReflectiveOperationException {
        current = this;
        try {
            return modClass.getConstructor().newInstance();
        } finally {
            current = null;
        }
    }
}
