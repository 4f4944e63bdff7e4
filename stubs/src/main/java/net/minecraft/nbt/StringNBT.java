// Stand-in for Minecraft's StringNBT; not the mod's code.
package net.minecraft.nbt;

import java.io.*;

public class StringNBT implements INBT {
  final String value;
  private StringNBT(String value) { this.value = value; }
  public static StringNBT func_229705_a_(String v) { return new StringNBT(v); }
  @Override public byte func_74732_a() { return 8; }
  @Override public StringNBT func_74737_b() { return this; }
  @Override public void standinWrite(DataOutput out) throws IOException { out.writeUTF(value); }
  /**
   * Quotes without escaping, unlike Minecraft's escaping toString.
   */
  @Override public String toString() { return '"' + value + '"'; }
}
