// Stand-in for Minecraft's Attribute (ranged); not the mod's code.
package net.minecraft.entity.ai.attributes;

public class Attribute {
  public final String standinId;
  public final double standinDefault, standinMin, standinMax;
  public Attribute(String id, double def, double min, double max) { standinId = id; standinDefault = def; standinMin = min; standinMax = max; }
  @Override public String toString() { return standinId; }
}
