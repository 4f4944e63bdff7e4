// Stand-in for Minecraft's IParticleData; not the mod's code.
package net.minecraft.particles;

public interface IParticleData {
  String standinId();
}
