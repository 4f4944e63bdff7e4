// Stand-in for Forge's ForgeRegistry: ids to objects both ways; not the mod's code.
package net.minecraftforge.registries;

import java.util.*;
import net.minecraft.util.ResourceLocation;

public class ForgeRegistry<V> implements IForgeRegistry<V> {
  private final String name;
  private final Map<ResourceLocation, V> byId = new LinkedHashMap<>();
  private final Map<V, ResourceLocation> byValue = new IdentityHashMap<>();
  public ForgeRegistry(String name) { this.name = name; }
  /**
   * A missing id gives null, unlike Forge, whose block and item registries fall back to air.
   */
  @Override public V getValue(ResourceLocation key) { return byId.get(key); }
  @Override public ResourceLocation getKey(V value) { return byValue.get(value); }
  @Override public boolean containsKey(ResourceLocation key) { return byId.containsKey(key); }
  public void standinPut(ResourceLocation id, V value) {
    if (byId.containsKey(id) || byValue.containsKey(value)) throw new IllegalStateException("Duplicate registration " + id + " in " + name);
    byId.put(id, value); byValue.put(value, id);
  }
}
