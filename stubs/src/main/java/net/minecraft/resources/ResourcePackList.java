// Stand-in for Minecraft's ResourcePackList; not the mod's code.
package net.minecraft.resources;

import java.util.*;

public class ResourcePackList {
  public Collection<String> func_232621_d_() { return Arrays.asList("vanilla", "mod_resources"); }
}
