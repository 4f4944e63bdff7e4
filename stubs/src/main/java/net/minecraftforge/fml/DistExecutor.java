// Stand-in for Forge's DistExecutor; not the mod's code.
package net.minecraftforge.fml;

import java.util.function.Supplier;
import net.minecraftforge.api.distmarker.Dist;

public class DistExecutor {
  public static Dist standinDist = Dist.CLIENT;
  public static void unsafeRunWhenOn(Dist dist, Supplier<Runnable> toRun) { if (dist == standinDist) toRun.get().run(); }
}
