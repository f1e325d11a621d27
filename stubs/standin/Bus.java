// The stand-in host's event bus, for Forge 47's mod and Forge buses: a post calls each registered @SubscribeEvent
// method whose parameter takes the event.
package standin;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class Bus implements IEventBus {
    private final List<Object> targets = new ArrayList<>();

    @Override
    public void register(Object target) {
        targets.add(target);
    }

    @Override
    public void post(Object event) {
        for (Object target : List.copyOf(targets)) {
            boolean isClass = target instanceof Class;
            for (Method m : (isClass ? (Class<?>) target : target.getClass()).getMethods()) {
                if (m.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(m.getModifiers()) == isClass
                        && m.getParameterTypes()[0].isInstance(event)) {
                    try {
                        m.invoke(isClass ? null : target, event);
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
    }
}
