// Stand-in for Forge's ForgeConfigSpec: sections, comments, ranges, live values, TOML file via night-config; not the mod's code.
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;
import java.io.*;
import java.nio.file.*;
import java.util.*;

public class ForgeConfigSpec {
  private final List<ConfigValue<?>> values;
  private final Map<List<String>, String> sectionComments;
  private CommentedFileConfig file;
  private Path path;
  private long loaded;
  private ForgeConfigSpec(List<ConfigValue<?>> values, Map<List<String>, String> sectionComments) { this.values = values; this.sectionComments = sectionComments; }

  // Host: reads the file, corrects missing, mistyped or out-of-range values and writes it back in spec order.
  public void standinLoad(Path path) throws IOException {
    this.path = path;
    Files.createDirectories(path.toAbsolutePath().getParent());
    file = CommentedFileConfig.builder(path, TomlFormat.instance()).sync().preserveInsertionOrder().build();
    file.load();
    List<Object> raw = new ArrayList<>();
    for (ConfigValue<?> v : values) raw.add(file.get(v.path));
    file.clear();
    for (int i = 0; i < values.size(); i++) values.get(i).load(raw.get(i));
    sectionComments.forEach(file::setComment);
    file.save();
    loaded = path.toFile().lastModified();
  }
  // Host: reads the file again when it changed on disk, as Forge's file watcher does.
  public void standinReload() {
    if (path == null || path.toFile().lastModified() == loaded) return;
    try { standinLoad(path); } catch (IOException e) { throw new UncheckedIOException(e); }
  }
  public void save() { if (file != null) { file.save(); loaded = path.toFile().lastModified(); } }

  public static class Builder {
    private final List<String> path = new ArrayList<>();
    private final List<ConfigValue<?>> values = new ArrayList<>();
    private final Map<List<String>, String> sectionComments = new HashMap<>();
    private String comment;
    public Builder comment(String... lines) { comment = String.join("\n", lines); return this; }
    public Builder push(String name) { path.add(name); if (comment != null) sectionComments.put(new ArrayList<>(path), comment); comment = null; return this; }
    public Builder pop() { path.remove(path.size() - 1); return this; }
    private <V extends ConfigValue<?>> V add(V v, String name, String range) {
      v.path = new ArrayList<>(path); v.path.add(name);
      v.comment = comment == null ? range : range == null ? comment : comment + "\n" + range;
      comment = null; values.add(v); return v;
    }
    public BooleanValue define(String name, boolean def) { return add(new BooleanValue(def), name, null); }
    public IntValue defineInRange(String name, int def, int min, int max) { return add(new IntValue(def, min, max), name, "Range: " + min + " ~ " + max); }
    public DoubleValue defineInRange(String name, double def, double min, double max) { return add(new DoubleValue(def, min, max), name, "Range: " + min + " ~ " + max); }
    public ForgeConfigSpec build() { ForgeConfigSpec spec = new ForgeConfigSpec(values, sectionComments); for (ConfigValue<?> v : values) v.spec = spec; return spec; }
  }

  public abstract static class ConfigValue<T> {
    List<String> path; String comment; ForgeConfigSpec spec;
    final T def; T value;
    ConfigValue(T def) { this.def = def; value = def; }
    /**
     * Before loading this gives the default, while Forge throws when the config is not yet loaded.
     */
    public T get() { return value; }
    public void set(T v) { value = v; if (spec.file != null) spec.file.set(path, v); }
    abstract T correct(Object raw);
    void load(Object raw) { set(correct(raw)); if (comment != null) spec.file.setComment(path, comment); }
  }

  public static class BooleanValue extends ConfigValue<Boolean> {
    BooleanValue(boolean def) { super(def); }
    @Override Boolean correct(Object raw) { return raw instanceof Boolean ? (Boolean) raw : def; }
  }

  public static class IntValue extends ConfigValue<Integer> {
    private final int min, max;
    IntValue(int def, int min, int max) { super(def); this.min = min; this.max = max; }
    @Override Integer correct(Object raw) { return raw instanceof Integer || raw instanceof Long ? (int) Math.max(min, Math.min(max, ((Number) raw).longValue())) : def; }
  }

  public static class DoubleValue extends ConfigValue<Double> {
    private final double min, max;
    DoubleValue(double def, double min, double max) { super(def); this.min = min; this.max = max; }
    @Override Double correct(Object raw) { return raw instanceof Number ? Math.max(min, Math.min(max, ((Number) raw).doubleValue())) : def; }
  }
}
