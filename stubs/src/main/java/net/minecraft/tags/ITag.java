// Stand-in for Minecraft's ITag; not the mod's code.
package net.minecraft.tags;

public interface ITag<T> {
  boolean func_230235_a_(T value);
}
