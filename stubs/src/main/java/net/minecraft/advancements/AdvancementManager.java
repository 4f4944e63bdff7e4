// Stand-in for Minecraft's AdvancementManager: loads data/<ns>/advancements/**/*.json from the classpath; not the mod's code.
package net.minecraft.advancements;

import com.google.gson.*;
import java.io.*;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.*;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.*;
import standin.Resources;

public class AdvancementManager {
  private final Map<ResourceLocation, Advancement> advancements = new HashMap<>();
  public Advancement func_192778_a(ResourceLocation id) { return advancements.get(id); }
  public void standinReload() {
    advancements.clear();
    for (Map.Entry<String, URL> e : Resources.find("data", p -> p.matches("data/[^/]+/advancements/.+\\.json")).entrySet()) {
      String[] parts = e.getKey().split("/", 4);
      ResourceLocation id = new ResourceLocation(parts[1], parts[3].substring(0, parts[3].length() - 5));
      try (Reader r = new InputStreamReader(e.getValue().openStream(), StandardCharsets.UTF_8)) {
        JsonObject json = new JsonParser().parse(r).getAsJsonObject();
        List<String> criteria = new ArrayList<>(json.has("criteria") ? json.getAsJsonObject("criteria").keySet() : new ArrayList<>());
        JsonObject display = json.has("display") ? json.getAsJsonObject("display") : null;
        advancements.put(id, new Advancement(id, criteria, display != null && display.has("title") ? text(display.get("title")) : null));
      } catch (Exception x) { throw new IllegalStateException("Bad advancement " + e.getKey(), x); }
    }
  }
  /**
   * Reads only a plain string, a translate key or a text field and ignores keys such as extra or
   * with; Minecraft parses the full text component JSON.
   */
  private static ITextComponent text(JsonElement j) {
    if (j.isJsonPrimitive()) return new StringTextComponent(j.getAsString());
    JsonObject o = j.getAsJsonObject();
    return o.has("translate") ? new TranslationTextComponent(o.get("translate").getAsString()) : new StringTextComponent(o.has("text") ? o.get("text").getAsString() : "");
  }
}
