// Stand-in for Minecraft's PlayerInventory (36 main slots, slot 0 in hand); not the mod's code.
package net.minecraft.entity.player;

import java.util.*;
import net.minecraft.item.*;
import net.minecraftforge.registries.ForgeRegistries;

public class PlayerInventory {
  public final List<ItemStack> field_70462_a = new ArrayList<>(Collections.nCopies(36, ItemStack.field_190927_a));
  public int field_70461_c;
  public ItemStack func_70448_g() { return field_70462_a.get(field_70461_c); }
  // Fills matching stacks, then empty slots; the stack shrinks by what was taken.
  public boolean func_70441_a(ItemStack stack) {
    Item item = stack.func_77973_b();
    int before = stack.func_190916_E();
    for (int pass = 0; pass < 2; pass++) for (int i = 0; i < 36 && !stack.func_190926_b(); i++) {
      ItemStack slot = field_70462_a.get(i);
      if (pass == 1 && slot.func_190926_b()) field_70462_a.set(i, slot = new ItemStack(item, 0));
      else if (slot.func_77973_b() != item) continue;
      int move = Math.min(stack.func_190916_E(), item.func_77639_j() - slot.func_190916_E());
      slot.func_190917_f(move); stack.func_190918_g(move);
    }
    if (before > stack.func_190916_E()) System.out.println("[item] +" + (before - stack.func_190916_E()) + " " + ForgeRegistries.ITEMS.getKey(item));
    return stack.func_190926_b();
  }
}
