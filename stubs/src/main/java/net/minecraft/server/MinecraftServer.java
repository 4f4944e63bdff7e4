// Stand-in for Minecraft's MinecraftServer: worlds, players, commands, data reload; not the mod's code.
package net.minecraft.server;

import java.util.*;
import java.util.concurrent.CompletableFuture;
import net.minecraft.advancements.AdvancementManager;
import net.minecraft.command.Commands;
import net.minecraft.resources.*;
import net.minecraft.server.management.PlayerList;
import net.minecraft.util.RegistryKey;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.*;

public class MinecraftServer {
  private final Map<RegistryKey<World>, ServerWorld> worlds = new LinkedHashMap<>();
  private final PlayerList players = new PlayerList();
  private final AdvancementManager advancements = new AdvancementManager();
  private final ResourcePackList packs = new ResourcePackList();
  private final Commands commands = new Commands();

  public MinecraftServer() {
    for (String id : new String[] {"minecraft:overworld", "minecraft:the_nether", "minecraft:the_end"}) worlds.put(World.standinKey(id), new ServerWorld(this, World.standinKey(id)));
    MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(commands.func_197054_a()));
    func_240780_a_(packs.func_232621_d_());
  }
  public ServerWorld func_71218_a(RegistryKey<World> key) { return worlds.get(key); }
  public Iterable<ServerWorld> func_212370_w() { return worlds.values(); }
  public PlayerList func_184103_al() { return players; }
  public AdvancementManager func_191949_aK() { return advancements; }
  public ResourcePackList func_195561_aH() { return packs; }
  public Commands func_195571_aL() { return commands; }
  // Data reload: a fresh AddReloadListenerEvent, each listener run in turn, then advancements.
  public CompletableFuture<Void> func_240780_a_(Collection<String> packs) {
    // The packs argument is ignored and every listener finishes on this thread before the future
    // is returned already complete; in Minecraft the reload uses the given packs and runs
    // asynchronously.
    AddReloadListenerEvent event = new AddReloadListenerEvent();
    MinecraftForge.EVENT_BUS.post(event);
    IResourceManager manager = new IResourceManager() {};
    for (IFutureReloadListener l : event.getListeners()) l.standinReload(manager);
    advancements.standinReload();
    return CompletableFuture.completedFuture(null);
  }
}
