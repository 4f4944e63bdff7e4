// Stand-in for Forge's ModConfig; not the mod's code.
package net.minecraftforge.fml.config;

import net.minecraftforge.common.ForgeConfigSpec;

public class ModConfig {
  public enum Type { COMMON, CLIENT, SERVER }
  private final Type type; private final ForgeConfigSpec spec; private final String fileName;
  /**
   * Takes no ModContainer, unlike Forge's constructor, which takes the owning mod's container.
   */
  public ModConfig(Type type, ForgeConfigSpec spec, String fileName) { this.type = type; this.spec = spec; this.fileName = fileName; }
  public Type getType() { return type; }
  public ForgeConfigSpec getSpec() { return spec; }
  public String getFileName() { return fileName; }
}
