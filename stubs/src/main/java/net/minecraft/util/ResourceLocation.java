// Stand-in for Minecraft's ResourceLocation; not the mod's code.
package net.minecraft.util;

public class ResourceLocation {
  private final String namespace, path;
  public ResourceLocation(String id) { this(id.indexOf(':') < 0 ? "minecraft" : id.substring(0, id.indexOf(':')), id.substring(id.indexOf(':') + 1)); }
  public ResourceLocation(String namespace, String path) {
    this.namespace = namespace.isEmpty() ? "minecraft" : namespace; this.path = path;
    // Bad characters throw IllegalArgumentException here; Minecraft throws its own
    // ResourceLocationException.
    if (!this.namespace.matches("[a-z0-9_.-]+")) throw new IllegalArgumentException("Non [a-z0-9_.-] character in namespace of location: " + this);
    if (!path.matches("[a-z0-9/._-]+")) throw new IllegalArgumentException("Non [a-z0-9/._-] character in path of location: " + this);
  }
  public String func_110623_a() { return path; }
  public String func_110624_b() { return namespace; }
  @Override public String toString() { return namespace + ":" + path; }
  @Override public boolean equals(Object o) { return o instanceof ResourceLocation && toString().equals(o.toString()); }
  @Override public int hashCode() { return toString().hashCode(); }
}
