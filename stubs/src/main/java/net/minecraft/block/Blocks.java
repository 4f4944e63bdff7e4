// Stand-in for Minecraft's Blocks; not the mod's code.
package net.minecraft.block;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class Blocks {
  public static final Block field_150350_a = reg("air");
  public static final Block field_150348_b = reg("stone");
  public static final Block field_196617_K = reg("oak_log");
  public static final Block field_150366_p = reg("iron_ore");
  public static final Block field_150352_o = reg("gold_ore");
  public static final Block field_222433_lV = reg("campfire");
  private static Block reg(String id) { Block b = new Block(); ForgeRegistries.BLOCKS.standinPut(new ResourceLocation(id), b); return b; }
  public static void standinInit() { }
  // Host: the registered block, or a new plain block registered under that id.
  public static Block standinGet(String id) {
    Block b = ForgeRegistries.BLOCKS.getValue(new ResourceLocation(id));
    if (b == null) { b = new Block(); ForgeRegistries.BLOCKS.standinPut(new ResourceLocation(id), b); }
    return b;
  }
}
