// Stand-in for Minecraft's ClientPlayerEntity; not the mod's code.
package net.minecraft.client.entity.player;

import java.util.UUID;
import net.minecraft.client.world.ClientWorld;
import net.minecraft.entity.player.PlayerEntity;

public class ClientPlayerEntity extends PlayerEntity {
  public ClientPlayerEntity(ClientWorld world, UUID uuid, String name) { super(world, uuid, name); }
}
