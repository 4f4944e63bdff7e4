// Stand-in for Minecraft's ItemGroup; not the mod's code.
package net.minecraft.item;

public class ItemGroup {
  public static final ItemGroup field_78026_f = new ItemGroup("misc");
  public final String standinLabel;
  public ItemGroup(String label) { standinLabel = label; }
}
