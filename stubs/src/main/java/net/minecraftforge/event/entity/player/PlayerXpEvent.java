// Stand-in for Forge's PlayerXpEvent.LevelChange; not the mod's code.
package net.minecraftforge.event.entity.player;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraftforge.eventbus.api.Cancelable;

public class PlayerXpEvent extends PlayerEvent {
  public PlayerXpEvent(PlayerEntity p) { super(p); }

  @Cancelable
  public static class LevelChange extends PlayerXpEvent {
    /**
     * Levels cannot change here, unlike Forge's LevelChange, which also has setLevels.
     */
    private final int levels;
    public LevelChange(PlayerEntity p, int levels) { super(p); this.levels = levels; }
    public int getLevels() { return levels; }
  }
}
