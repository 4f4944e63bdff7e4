// Stand-in for Minecraft's AdvancementProgress; not the mod's code.
package net.minecraft.advancements;

import java.util.*;

public class AdvancementProgress {
  private final List<String> criteria;
  final Set<String> done = new LinkedHashSet<>();
  AdvancementProgress(List<String> criteria) { this.criteria = criteria; }
  /**
   * Needs every criterion; Minecraft's requirements may allow alternatives.
   */
  public boolean func_192105_a() { return !criteria.isEmpty() && done.containsAll(criteria); }
  public Iterable<String> func_192107_d() { List<String> left = new ArrayList<>(criteria); left.removeAll(done); return left; }
}
