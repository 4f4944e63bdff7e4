// Stand-in for Minecraft's ServerWorld; not the mod's code.
package net.minecraft.world.server;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.particles.IParticleData;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.RegistryKey;
import net.minecraft.world.World;
import net.minecraft.world.gen.feature.structure.StructureManager;
import net.minecraftforge.registries.ForgeRegistries;

public class ServerWorld extends World {
  private final MinecraftServer server;
  private final StructureManager structures = new StructureManager();
  public ServerWorld(MinecraftServer server, RegistryKey<World> dimension) { super(dimension, false); this.server = server; }
  public MinecraftServer func_73046_m() { return server; }
  public StructureManager func_241112_a_() { return structures; }
  public boolean func_217376_c(Entity entity) {
    entity.field_70170_p = this;
    // Always true and posts no join event; with Forge, a cancelled join event or a duplicate UUID
    // makes addEntity return false.
    if (standinEntities.contains(entity)) return true;
    standinEntities.add(entity);
    if (!(entity instanceof PlayerEntity)) System.out.println("[entity] " + ForgeRegistries.ENTITIES.getKey(entity.func_200600_R()) + " appears");
    return true;
  }
  public <T extends IParticleData> int func_195598_a(T type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
    System.out.println("[particles] " + count + " x " + type.standinId());
    return count;
  }
}
