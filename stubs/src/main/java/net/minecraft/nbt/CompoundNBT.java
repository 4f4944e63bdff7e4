// Stand-in for Minecraft's CompoundNBT; not the mod's code.
package net.minecraft.nbt;

import java.io.*;
import java.util.*;

public class CompoundNBT implements INBT {
  private final Map<String, INBT> tags = new LinkedHashMap<>();
  public void func_74768_a(String k, int v) { tags.put(k, IntNBT.func_229692_a_(v)); }
  public void func_74772_a(String k, long v) { tags.put(k, LongNBT.func_229698_a_(v)); }
  public void func_74778_a(String k, String v) { tags.put(k, StringNBT.func_229705_a_(v)); }
  public INBT func_218657_a(String k, INBT v) { return tags.put(k, v); }
  public INBT func_74781_a(String k) { return tags.get(k); }
  public boolean func_74764_b(String k) { return tags.containsKey(k); }
  public Set<String> func_150296_c() { return tags.keySet(); }
  /**
   * Here and in the long getter below, only int and long tags are read and other numeric tags give
   * 0, while Minecraft converts any numeric tag.
   */
  public int func_74762_e(String k) { INBT t = tags.get(k); return t instanceof IntNBT ? ((IntNBT) t).value : t instanceof LongNBT ? (int) ((LongNBT) t).value : 0; }
  public long func_74763_f(String k) { INBT t = tags.get(k); return t instanceof LongNBT ? ((LongNBT) t).value : t instanceof IntNBT ? ((IntNBT) t).value : 0L; }
  public String func_74779_i(String k) { INBT t = tags.get(k); return t instanceof StringNBT ? ((StringNBT) t).value : ""; }
  public CompoundNBT func_74775_l(String k) { INBT t = tags.get(k); return t instanceof CompoundNBT ? (CompoundNBT) t : new CompoundNBT(); }
  public ListNBT func_150295_c(String k, int type) {
    INBT t = tags.get(k);
    if (!(t instanceof ListNBT)) return new ListNBT();
    ListNBT l = (ListNBT) t;
    return l.isEmpty() || l.standinElementType() == type ? l : new ListNBT();
  }
  @Override public byte func_74732_a() { return 10; }
  @Override public CompoundNBT func_74737_b() { CompoundNBT c = new CompoundNBT(); tags.forEach((k, v) -> c.tags.put(k, v.func_74737_b())); return c; }
  @Override public void standinWrite(DataOutput out) throws IOException {
    for (Map.Entry<String, INBT> e : tags.entrySet()) { out.writeByte(e.getValue().func_74732_a()); out.writeUTF(e.getKey()); e.getValue().standinWrite(out); }
    out.writeByte(0);
  }
  @Override public String toString() { return tags.toString(); }
}
