// Stand-in for Minecraft's ClientWorld: particles are counted and printed once per tick; not the mod's code.
package net.minecraft.client.world;

import java.util.*;
import net.minecraft.particles.IParticleData;
import net.minecraft.util.RegistryKey;
import net.minecraft.world.World;

public class ClientWorld extends World {
  private final Map<String, Integer> particles = new LinkedHashMap<>();
  public ClientWorld(RegistryKey<World> dimension) { super(dimension, true); }
  public void func_195594_a(IParticleData type, double x, double y, double z, double dx, double dy, double dz) { particles.merge(type.standinId(), 1, Integer::sum); }
  public void standinFlushParticles() { particles.forEach((id, n) -> System.out.println("[particles] " + n + " x " + id)); particles.clear(); }
}
