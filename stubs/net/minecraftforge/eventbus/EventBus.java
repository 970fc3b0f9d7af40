// Stands in for Forge's event bus: calls the registered objects' handlers of each posted event.
package net.minecraftforge.eventbus;

import net.minecraftforge.eventbus.api.SubscribeEvent;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class EventBus {
    private final List<Object> targets = new ArrayList<>();

    /**
     * A Class passed here is not scanned for static handlers, unlike Forge's register.
     */
    public void register(Object target) { targets.add(target); }

    public void post(Object event) {
        for (Object target : targets) {
            for (Method method : target.getClass().getMethods()) {
                if (!method.isAnnotationPresent(SubscribeEvent.class) || !method.getParameterTypes()[0].isInstance(event)) continue;
                try {
                    method.invoke(target, event);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Event handler failed: " + method, e);
                }
            }
        }
    }
}
