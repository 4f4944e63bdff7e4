// Stand-in for Minecraft's StructureStart; not the mod's code.
package net.minecraft.world.gen.feature.structure;

import net.minecraft.util.math.MutableBoundingBox;

public class StructureStart<C> {
  private final Structure<C> structure;
  private final MutableBoundingBox box;
  public StructureStart(Structure<C> structure, MutableBoundingBox box) { this.structure = structure; this.box = box; }
  public Structure<C> func_214627_k() { return structure; }
  /**
   * Valid whenever a box exists; Minecraft checks for pieces.
   */
  public boolean func_75069_d() { return box != null; }
  public MutableBoundingBox func_75071_a() { return box; }
}
