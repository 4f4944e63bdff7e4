// Stand-in for Forge's RegistryEvent.Register; not the mod's code.
package net.minecraftforge.event;

import net.minecraftforge.eventbus.api.GenericEvent;
import net.minecraftforge.registries.IForgeRegistry;

public class RegistryEvent<T> extends GenericEvent<T> {
  public RegistryEvent(Class<T> type) { super(type); }

  /**
   * Lacks the registry name Forge's Register event carries.
   */
  public static class Register<T> extends RegistryEvent<T> {
    private final IForgeRegistry<T> registry;
    public Register(Class<T> type, IForgeRegistry<T> registry) { super(type); this.registry = registry; }
    public IForgeRegistry<T> getRegistry() { return registry; }
  }
}
