// Stand-in for Minecraft's World: time, block states, entities in a box, sounds; not the mod's code.
package net.minecraft.world;

import java.util.*;
import java.util.function.Predicate;
import net.minecraft.block.*;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.*;
import net.minecraft.util.math.*;

public abstract class World {
  public final boolean field_72995_K;
  private final RegistryKey<World> dimension;
  public long standinTime;
  public boolean standinThundering;
  public final List<Entity> standinEntities = new ArrayList<>();
  public final Map<BlockPos, BlockState> standinBlocks = new HashMap<>();
  protected World(RegistryKey<World> dimension, boolean remote) { this.dimension = dimension; this.field_72995_K = remote; }

  public static RegistryKey<World> standinKey(String id) { return RegistryKey.standinOf("dimension", new net.minecraft.util.ResourceLocation(id)); }
  public RegistryKey<World> func_234923_W_() { return dimension; }
  public long func_82737_E() { return standinTime; }
  public boolean func_72911_I() { return standinThundering; }
  // Blocks are air except what was set, with a stone floor below y=64.
  public BlockState func_180495_p(BlockPos pos) { BlockState s = standinBlocks.get(pos); return s != null ? s : (pos.func_177956_o() < 64 ? Blocks.field_150348_b : Blocks.field_150350_a).func_176223_P(); }
  /**
   * Sky access is false below y=63, otherwise true unless a set non-air block lies higher in the
   * column; Minecraft checks sky light.
   */
  public boolean func_226660_f_(BlockPos pos) {
    if (pos.func_177956_o() < 63) return false;
    for (Map.Entry<BlockPos, BlockState> e : standinBlocks.entrySet()) {
      BlockPos p = e.getKey();
      if (p.func_177958_n() == pos.func_177958_n() && p.func_177952_p() == pos.func_177952_p() && p.func_177956_o() > pos.func_177956_o() && e.getValue().func_177230_c() != Blocks.field_150350_a) return false;
    }
    return true;
  }
  public <T extends Entity> List<T> func_175647_a(Class<? extends T> type, AxisAlignedBB box, Predicate<? super T> filter) {
    List<T> out = new ArrayList<>();
    for (Entity e : new ArrayList<>(standinEntities)) {
      if (!type.isInstance(e) || !e.func_174813_aQ().func_72326_a(box)) continue;
      T t = type.cast(e);
      if (filter == null || filter.test(t)) out.add(t);
    }
    return out;
  }
  public void func_184133_a(PlayerEntity player, BlockPos pos, SoundEvent sound, SoundCategory category, float volume, float pitch) {
    // Only prints the sound id; Minecraft sends the sound to nearby players.
    System.out.println("[sound] " + sound.standinId);
  }
}
