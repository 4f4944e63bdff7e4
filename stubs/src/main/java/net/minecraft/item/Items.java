// Stand-in for Minecraft's Items; not the mod's code.
package net.minecraft.item;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Only three of Minecraft's items exist here.
 */
public class Items {
  public static final Item field_190931_a = reg("air");
  public static final Item field_151042_j = reg("iron_ingot");
  public static final Item field_151043_k = reg("gold_ingot");
  private static Item reg(String id) { Item i = new Item(new Item.Properties()); ForgeRegistries.ITEMS.standinPut(new ResourceLocation(id), i); return i; }
  public static void standinInit() { }
}
