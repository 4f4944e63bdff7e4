// Stand-in for Minecraft's Attributes; not the mod's code.
package net.minecraft.entity.ai.attributes;

public class Attributes {
  public static final Attribute field_233818_a_ = new Attribute("minecraft:generic.max_health", 20, 1, 1024);
  /**
   * Default 0.1 here; Minecraft uses 0.7.
   */
  public static final Attribute field_233821_d_ = new Attribute("minecraft:generic.movement_speed", 0.1, 0, 1024);
  /**
   * Default 1 here; Minecraft uses 2.
   */
  public static final Attribute field_233823_f_ = new Attribute("minecraft:generic.attack_damage", 1, 0, 2048);
  public static final Attribute field_233826_i_ = new Attribute("minecraft:generic.armor", 0, 0, 30);
  public static final Attribute field_233828_k_ = new Attribute("minecraft:generic.luck", 0, -1024, 1024);
  public static final Attribute[] STANDIN_ALL = {field_233818_a_, field_233821_d_, field_233823_f_, field_233826_i_, field_233828_k_};
}
