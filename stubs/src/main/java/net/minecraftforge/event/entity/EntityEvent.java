// Stand-in for Forge's EntityEvent; not the mod's code.
package net.minecraftforge.event.entity;

import net.minecraft.entity.Entity;
import net.minecraftforge.eventbus.api.Event;

public class EntityEvent extends Event {
  public EntityEvent(Entity entity) {}
}
