// Stand-in for Forge's NetworkRegistry; not the mod's code.
package net.minecraftforge.fml.network;

import java.util.function.*;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.network.simple.SimpleChannel;

public class NetworkRegistry {
  public static SimpleChannel newSimpleChannel(ResourceLocation name, Supplier<String> version, Predicate<String> clientAccepts, Predicate<String> serverAccepts) {
    String v = version.get();
    // Throws at creation; Forge checks versions only when connecting.
    if (!clientAccepts.test(v) || !serverAccepts.test(v)) throw new IllegalStateException("Channel " + name + " rejects its own version " + v);
    return new SimpleChannel(name);
  }
}
