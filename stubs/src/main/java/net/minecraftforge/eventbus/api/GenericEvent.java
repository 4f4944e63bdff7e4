// Stand-in for Forge's GenericEvent; not the mod's code.
package net.minecraftforge.eventbus.api;

public class GenericEvent<T> extends Event {
  private final Class<T> type;
  public GenericEvent(Class<T> type) { this.type = type; }
  public Class<T> getGenericType() { return type; }
}
