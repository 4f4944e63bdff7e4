// Stand-in for Minecraft's MutableBoundingBox; not the mod's code.
package net.minecraft.util.math;

public class MutableBoundingBox {
  public int field_78897_a, field_78895_b, field_78896_c, field_78893_d, field_78894_e, field_78892_f;
  public MutableBoundingBox(int x1, int y1, int z1, int x2, int y2, int z2) { field_78897_a = x1; field_78895_b = y1; field_78896_c = z1; field_78893_d = x2; field_78894_e = y2; field_78892_f = z2; }
  public boolean func_175898_b(BlockPos p) {
    return p.func_177958_n() >= field_78897_a && p.func_177958_n() <= field_78893_d && p.func_177952_p() >= field_78896_c && p.func_177952_p() <= field_78892_f
        && p.func_177956_o() >= field_78895_b && p.func_177956_o() <= field_78894_e;
  }
}
