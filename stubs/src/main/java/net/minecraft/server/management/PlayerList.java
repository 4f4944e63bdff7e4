// Stand-in for Minecraft's PlayerList; not the mod's code.
package net.minecraft.server.management;

import java.util.*;
import net.minecraft.entity.player.ServerPlayerEntity;

public class PlayerList {
  public final List<ServerPlayerEntity> standinPlayers = new ArrayList<>();
  public List<ServerPlayerEntity> func_181057_v() { return new ArrayList<>(standinPlayers); }
  public ServerPlayerEntity func_152612_a(String name) {
    // Matches the display name; Minecraft matches the profile name.
    for (ServerPlayerEntity p : standinPlayers) if (p.func_145748_c_().getString().equalsIgnoreCase(name)) return p;
    return null;
  }
}
