// Stand-in for Minecraft's ParticleTypes; not the mod's code.
package net.minecraft.particles;

public class ParticleTypes {
  public static final BasicParticleType field_197623_p = new BasicParticleType("minecraft:enchant");
  public static final BasicParticleType field_197624_q = new BasicParticleType("minecraft:end_rod");
}
