// Stand-in for Forge's AdvancementEvent; not the mod's code.
package net.minecraftforge.event.entity.player;

import net.minecraft.advancements.Advancement;
import net.minecraft.entity.player.PlayerEntity;

public class AdvancementEvent extends PlayerEvent {
  private final Advancement advancement;
  public AdvancementEvent(PlayerEntity p, Advancement advancement) { super(p); this.advancement = advancement; }
  public Advancement getAdvancement() { return advancement; }
}
