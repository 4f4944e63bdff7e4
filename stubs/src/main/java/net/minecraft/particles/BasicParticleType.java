// Stand-in for Minecraft's BasicParticleType; not the mod's code.
package net.minecraft.particles;

public class BasicParticleType implements IParticleData {
  private final String id;
  public BasicParticleType(String id) { this.id = id; }
  @Override public String standinId() { return id; }
}
