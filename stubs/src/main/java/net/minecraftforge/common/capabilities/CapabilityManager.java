// Stand-in for Forge's CapabilityManager: fills @CapabilityInject fields found in the mod's classes; not the mod's code.
package net.minecraftforge.common.capabilities;

import java.lang.reflect.*;
import java.nio.file.*;
import java.util.*;
import java.util.concurrent.Callable;
import java.util.jar.JarFile;
import java.util.stream.*;

public enum CapabilityManager {
  INSTANCE;
  private final Map<String, Capability<?>> registered = new HashMap<>();
  private final List<Field> injects = new ArrayList<>();

  public <T> void register(Class<T> type, Capability.IStorage<T> storage, Callable<? extends T> factory) {
    // Storage and factory are ignored: the Capability is built empty, unlike Forge, whose
    // Capability keeps them for getStorage and getDefaultInstance.
    if (registered.put(type.getName(), new Capability<>()) != null) throw new IllegalArgumentException("Cannot register a capability implementation multiple times : " + type.getName());
    inject();
  }

  // Host: keeps the static @CapabilityInject fields of the classes in the mod class's directory or jar.
  public void standinScan(Class<?> modClass) throws Exception {
    Path src = Paths.get(modClass.getProtectionDomain().getCodeSource().getLocation().toURI());
    List<String> names;
    if (Files.isDirectory(src)) try (Stream<Path> w = Files.walk(src)) { names = w.map(p -> src.relativize(p).toString().replace('\\', '/')).collect(Collectors.toList()); }
    else try (JarFile jar = new JarFile(src.toFile())) { names = jar.stream().map(e -> e.getName()).collect(Collectors.toList()); }
    for (String n : names) {
      if (!n.endsWith(".class")) continue;
      try {
        for (Field f : Class.forName(n.substring(0, n.length() - 6).replace('/', '.'), false, modClass.getClassLoader()).getDeclaredFields())
          if (f.isAnnotationPresent(CapabilityInject.class) && Modifier.isStatic(f.getModifiers())) injects.add(f);
      } catch (Throwable ignored) { }
    }
    inject();
  }

  private void inject() {
    for (Field f : injects) {
      Capability<?> cap = registered.get(f.getAnnotation(CapabilityInject.class).value().getName());
      if (cap != null) try { f.setAccessible(true); f.set(null, cap); } catch (IllegalAccessException e) { throw new IllegalStateException(e); }
    }
  }
}
