// Stand-in for Forge's NetworkEvent.Context; not the mod's code.
package net.minecraftforge.fml.network;

import java.util.concurrent.CompletableFuture;
import net.minecraft.entity.player.ServerPlayerEntity;

public class NetworkEvent {
  public static class Context {
    private final ServerPlayerEntity sender;
    public Context(ServerPlayerEntity sender) { this.sender = sender; }
    /**
     * Runs now; Forge queues it on the main thread.
     */
    public CompletableFuture<Void> enqueueWork(Runnable work) { work.run(); return CompletableFuture.completedFuture(null); }
    public ServerPlayerEntity getSender() { return sender; }
    public void setPacketHandled(boolean handled) {}
  }
}
