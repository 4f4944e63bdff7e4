// Stand-in for Minecraft's JsonReloadListener: data/<ns>/<folder>/*.json from the classpath; not the mod's code.
package net.minecraft.client.resources;

import com.google.gson.*;
import java.io.*;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.*;
import net.minecraft.profiler.IProfiler;
import net.minecraft.resources.IResourceManager;
import net.minecraft.util.ResourceLocation;
import standin.Resources;

public abstract class JsonReloadListener extends ReloadListener<Map<ResourceLocation, JsonElement>> {
  private final Gson gson;
  private final String folder;
  public JsonReloadListener(Gson gson, String folder) { this.gson = gson; this.folder = folder; }
  @Override protected Map<ResourceLocation, JsonElement> func_212854_a_(IResourceManager manager, IProfiler profiler) {
    Map<ResourceLocation, JsonElement> map = new HashMap<>();
    String prefix = "/" + folder + "/";
    // Files come only from the classpath and the manager argument is ignored; Minecraft reads them
    // through the resource manager, so resource packs can replace them.
    for (Map.Entry<String, URL> e : Resources.find("data", p -> p.matches("data/[^/]+/.+\\.json") && p.indexOf(prefix) == p.indexOf('/', 5)).entrySet()) {
      String path = e.getKey();
      String ns = path.substring(5, path.indexOf('/', 5));
      String name = path.substring(5 + ns.length() + prefix.length(), path.length() - 5);
      try (Reader r = new InputStreamReader(e.getValue().openStream(), StandardCharsets.UTF_8)) {
        JsonElement json = gson.fromJson(r, JsonElement.class);
        if (map.put(new ResourceLocation(ns, name), json) != null) throw new IllegalStateException("Duplicate data file ignored with ID " + ns + ":" + name);
      } catch (Exception x) { System.out.println("[error] Couldn't parse data file " + ns + ":" + name + " from " + path + ": " + x); }
    }
    return map;
  }
}
