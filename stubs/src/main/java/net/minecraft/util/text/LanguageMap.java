// Stand-in for Minecraft's LanguageMap: loads assets/<ns>/lang/<code>.json from the classpath; not the mod's code.
package net.minecraft.util.text;

import java.util.Map.Entry;
import com.google.gson.*;
import java.io.*;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.*;
import standin.Resources;

public class LanguageMap {
  private static LanguageMap instance;
  private final Map<String, String> table;
  public LanguageMap(Map<String, String> table) { this.table = table; }
  /**
   * First use loads en_us from every namespace on the classpath; Minecraft's default table holds
   * only its own en_us file.
   */
  public static LanguageMap func_74808_a() { if (instance == null) instance = standinLoad("en_us"); return instance; }
  public static void func_135063_a(LanguageMap map) { instance = map; }
  public String func_230503_a_(String key) { String v = table.get(key); return v == null ? key : v; }
  /** Host: en_us overlaid with the given code, over every namespace on the classpath. */
  public static LanguageMap standinLoad(String code) {
    Map<String, String> table = new HashMap<>();
    read(table, "en_us");
    if (!"en_us".equals(code)) read(table, code);
    return new LanguageMap(table);
  }
  public static boolean standinHas(String code) { return !Resources.find("assets", p -> p.endsWith("/lang/" + code + ".json")).isEmpty(); }
  private static void read(Map<String, String> table, String code) {
    for (URL url : Resources.find("assets", p -> p.matches("assets/[^/]+/lang/" + code + "\\.json")).values()) {
      try (Reader r = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
        for (Entry<String, com.google.gson.JsonElement> e : new Gson().fromJson(r, JsonObject.class).entrySet()) table.put(e.getKey(), e.getValue().getAsString());
      } catch (Exception e) { throw new IllegalStateException("Cannot read " + url, e); }
    }
  }
}
