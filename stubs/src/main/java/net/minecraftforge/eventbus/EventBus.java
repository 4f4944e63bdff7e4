// Stand-in for Forge's EventBus: @SubscribeEvent methods, lambda listeners, cancelation; not the mod's code.
package net.minecraftforge.eventbus;

import java.lang.reflect.*;
import java.util.*;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;
import net.minecraftforge.eventbus.api.*;

public class EventBus implements IEventBus {
  private final List<Consumer<Event>> listeners = new CopyOnWriteArrayList<>();

  // A Class registers its static @SubscribeEvent methods, an object its instance ones.
  @Override public void register(Object target) {
    boolean statics = target instanceof Class;
    for (Method m : (statics ? (Class<?>) target : target.getClass()).getMethods()) {
      if (!m.isAnnotationPresent(SubscribeEvent.class) || Modifier.isStatic(m.getModifiers()) != statics) continue;
      Class<?> param = m.getParameterTypes()[0];
      Type generic = m.getGenericParameterTypes()[0];
      Type filter = generic instanceof ParameterizedType ? ((ParameterizedType) generic).getActualTypeArguments()[0] : null;
      listeners.add(e -> {
        if (!param.isInstance(e) || filter instanceof Class && e instanceof GenericEvent && ((GenericEvent<?>) e).getGenericType() != filter) return;
        try { m.invoke(statics ? null : target, e); }
        catch (InvocationTargetException x) { throw x.getCause() instanceof RuntimeException ? (RuntimeException) x.getCause() : new RuntimeException(x.getCause()); }
        catch (IllegalAccessException x) { throw new IllegalStateException(x); }
      });
    }
  }

  // A method reference keeps no event type at run time: a ClassCastException raised by the
  // listener's own cast (top frame: this bus or the lambda class) means "not this event".
  @SuppressWarnings("unchecked")
  @Override public <T extends Event> void addListener(Consumer<T> consumer) {
    listeners.add(e -> {
      try { ((Consumer<Event>) consumer).accept(e); }
      catch (ClassCastException x) {
        String top = x.getStackTrace().length > 0 ? x.getStackTrace()[0].getClassName() : "";
        if (!top.equals(EventBus.class.getName()) && !top.contains("$$Lambda")) throw x;
      }
    });
  }

  @Override public boolean post(Event event) {
    for (Consumer<Event> l : listeners) { if (event.isCanceled()) break; l.accept(event); }
    return event.isCanceled();
  }
}
