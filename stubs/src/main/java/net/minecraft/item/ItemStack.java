// Stand-in for Minecraft's ItemStack; not the mod's code.
package net.minecraft.item;

import net.minecraftforge.registries.ForgeRegistries;

/**
 * Keeps no NBT tag, unlike Minecraft's ItemStack.
 */
public final class ItemStack {
  public static final ItemStack field_190927_a = new ItemStack(null, 0);
  private final Item item;
  private int count;
  public ItemStack(Item item) { this(item, 1); }
  public ItemStack(Item item, int count) { this.item = item; this.count = count; }
  public boolean func_190926_b() { return this == field_190927_a || item == null || item == Items.field_190931_a || count <= 0; }
  public Item func_77973_b() { return func_190926_b() ? Items.field_190931_a : item; }
  public int func_190916_E() { return func_190926_b() ? 0 : count; }
  public void func_190917_f(int n) { if (this != field_190927_a) count += n; }
  public void func_190918_g(int n) { func_190917_f(-n); }
  @Override public String toString() { return func_190916_E() + " " + ForgeRegistries.ITEMS.getKey(func_77973_b()); }
}
