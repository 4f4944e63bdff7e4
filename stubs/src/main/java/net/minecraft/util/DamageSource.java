// Stand-in for Minecraft's DamageSource; not the mod's code.
package net.minecraft.util;

import net.minecraft.entity.*;
import net.minecraft.entity.player.PlayerEntity;

public class DamageSource {
  public static final DamageSource field_76379_h = new DamageSource("fall", null, false);
  public static final DamageSource field_76372_a = new DamageSource("inFire", null, true);
  public static final DamageSource field_76376_m = new DamageSource("magic", null, false);
  public static final DamageSource field_76377_j = new DamageSource("generic", null, false);
  public final String field_76373_n;
  private final Entity trueSource;
  /**
   * Only a fire flag is kept, so no source here bypasses armor or counts as magic or thorns
   * damage, unlike Minecraft's sources.
   */
  private final boolean fire;
  public DamageSource(String type, Entity trueSource, boolean fire) { field_76373_n = type; this.trueSource = trueSource; this.fire = fire; }
  public static DamageSource func_76365_a(PlayerEntity player) { return new DamageSource("player", player, false); }
  public static DamageSource func_76358_a(LivingEntity mob) { return new DamageSource("mob", mob, false); }
  public static DamageSource func_92087_a(Entity source) { return new DamageSource("thorns", source, false); }
  public Entity func_76346_g() { return trueSource; }
  public boolean func_76347_k() { return fire; }
  public String func_76355_l() { return field_76373_n; }
}
