// Stand-in for Minecraft's IntNBT; not the mod's code.
package net.minecraft.nbt;

import java.io.*;

public class IntNBT implements INBT {
  final int value;
  private IntNBT(int value) { this.value = value; }
  /**
   * Always a new instance; Minecraft caches small values.
   */
  public static IntNBT func_229692_a_(int v) { return new IntNBT(v); }
  @Override public byte func_74732_a() { return 3; }
  @Override public IntNBT func_74737_b() { return this; }
  @Override public void standinWrite(DataOutput out) throws IOException { out.writeInt(value); }
  @Override public String toString() { return String.valueOf(value); }
}
