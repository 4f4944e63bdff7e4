// Stand-in for Minecraft's PlayerEntity; not the mod's code.
package net.minecraft.entity.player;

import java.util.UUID;
import net.minecraft.entity.*;
import net.minecraft.item.ItemStack;
import net.minecraft.util.Hand;
import net.minecraft.util.text.*;
import net.minecraft.world.World;

public abstract class PlayerEntity extends LivingEntity {
  public int field_71068_ca;
  public final PlayerInventory field_71071_by = new PlayerInventory();
  private final String name;
  protected PlayerEntity(World world, UUID uuid, String name) { super(EntityType.field_200729_aH, world, uuid); this.name = name; }
  @Override public ITextComponent func_145748_c_() { return new StringTextComponent(name); }
  /**
   * The off hand always reads as empty and setting it does nothing, unlike Minecraft, which keeps
   * an off-hand slot.
   */
  public ItemStack func_184586_b(Hand hand) { return hand == Hand.MAIN_HAND ? field_71071_by.func_70448_g() : ItemStack.field_190927_a; }
  public void func_184611_a(Hand hand, ItemStack stack) { if (hand == Hand.MAIN_HAND) field_71071_by.field_70462_a.set(field_71071_by.field_70461_c, stack); }
  public void func_146105_b(ITextComponent message, boolean actionBar) { System.out.println((actionBar ? "[action bar] " : "[chat] ") + message.getString()); }
}
