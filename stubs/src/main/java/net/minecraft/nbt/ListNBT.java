// Stand-in for Minecraft's ListNBT; not the mod's code.
package net.minecraft.nbt;

import java.io.*;
import java.util.*;

public class ListNBT extends AbstractList<INBT> implements INBT {
  private final List<INBT> items = new ArrayList<>();
  @Override public INBT get(int i) { return items.get(i); }
  @Override public int size() { return items.size(); }
  /**
   * The tag type is not checked here, unlike Minecraft, which throws when it differs from the
   * list's.
   */
  @Override public INBT set(int i, INBT v) { return items.set(i, v); }
  @Override public void add(int i, INBT v) { if (!items.isEmpty() && v.func_74732_a() != items.get(0).func_74732_a()) throw new UnsupportedOperationException("Trying to add tag of type " + v.func_74732_a() + " to list of " + items.get(0).func_74732_a()); items.add(i, v); }
  @Override public INBT remove(int i) { return items.remove(i); }
  public CompoundNBT func_150305_b(int i) { INBT t = i >= 0 && i < items.size() ? items.get(i) : null; return t instanceof CompoundNBT ? (CompoundNBT) t : new CompoundNBT(); }
  public String func_150307_f(int i) { INBT t = i >= 0 && i < items.size() ? items.get(i) : null; return t instanceof StringNBT ? ((StringNBT) t).value : ""; }
  public byte standinElementType() { return items.isEmpty() ? 0 : items.get(0).func_74732_a(); }
  @Override public byte func_74732_a() { return 9; }
  @Override public ListNBT func_74737_b() { ListNBT c = new ListNBT(); for (INBT t : items) c.add(t.func_74737_b()); return c; }
  @Override public void standinWrite(DataOutput out) throws IOException { out.writeByte(standinElementType()); out.writeInt(items.size()); for (INBT t : items) t.standinWrite(out); }
}
