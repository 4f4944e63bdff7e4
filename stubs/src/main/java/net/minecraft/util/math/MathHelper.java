// Stand-in for Minecraft's MathHelper; not the mod's code.
package net.minecraft.util.math;

public class MathHelper {
  public static double func_151237_a(double v, double min, double max) { return v < min ? min : Math.min(v, max); }
  public static int func_76125_a(int v, int min, int max) { return v < min ? min : Math.min(v, max); }
  public static float func_76131_a(float v, float min, float max) { return v < min ? min : Math.min(v, max); }
  public static int func_76141_d(float v) { return (int) Math.floor(v); }
  public static int func_76123_f(float v) { return (int) Math.ceil(v); }
}
