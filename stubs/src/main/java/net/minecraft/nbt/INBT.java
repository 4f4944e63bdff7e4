// Stand-in for Minecraft's INBT with a small binary form for saving and packets; not the mod's code.
package net.minecraft.nbt;

import java.io.*;

public interface INBT {
  byte func_74732_a();
  INBT func_74737_b();
  void standinWrite(DataOutput out) throws IOException;

  /**
   * Reads only int, long, string, list and compound tags; Minecraft also reads the other tag
   * types.
   */
  static INBT standinRead(byte id, DataInput in) throws IOException {
    switch (id) {
      case 3: return IntNBT.func_229692_a_(in.readInt());
      case 4: return LongNBT.func_229698_a_(in.readLong());
      case 8: return StringNBT.func_229705_a_(in.readUTF());
      case 9: { ListNBT l = new ListNBT(); byte t = in.readByte(); int n = in.readInt(); for (int i = 0; i < n; i++) l.add(standinRead(t, in)); return l; }
      case 10: { CompoundNBT c = new CompoundNBT(); for (byte t; (t = in.readByte()) != 0; ) { String k = in.readUTF(); c.func_218657_a(k, standinRead(t, in)); } return c; }
      default: throw new IOException("Unknown tag type " + id);
    }
  }
}
