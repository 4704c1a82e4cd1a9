import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.stream.*;

/**
 * Build step run by exec-maven-plugin as `java Sources.java key=value ...` (JDK single-file launch).
 *  1. copies the source roots (src=DIR1,DIR2,...) to out=DIR, leaving out the files named in
 *     leftout=FILE (one path a line, relative to the project; '#' starts a comment), so that kotlinc
 *     and javac compile the same set;
 *  2. writes BuildConfig.java (package pkg=...) into buildconfig=DIR from every argument named
 *     BuildConfig.NAME=TYPE:VALUE (TYPE is String, boolean or int).
 */
public class Sources {
  public static void main(String[] a) throws Exception {
    Map<String, String> o = new LinkedHashMap<>();
    for (String s : a) { int i = s.indexOf('='); o.put(s.substring(0, i), s.substring(i + 1)); }
    Path base = Paths.get(o.get("basedir")), out = Paths.get(o.get("out"));
    Set<String> leftOut = new HashSet<>();
    Path list = base.resolve(o.get("leftout"));
    if (Files.exists(list))
      for (String l : Files.readAllLines(list)) {
        l = l.replaceAll("#.*", "").trim();
        if (!l.isEmpty()) leftOut.add(l);
      }
    deleteTree(out);
    int copied = 0;
    for (String root : o.get("src").split(",")) {
      Path r = base.resolve(root);
      if (!Files.isDirectory(r)) continue;
      try (Stream<Path> s = Files.walk(r)) {
        for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
          String rel = base.relativize(f).toString().replace(File.separatorChar, '/');
          if (leftOut.contains(rel)) continue;
          Path t = out.resolve(r.relativize(f).toString());
          Files.createDirectories(t.getParent());
          Files.copy(f, t, StandardCopyOption.REPLACE_EXISTING);
          copied++;
        }
      }
    }
    String pkg = o.get("pkg");
    StringBuilder b = new StringBuilder("/* Written by the build from the settings in pom.xml. */\npackage " + pkg + ";\n\npublic final class BuildConfig {\n");
    for (Map.Entry<String, String> e : o.entrySet()) {
      if (!e.getKey().startsWith("BuildConfig.")) continue;
      String name = e.getKey().substring("BuildConfig.".length());
      String[] tv = e.getValue().split(":", 2);
      String v = tv[0].equals("String") ? "\"" + tv[1].replace("\\", "\\\\").replace("\"", "\\\"") + "\"" : tv[1];
      b.append("  public static final ").append(tv[0]).append(' ').append(name).append(" = ").append(v).append(";\n");
    }
    b.append("}\n");
    Path bc = Paths.get(o.get("buildconfig")).resolve(pkg.replace('.', '/')).resolve("BuildConfig.java");
    Files.createDirectories(bc.getParent());
    Files.writeString(bc, b.toString());
    System.out.println("Sources: " + copied + " files copied, " + leftOut.size() + " left out (" + list.getFileName() + ")");
  }

  static void deleteTree(Path d) throws IOException {
    if (!Files.exists(d)) return;
    try (Stream<Path> s = Files.walk(d)) { for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p); }
  }
}
