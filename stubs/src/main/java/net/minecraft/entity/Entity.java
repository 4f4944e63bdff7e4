// Stand-in for Minecraft's Entity with Forge capabilities and persistent data; not the mod's code.
package net.minecraft.entity;

import java.util.*;
import net.minecraft.nbt.*;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.*;
import net.minecraft.util.math.*;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.util.text.*;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.*;
import net.minecraftforge.common.util.*;
import net.minecraftforge.event.AttachCapabilitiesEvent;

public class Entity implements ICapabilityProvider {
  public World field_70170_p;
  public int field_70173_aa;
  public double standinX, standinY, standinZ;
  public float field_70177_z, field_70125_A;
  private Vector3d motion = Vector3d.field_186680_a;
  private final EntityType<?> type;
  private final UUID uuid;
  private boolean removed;
  private final CompoundNBT persistentData = new CompoundNBT();
  private final Map<ResourceLocation, ICapabilityProvider> caps;

  public Entity(EntityType<?> type, World world) { this(type, world, UUID.randomUUID()); }
  // Forge gathers capabilities while the entity is constructed.
  protected Entity(EntityType<?> type, World world, UUID uuid) {
    this.type = type; field_70170_p = world; this.uuid = uuid;
    AttachCapabilitiesEvent<Entity> event = new AttachCapabilitiesEvent<>(Entity.class, this);
    MinecraftForge.EVENT_BUS.post(event);
    caps = event.getCapabilities();
  }
  public UUID func_110124_au() { return uuid; }
  public EntityType<?> func_200600_R() { return type; }
  public CompoundNBT getPersistentData() { return persistentData; }
  public void func_70106_y() { removed = true; }
  public boolean standinRemoved() { return removed; }
  public boolean func_70089_S() { return !removed; }
  public Vector3d func_213303_ch() { return new Vector3d(standinX, standinY, standinZ); }
  public Vector3d func_213322_ci() { return motion; }
  public void func_213317_d(Vector3d v) { motion = v; }
  /**
   * The box is always 0.6 wide and 1.8 tall at the feet, unlike Minecraft, which sizes it from the
   * entity type and stores it.
   */
  public AxisAlignedBB func_174813_aQ() { return new AxisAlignedBB(standinX - 0.3, standinY, standinZ - 0.3, standinX + 0.3, standinY + 1.8, standinZ + 0.3); }
  public BlockPos func_233580_cy_() { return new BlockPos(standinX, standinY, standinZ); }
  /**
   * partialTicks is ignored and eye height is fixed at 1.62, whereas Minecraft interpolates
   * between ticks and uses each entity's own eye height.
   */
  public Vector3d func_174824_e(float partialTicks) { return new Vector3d(standinX, standinY + 1.62, standinZ); }
  public Vector3d func_70040_Z() {
    double yaw = -field_70177_z * Math.PI / 180 - Math.PI, pitch = -field_70125_A * Math.PI / 180;
    return new Vector3d(-Math.sin(yaw) * Math.cos(pitch), Math.sin(pitch), -Math.cos(yaw) * Math.cos(pitch));
  }
  public void func_70634_a(double x, double y, double z) { standinX = x; standinY = y; standinZ = z; }
  public void func_70012_b(double x, double y, double z, float yaw, float pitch) { func_70634_a(x, y, z); field_70177_z = yaw; field_70125_A = pitch; }
  /**
   * Gives the registry id as plain text, where Minecraft gives the custom or translated name with
   * team formatting.
   */
  public ITextComponent func_145748_c_() { return new StringTextComponent(String.valueOf(EntityType.func_200718_a(type))); }
  public MinecraftServer func_184102_h() { return field_70170_p instanceof ServerWorld ? ((ServerWorld) field_70170_p).func_73046_m() : null; }
  @Override public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
    for (ICapabilityProvider p : caps.values()) { LazyOptional<T> o = p.getCapability(cap, side); if (o.isPresent()) return o; }
    return LazyOptional.empty();
  }
  // Host: capabilities under "ForgeCaps", persistent data under "ForgeData".
  @SuppressWarnings({"unchecked", "rawtypes"})
  public void standinWrite(CompoundNBT nbt) {
    CompoundNBT forgeCaps = new CompoundNBT();
    caps.forEach((k, p) -> { if (p instanceof INBTSerializable) forgeCaps.func_218657_a(k.toString(), ((INBTSerializable) p).serializeNBT()); });
    nbt.func_218657_a("ForgeCaps", forgeCaps);
    nbt.func_218657_a("ForgeData", persistentData);
  }
  @SuppressWarnings({"unchecked", "rawtypes"})
  public void standinRead(CompoundNBT nbt) {
    CompoundNBT forgeCaps = nbt.func_74775_l("ForgeCaps"), data = nbt.func_74775_l("ForgeData");
    caps.forEach((k, p) -> { if (forgeCaps.func_74764_b(k.toString()) && p instanceof INBTSerializable) ((INBTSerializable) p).deserializeNBT(forgeCaps.func_74781_a(k.toString())); });
    for (String k : data.func_150296_c()) persistentData.func_218657_a(k, data.func_74781_a(k));
  }
}
