// Stand-in for Forge's PlayerEvent and its nested events; not the mod's code.
package net.minecraftforge.event.entity.player;

import net.minecraft.block.BlockState;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.RegistryKey;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.Cancelable;

public class PlayerEvent extends LivingEvent {
  private final PlayerEntity player;
  public PlayerEvent(PlayerEntity player) { super(player); this.player = player; }
  public PlayerEntity getPlayer() { return player; }

  public static class PlayerLoggedInEvent extends PlayerEvent { public PlayerLoggedInEvent(PlayerEntity p) { super(p); } }
  public static class PlayerLoggedOutEvent extends PlayerEvent { public PlayerLoggedOutEvent(PlayerEntity p) { super(p); } }

  public static class PlayerRespawnEvent extends PlayerEvent {
    /**
     * endConquered is dropped; Forge's event keeps it for isEndConquered().
     */
    public PlayerRespawnEvent(PlayerEntity p, boolean endConquered) { super(p); }
  }

  public static class Clone extends PlayerEvent {
    private final PlayerEntity original; private final boolean wasDeath;
    public Clone(PlayerEntity player, PlayerEntity original, boolean wasDeath) { super(player); this.original = original; this.wasDeath = wasDeath; }
    public PlayerEntity getOriginal() { return original; }
    public boolean isWasDeath() { return wasDeath; }
  }

  public static class PlayerChangedDimensionEvent extends PlayerEvent {
    private final RegistryKey<World> from, to;
    public PlayerChangedDimensionEvent(PlayerEntity p, RegistryKey<World> from, RegistryKey<World> to) { super(p); this.from = from; this.to = to; }
    public RegistryKey<World> getFrom() { return from; }
    public RegistryKey<World> getTo() { return to; }
  }

  @Cancelable
  public static class BreakSpeed extends PlayerEvent {
    private final float originalSpeed; private float newSpeed; private final BlockPos pos;
    /**
     * state is not kept, unlike Forge, whose getState() returns it.
     */
    public BreakSpeed(PlayerEntity p, BlockState state, float original, BlockPos pos) { super(p); originalSpeed = original; newSpeed = original; this.pos = pos; }
    public float getOriginalSpeed() { return originalSpeed; }
    public void setNewSpeed(float speed) { newSpeed = speed; }
    public float standinNewSpeed() { return newSpeed; }
    public BlockPos getPos() { return pos; }
  }
}
