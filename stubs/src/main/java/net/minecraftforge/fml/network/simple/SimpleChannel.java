// Stand-in for Forge's SimpleChannel: encodes to bytes, decodes and runs the handler on the other side; not the mod's code.
package net.minecraftforge.fml.network.simple;

import java.util.*;
import java.util.function.*;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.network.PacketBuffer;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.network.*;
import standin.Host;

public class SimpleChannel {
  private static class Message<M> {
    int index; Class<M> type; BiConsumer<M, PacketBuffer> encoder; Function<PacketBuffer, M> decoder; BiConsumer<M, Supplier<NetworkEvent.Context>> handler;
  }
  private final ResourceLocation name;
  private final List<Message<?>> messages = new ArrayList<>();
  public SimpleChannel(ResourceLocation name) { this.name = name; }

  public <M> void registerMessage(int index, Class<M> type, BiConsumer<M, PacketBuffer> encoder, Function<PacketBuffer, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
    for (Message<?> m : messages) if (m.index == index) throw new IllegalArgumentException("Duplicate discriminator " + index + " on " + name);
    Message<M> m = new Message<>();
    m.index = index; m.type = type; m.encoder = encoder; m.decoder = decoder; m.handler = handler;
    messages.add(m);
  }
  public <M> void sendToServer(M message) {
    Host host = Host.current();
    // Dropped without a host player; otherwise handled at once on this thread with that player as
    // sender, unlike Forge's networked send.
    if (host == null || host.player() == null) return;
    deliver(message, host.player());
  }
  public <M> void send(PacketDistributor.PacketTarget target, M message) {
    Host host = Host.current();
    // Delivered only when the target is the host player, with a null sender; other targets are
    // dropped.
    if (host != null && host.player() != null && target.standinTarget == host.player()) deliver(message, null);
  }
  @SuppressWarnings("unchecked")
  private <M> void deliver(M message, ServerPlayerEntity sender) {
    Message<M> codec = null;
    for (Message<?> m : messages) if (m.type == message.getClass()) codec = (Message<M>) m;
    if (codec == null) throw new IllegalArgumentException("Unregistered message " + message.getClass().getName() + " on " + name);
    PacketBuffer out = new PacketBuffer();
    out.func_150787_b(codec.index);
    codec.encoder.accept(message, out);
    PacketBuffer in = new PacketBuffer(out.standinBytes());
    int index = in.func_150792_a();
    for (Message<?> m : messages) if (m.index == index) {
      Message<Object> mm = (Message<Object>) m;
      NetworkEvent.Context context = new NetworkEvent.Context(sender);
      mm.handler.accept(mm.decoder.apply(in), () -> context);
    }
  }
}
