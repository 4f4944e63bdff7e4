// Stand-in for Minecraft's RegistryKey; not the mod's code.
package net.minecraft.util;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class RegistryKey<T> {
  private static final Map<String, RegistryKey<?>> KEYS = new ConcurrentHashMap<>();
  private final ResourceLocation registry, location;
  private RegistryKey(ResourceLocation registry, ResourceLocation location) { this.registry = registry; this.location = location; }
  @SuppressWarnings("unchecked")
  public static <T> RegistryKey<T> standinOf(String registry, ResourceLocation location) {
    return (RegistryKey<T>) KEYS.computeIfAbsent(registry + "/" + location, k -> new RegistryKey<>(new ResourceLocation(registry), location));
  }
  public ResourceLocation func_240901_a_() { return location; }
  @Override public String toString() { return "ResourceKey[" + registry + " / " + location + "]"; }
}
