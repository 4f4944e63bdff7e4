// Stand-in for Minecraft's PacketBuffer: bytes written, then read back; not the mod's code.
package net.minecraft.network;

import java.io.*;
import java.nio.charset.StandardCharsets;
import net.minecraft.nbt.*;
import net.minecraft.util.ResourceLocation;

public class PacketBuffer {
  private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
  private final DataOutputStream out = new DataOutputStream(bytes);
  private DataInputStream in;
  public PacketBuffer() {}
  public PacketBuffer(byte[] data) { in = new DataInputStream(new ByteArrayInputStream(data)); }
  public byte[] standinBytes() { return bytes.toByteArray(); }
  private interface Io<T> { T run() throws IOException; }
  private <T> T io(Io<T> io) { try { return io.run(); } catch (IOException e) { throw new IndexOutOfBoundsException(e.toString()); } }
  private PacketBuffer w(Io<?> io) { io(io); return this; }

  public PacketBuffer writeBoolean(boolean v) { return w(() -> { out.writeBoolean(v); return null; }); }
  public boolean readBoolean() { return io(in::readBoolean); }
  public PacketBuffer writeInt(int v) { return w(() -> { out.writeInt(v); return null; }); }
  public int readInt() { return io(in::readInt); }
  public PacketBuffer writeLong(long v) { return w(() -> { out.writeLong(v); return null; }); }
  public long readLong() { return io(in::readLong); }
  public PacketBuffer func_150787_b(int v) { return w(() -> { int x = v; for (; (x & -128) != 0; x >>>= 7) out.writeByte(x & 127 | 128); out.writeByte(x); return null; }); }
  /**
   * Stops after five bytes and returns, where Minecraft throws on a longer VarInt.
   */
  public int func_150792_a() { int v = 0, shift = 0; byte b; do { b = io(in::readByte); v |= (b & 127) << shift; shift += 7; } while ((b & 128) != 0 && shift < 35); return v; }
  public PacketBuffer func_180714_a(String s) { byte[] b = s.getBytes(StandardCharsets.UTF_8); func_150787_b(b.length); return w(() -> { out.write(b); return null; }); }
  public String func_150789_c(int maxLength) {
    byte[] b = new byte[func_150792_a()];
    io(() -> { in.readFully(b); return null; });
    String s = new String(b, StandardCharsets.UTF_8);
    // Checked only after reading every byte, with IllegalStateException; Minecraft rejects a byte
    // count above four times maxLength first and throws DecoderException.
    if (b.length > maxLength * 4 || s.length() > maxLength) throw new IllegalStateException("The received string length is longer than maximum allowed (" + s.length() + " > " + maxLength + ")");
    return s;
  }
  public PacketBuffer func_192572_a(ResourceLocation id) { return func_180714_a(id.toString()); }
  public ResourceLocation func_192575_l() { return new ResourceLocation(func_150789_c(32767)); }
  public PacketBuffer func_150786_a(CompoundNBT nbt) { return w(() -> { out.writeBoolean(nbt != null); if (nbt != null) nbt.standinWrite(out); return null; }); }
  public CompoundNBT func_150793_b() { return io(() -> in.readBoolean() ? (CompoundNBT) INBT.standinRead((byte) 10, in) : null); }
}
