// Stand-in for Forge's IForgeRegistry; not the mod's code.
package net.minecraftforge.registries;

import net.minecraft.util.ResourceLocation;

public interface IForgeRegistry<V> {
  V getValue(ResourceLocation key);
  ResourceLocation getKey(V value);
  boolean containsKey(ResourceLocation key);
}
