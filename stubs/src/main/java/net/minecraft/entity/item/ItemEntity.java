// Stand-in for Minecraft's ItemEntity: a stack on the ground that moves, falls and is picked up; not the mod's code.
package net.minecraft.entity.item;

import net.minecraft.block.Blocks;
import net.minecraft.entity.*;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.World;

public class ItemEntity extends Entity {
  private ItemStack stack = ItemStack.field_190927_a;
  public ItemEntity(EntityType<? extends ItemEntity> type, World world) { super(type, world); }
  public ItemEntity(World world, double x, double y, double z, ItemStack stack) { this(EntityType.field_200765_E, world); func_70634_a(x, y, z); this.stack = stack; }
  @Override public AxisAlignedBB func_174813_aQ() { return new AxisAlignedBB(standinX - 0.125, standinY, standinZ - 0.125, standinX + 0.125, standinY + 0.25, standinZ + 0.125); }
  // Host: one tick. It falls, moves by its motion and slows (more on the ground), lands on a block
  // that is not air, and a player whose box grown by 1 sideways and 0.5 up and down touches it picks it up.
  public void standinTick() {
    Vector3d m = func_213322_ci().func_72441_c(0, -0.04, 0);
    func_70634_a(standinX + m.field_72450_a, standinY + m.field_72448_b, standinZ + m.field_72449_c);
    boolean ground = field_70170_p.func_180495_p(func_233580_cy_()).func_177230_c() != Blocks.field_150350_a;
    if (ground) standinY = Math.floor(standinY) + 1;
    double slow = ground ? 0.6 * 0.98 : 0.98;
    func_213317_d(new Vector3d(m.field_72450_a * slow, ground ? 0 : m.field_72448_b * 0.98, m.field_72449_c * slow));
    AxisAlignedBB reach = new AxisAlignedBB(standinX - 1.125, standinY - 0.5, standinZ - 1.125, standinX + 1.125, standinY + 0.75, standinZ + 1.125);
    for (PlayerEntity p : field_70170_p.func_175647_a(PlayerEntity.class, reach, PlayerEntity::func_70089_S)) p.field_71071_by.func_70441_a(stack);
    if (stack.func_190926_b()) func_70106_y();
  }
}
