// Stand-in for Forge's ModLoadingContext; not the mod's code.
package net.minecraftforge.fml;

import java.util.*;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.config.ModConfig;

public class ModLoadingContext {
  private static final ModLoadingContext INSTANCE = new ModLoadingContext();
  public final List<ModConfig> standinConfigs = new ArrayList<>();
  public String standinModId;
  public static ModLoadingContext get() { return INSTANCE; }
  /**
   * Only collected; Forge adds it to the active mod container.
   */
  public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec, String fileName) { standinConfigs.add(new ModConfig(type, spec, fileName)); }
}
