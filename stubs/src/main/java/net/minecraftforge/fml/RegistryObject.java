// Stand-in for Forge's RegistryObject; not the mod's code.
package net.minecraftforge.fml;

import java.util.function.Supplier;
import net.minecraft.util.ResourceLocation;

public final class RegistryObject<T> implements Supplier<T> {
  private final ResourceLocation id;
  private T value;
  public RegistryObject(ResourceLocation id) { this.id = id; }
  @Override public T get() { if (value == null) throw new NullPointerException("Registry Object not present: " + id); return value; }
  public boolean isPresent() { return value != null; }
  public ResourceLocation getId() { return id; }
  /**
   * The value is filled only by standinSet, while Forge fills it from its registry.
   */
  public void standinSet(T value) { this.value = value; }
}
