// Stand-in for Minecraft's StructureManager: structure starts placed by the host; not the mod's code.
package net.minecraft.world.gen.feature.structure;

import java.util.*;
import net.minecraft.util.math.BlockPos;

public class StructureManager {
  private final List<StructureStart<?>> starts = new ArrayList<>();
  public void standinAdd(StructureStart<?> start) { starts.add(start); }
  public StructureStart<?> func_235010_a_(BlockPos pos, boolean inside, Structure<?> structure) {
    for (StructureStart<?> s : starts) if (s.func_214627_k() == structure && s.func_75071_a().func_175898_b(pos)) return s;
    return null;
  }
}
