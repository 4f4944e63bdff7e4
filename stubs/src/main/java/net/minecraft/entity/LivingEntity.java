// Stand-in for Minecraft's LivingEntity: attributes, health, effects, damage and death events; not the mod's code.
package net.minecraft.entity;

import java.util.*;
import net.minecraft.entity.ai.attributes.*;
import net.minecraft.potion.*;
import net.minecraft.util.DamageSource;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.*;

public class LivingEntity extends Entity {
  private final Map<Attribute, ModifiableAttributeInstance> attributes = new HashMap<>();
  private final Map<Effect, EffectInstance> effects = new LinkedHashMap<>();
  public Map<Effect, EffectInstance> func_193076_bZ() { return effects; }
  private float health;
  public LivingEntity(EntityType<?> type, World world) { this(type, world, UUID.randomUUID()); }
  protected LivingEntity(EntityType<?> type, World world, UUID uuid) {
    super(type, world, uuid);
    for (Attribute a : Attributes.STANDIN_ALL) attributes.put(a, new ModifiableAttributeInstance(a));
    health = func_110138_aP();
  }
  public ModifiableAttributeInstance func_110148_a(Attribute a) { return attributes.get(a); }
  public float func_110143_aJ() { return health; }
  public float func_110138_aP() { return (float) attributes.get(Attributes.field_233818_a_).func_111126_e(); }
  public void func_70606_j(float value) { health = Math.max(0, Math.min(func_110138_aP(), value)); }
  /**
   * Unlike Forge, no LivingHealEvent is fired here.
   */
  public void func_70691_i(float amount) { if (health > 0) func_70606_j(health + amount); }
  @Override public boolean func_70089_S() { return super.func_70089_S() && health > 0; }
  /**
   * Always overwrites and returns true; Minecraft merges with an existing effect of that kind and
   * can refuse it.
   */
  public boolean func_195064_c(EffectInstance effect) {
    effects.put(effect.func_188419_a(), effect);
    System.out.println("[effect] " + func_145748_c_().getString() + ": " + effect);
    return true;
  }
  // LivingHurtEvent may change or cancel the damage; at 0 health a LivingDeathEvent that is not canceled kills.
  public boolean func_70097_a(DamageSource source, float amount) {
    if (field_70170_p.field_72995_K || !func_70089_S()) return false;
    LivingHurtEvent hurt = new LivingHurtEvent(this, source, amount);
    if (MinecraftForge.EVENT_BUS.post(hurt) || hurt.getAmount() <= 0) return false;
    // No armor, resistance or hurt cooldown applies here, and a dead non-player is removed at
    // once, not after its death animation.
    func_70606_j(health - hurt.getAmount());
    System.out.println("[damage] " + func_145748_c_().getString() + " took " + num(hurt.getAmount()) + " (" + source.func_76355_l() + "), health " + num(health) + "/" + num(func_110138_aP()));
    if (health <= 0 && !MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source))) {
      System.out.println("[death] " + func_145748_c_().getString() + " died");
      if (!(this instanceof net.minecraft.entity.player.PlayerEntity)) func_70106_y();
    }
    return true;
  }
  // Host: one tick (LivingUpdateEvent, age, effect timers).
  public void standinTick() {
    if (MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingUpdateEvent(this))) return;
    field_70173_aa++;
    effects.values().removeIf(e -> !e.standinTick());
  }
  public static String num(double v) { return Math.abs(v) > 1e9 ? String.valueOf((float) v) : v == Math.rint(v) ? String.valueOf((long) v) : String.format(Locale.ROOT, "%.2f", v); }
}
