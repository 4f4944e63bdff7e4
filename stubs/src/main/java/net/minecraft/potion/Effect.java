// Stand-in for Minecraft's Effect; not the mod's code.
package net.minecraft.potion;

public class Effect {
  public final String standinId;
  public Effect(String id) { standinId = id; }
  @Override public String toString() { return standinId; }
}
