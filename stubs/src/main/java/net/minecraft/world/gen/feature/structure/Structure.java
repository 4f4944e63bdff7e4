// Stand-in for Minecraft's Structure with the vanilla ids; not the mod's code.
package net.minecraft.world.gen.feature.structure;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Only seven of Minecraft's structures exist here.
 */
public class Structure<C> {
  public static final Structure<?> field_236367_c_ = reg("mineshaft");
  public static final Structure<?> field_236368_d_ = reg("mansion");
  public static final Structure<?> field_236375_k_ = reg("stronghold");
  public static final Structure<?> field_236376_l_ = reg("monument");
  public static final Structure<?> field_236378_n_ = reg("fortress");
  public static final Structure<?> field_236379_o_ = reg("endcity");
  public static final Structure<?> field_236383_s_ = reg("bastion_remnant");
  private static Structure<?> reg(String id) { Structure<?> s = new Structure<>(); ForgeRegistries.STRUCTURE_FEATURES.standinPut(new ResourceLocation(id), s); return s; }
  public static void standinInit() { }
}
