// Stand-in for Forge's TickEvent with player and client ticks; not the mod's code.
package net.minecraftforge.event;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.LogicalSide;

/**
 * Has no tick type field, unlike Forge's TickEvent.
 */
public class TickEvent extends Event {
  public enum Phase { START, END }
  public final LogicalSide side;
  public final Phase phase;
  public TickEvent(LogicalSide side, Phase phase) { this.side = side; this.phase = phase; }

  public static class PlayerTickEvent extends TickEvent {
    public final PlayerEntity player;
    public PlayerTickEvent(Phase phase, PlayerEntity player) { super(player.field_70170_p.field_72995_K ? LogicalSide.CLIENT : LogicalSide.SERVER, phase); this.player = player; }
  }

  public static class ClientTickEvent extends TickEvent {
    public ClientTickEvent(Phase phase) { super(LogicalSide.CLIENT, phase); }
  }
}
