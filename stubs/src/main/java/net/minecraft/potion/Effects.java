// Stand-in for Minecraft's Effects; not the mod's code.
package net.minecraft.potion;

public class Effects {
  public static final Effect field_76421_d = new Effect("minecraft:slowness");
  public static final Effect field_76429_m = new Effect("minecraft:resistance");
  public static final Effect field_76444_x = new Effect("minecraft:absorption");
}
