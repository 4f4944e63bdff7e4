// Stand-in for Minecraft's Item and Item.Properties; not the mod's code.
package net.minecraft.item;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.*;
import net.minecraft.world.World;

public class Item {
  public static class Properties {
    ItemGroup group; int maxStackSize = 64; boolean fireproof;
    public Properties func_200916_a(ItemGroup g) { group = g; return this; }
    public Properties func_200917_a(int size) { maxStackSize = size; return this; }
    public Properties func_234689_a_() { fireproof = true; return this; }
  }
  private final Properties properties;
  public Item(Properties properties) { this.properties = properties; }
  public int func_77639_j() { return properties.maxStackSize; }
  /**
   * Always passes, while Minecraft's version starts eating when the item is food.
   */
  public ActionResult<ItemStack> func_77659_a(World world, PlayerEntity player, Hand hand) { return ActionResult.func_226250_c_(player.func_184586_b(hand)); }
}
