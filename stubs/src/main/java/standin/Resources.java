// Host helper of the stand-in: lists classpath resources under assets/ or data/ in directories and jars; not the mod's code.
package standin;

import java.net.*;
import java.nio.file.*;
import java.util.*;
import java.util.function.Predicate;
import java.util.jar.*;
import java.util.stream.Stream;

public final class Resources {
  private Resources() {}
  /** Resource paths (e.g. "data/ns/skills/a.json") accepted by the filter, sorted, with their URLs. */
  public static Map<String, URL> find(String root, Predicate<String> filter) {
    Map<String, URL> found = new TreeMap<>();
    try {
      ClassLoader loader = Thread.currentThread().getContextClassLoader() != null ? Thread.currentThread().getContextClassLoader() : Resources.class.getClassLoader();
      Enumeration<URL> roots = loader.getResources(root);
      while (roots.hasMoreElements()) {
        URL url = roots.nextElement();
        if ("file".equals(url.getProtocol())) {
          Path base = Paths.get(url.toURI());
          try (Stream<Path> walk = Files.walk(base)) {
            for (Path p : (Iterable<Path>) walk.filter(Files::isRegularFile)::iterator) {
              String name = root + "/" + base.relativize(p).toString().replace('\\', '/');
              // When two classpath roots hold the same path, the root that getResources lists
              // first keeps its URL and later copies are skipped.
              if (filter.test(name)) found.putIfAbsent(name, p.toUri().toURL());
            }
          }
        } else if ("jar".equals(url.getProtocol())) {
          JarURLConnection c = (JarURLConnection) url.openConnection();
          JarFile jar = c.getJarFile();
          for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements(); ) {
            String name = e.nextElement().getName();
            if (!name.endsWith("/") && name.startsWith(root + "/") && filter.test(name)) found.putIfAbsent(name, new URL("jar:" + c.getJarFileURL() + "!/" + name));
          }
        }
      }
    } catch (Exception e) { throw new IllegalStateException("Cannot list " + root, e); }
    return new LinkedHashMap<>(found);
  }
}
