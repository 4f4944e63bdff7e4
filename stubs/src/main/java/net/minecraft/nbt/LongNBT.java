// Stand-in for Minecraft's LongNBT; not the mod's code.
package net.minecraft.nbt;

import java.io.*;

public class LongNBT implements INBT {
  final long value;
  private LongNBT(long value) { this.value = value; }
  /**
   * Always a new instance; Minecraft caches small values.
   */
  public static LongNBT func_229698_a_(long v) { return new LongNBT(v); }
  @Override public byte func_74732_a() { return 4; }
  @Override public LongNBT func_74737_b() { return this; }
  @Override public void standinWrite(DataOutput out) throws IOException { out.writeLong(value); }
  @Override public String toString() { return value + "L"; }
}
