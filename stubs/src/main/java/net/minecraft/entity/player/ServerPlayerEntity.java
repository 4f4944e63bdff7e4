// Stand-in for Minecraft's ServerPlayerEntity; not the mod's code.
package net.minecraft.entity.player;

import java.util.UUID;
import net.minecraft.advancements.PlayerAdvancements;
import net.minecraft.world.server.ServerWorld;

/**
 * Built per player here; Minecraft takes it from PlayerList.
 */
public class ServerPlayerEntity extends PlayerEntity {
  private final PlayerAdvancements advancements = new PlayerAdvancements(this);
  public ServerPlayerEntity(ServerWorld world, UUID uuid, String name) { super(world, uuid, name); }
  public ServerWorld func_71121_q() { return (ServerWorld) field_70170_p; }
  public PlayerAdvancements func_192039_O() { return advancements; }
}
