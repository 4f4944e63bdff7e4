// Stand-in for Forge's BlockEvent.BreakEvent; not the mod's code.
package net.minecraftforge.event.world;

import net.minecraft.block.BlockState;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.eventbus.api.*;

public class BlockEvent extends Event {
  private final BlockPos pos; private final BlockState state;
  /**
   * world is dropped; Forge's BlockEvent keeps it for getWorld().
   */
  public BlockEvent(World world, BlockPos pos, BlockState state) { this.pos = pos; this.state = state; }
  public BlockPos getPos() { return pos; }
  public BlockState getState() { return state; }

  @Cancelable
  public static class BreakEvent extends BlockEvent {
    private final PlayerEntity player;
    public BreakEvent(World world, BlockPos pos, BlockState state, PlayerEntity player) { super(world, pos, state); this.player = player; }
    public PlayerEntity getPlayer() { return player; }
  }
}
