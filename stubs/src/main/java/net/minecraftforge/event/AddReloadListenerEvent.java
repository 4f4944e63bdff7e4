// Stand-in for Forge's AddReloadListenerEvent; not the mod's code.
package net.minecraftforge.event;

import java.util.*;
import net.minecraft.resources.IFutureReloadListener;
import net.minecraftforge.eventbus.api.Event;

/**
 * Carries no data pack registries, unlike Forge's event.
 */
public class AddReloadListenerEvent extends Event {
  private final List<IFutureReloadListener> listeners = new ArrayList<>();
  public void addListener(IFutureReloadListener listener) { listeners.add(listener); }
  public List<IFutureReloadListener> getListeners() { return listeners; }
}
