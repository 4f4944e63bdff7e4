// Stand-in for Forge's PacketDistributor (PLAYER only); not the mod's code.
package net.minecraftforge.fml.network;

import java.util.function.Supplier;
import net.minecraft.entity.player.ServerPlayerEntity;

public class PacketDistributor<T> {
  public static final PacketDistributor<ServerPlayerEntity> PLAYER = new PacketDistributor<>();
  public PacketTarget with(Supplier<T> target) { return new PacketTarget(target.get()); }

  public static class PacketTarget {
    /**
     * Holds only the resolved player, while Forge's PacketTarget also sends packets.
     */
    public final Object standinTarget;
    PacketTarget(Object target) { standinTarget = target; }
  }
}
