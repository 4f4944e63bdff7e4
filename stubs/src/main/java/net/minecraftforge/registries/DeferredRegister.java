// Stand-in for Forge's DeferredRegister: fills the registry on its RegistryEvent.Register; not the mod's code.
package net.minecraftforge.registries;

import java.util.*;
import java.util.function.Supplier;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.RegistryObject;

public class DeferredRegister<T> {
  private final IForgeRegistry<T> registry;
  private final String modid;
  private final Map<RegistryObject<T>, Supplier<? extends T>> entries = new LinkedHashMap<>();
  private boolean seen;
  private DeferredRegister(IForgeRegistry<T> registry, String modid) { this.registry = registry; this.modid = modid; }
  public static <B> DeferredRegister<B> create(IForgeRegistry<B> registry, String modid) { return new DeferredRegister<>(registry, modid); }

  @SuppressWarnings("unchecked")
  public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> sup) {
    if (seen) throw new IllegalStateException("Cannot register new entries to DeferredRegister after RegistryEvent.Register has been fired.");
    // A repeated name is not refused here, unlike Forge's IllegalArgumentException; it fails later
    // in standinPut.
    RegistryObject<I> ro = new RegistryObject<>(new ResourceLocation(modid, name));
    entries.put((RegistryObject<T>) ro, sup);
    return ro;
  }

  public void register(IEventBus bus) {
    bus.addListener((RegistryEvent.Register<?> event) -> {
      if (event.getRegistry() != registry) return;
      seen = true;
      entries.forEach((ro, sup) -> { T value = sup.get(); ((ForgeRegistry<T>) registry).standinPut(ro.getId(), value); ro.standinSet(value); });
    });
  }
}
