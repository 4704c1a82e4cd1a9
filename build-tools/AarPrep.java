/*
 * Turns the AAR dependency list into inputs that a plain Java build and aapt v1 can use. main
 * unpacks each AAR once and sorts the unpacked roots by the order file. It then merges their jars
 * into the classes folder, copies their res folders through the filters, and runs aapt once. The R
 * classes come either from aapt or from its R.txt through SymbolTable. loadFramework must fill fw
 * before any filter runs, because unknownRef and unknownAndroidAttr read it. filterValues gathers
 * seenAttrs and removedStyleableAttrs across every library in copy order, and restoreAndroidAttrs
 * reads removedStyleableAttrs back after aapt. stats gathers per-filter counts for the closing
 * summary line.
 */
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.xml.parsers.*;
import javax.xml.transform.*;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.*;

/**
 * Build step run by exec-maven-plugin as `java AarPrep.java key=value ...` (JDK single-file launch).
 *  1. finds the AARs that maven-dependency-plugin unpacked (repository layout) under aars=DIR
 *  2. extracts every classes.jar and libs/*.jar into classes=DIR (the module's target/classes)
 *  3. copies each non-empty res/ folder to resout=DIR, filtered so that aapt v1 + API-29 framework-res accept it
 *  4. runs `aapt package` once for the app + all libraries: R.java for every package (gen=DIR) and the resource apk (apk=FILE)
 *  5. writes com/android/tools/test_config.properties (testconfig=FILE) for Robolectric's binary resources mode.
 */
public class AarPrep {
  static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
  static Map<String, Set<String>> fw = new HashMap<>();   // type -> public framework names (API 29)
  /**
   * Maps each filter's counter name to how often it fired, filled through count(); a TreeMap, so
   * the summary prints the names sorted.
   */
  static Map<String, Integer> stats = new TreeMap<>();
  /**
   * Used only when dedupeAttrs is true; folders are filtered in rank order, so the first library
   * in that order keeps a definition.
   */
  static Set<String> seenAttrs = new HashSet<>();          // top-level <attr> already defined by an earlier library
  static boolean dedupeAttrs = true;
  /**
   * Maps a styleable name (dots turned into underscores, as R.txt spells it) to the android attrs
   * that filterValues took out of it; restoreAndroidAttrs reads it after aapt.
   */
  static Map<String, Set<String>> removedStyleableAttrs = new TreeMap<>();
  static final int FRAMEWORK_API = 29;                     // Debian's framework-res.apk

  public static void main(String[] a) throws Exception {
    Map<String, String> o = new HashMap<>();
    // Each argument is split at its first '=', so a value may itself contain '='; a repeated key
    // keeps its last value.
    for (String s : a) { int i = s.indexOf('='); o.put(s.substring(0, i), s.substring(i + 1)); }
    long t0 = System.currentTimeMillis();
    Path aars = Paths.get(o.get("aars")), classes = Paths.get(o.get("classes")), resOut = Paths.get(o.get("resout"));
    Path gen = Paths.get(o.get("gen")), apk = Paths.get(o.get("apk")), framework = Paths.get(o.get("framework"));
    String aapt = o.getOrDefault("aapt", "aapt");
    // Only the first whitespace-separated word of each line is used, as the group:artifact key for
    // ranking.
    List<String> order = o.containsKey("order") ? Files.readAllLines(Paths.get(o.get("order"))) : List.of();
    // Must come before copyFiltered, since every filter decision reads fw.
    loadFramework(aapt, framework);
    dedupeAttrs = "true".equals(o.get("dedupe"));   // not needed for this library set

    // 1. unzip every AAR listed by dependency:build-classpath (includeTypes=aar) to aars/<group path>/<artifact>/<version>/
    //    (maven-dependency-plugin's unpack goals fail with "No such archiver: 'aar'")
    Path repo = Paths.get(o.get("repo"));
    List<Path> roots = new ArrayList<>();
    for (String f : Files.readString(Paths.get(o.get("aarlist"))).trim().split(File.pathSeparator)) {
      if (f.isBlank()) continue;
      // Mirrors the AAR's folder below the local repository, e.g. repo/com/x/lib/1.0/lib-1.0.aar
      // unpacks to aars/com/x/lib/1.0.
      Path aar = Paths.get(f), root = aars.resolve(repo.relativize(aar.getParent()).toString());
      Path stamp = root.resolve(".unpacked");
      // Re-extracts only when the stamp is missing or older than the AAR; the delete first keeps
      // files from an earlier unpack from lingering.
      if (!Files.exists(stamp) || Files.getLastModifiedTime(stamp).compareTo(Files.getLastModifiedTime(aar)) < 0) {
        // The stamp is written last, so an extract that fails leaves no stamp and runs again next
        // time.
        deleteTree(root); Files.createDirectories(root); extract(aar, root); Files.writeString(stamp, aar.toString());
      }
      roots.add(root);
    }
    // ordered like the resolved list (dependents before their dependencies): aapt's first -S folder wins
    Map<String, Integer> rank = new HashMap<>();
    // Maps group:artifact to its line index; a key listed twice keeps its later index.
    for (int i = 0; i < order.size(); i++) rank.put(order.get(i).trim().split("\\s+")[0], i);
    // Roots absent from the order file get MAX_VALUE and sort last, and ties break on path text,
    // so the order is repeatable; it sets both jar overwrite order and -S order.
    roots.sort(Comparator.comparing((Path p) -> rank.getOrDefault(gaOf(aars, p), Integer.MAX_VALUE)).thenComparing(Path::toString));

    // 2. classes
    Files.createDirectories(classes);
    int jars = 0;
    for (Path r : roots) {
      List<Path> js = new ArrayList<>();
      if (Files.exists(r.resolve("classes.jar"))) js.add(r.resolve("classes.jar"));
      // Takes only direct children of libs/ that end in .jar, in the order the file system lists
      // them.
      if (Files.isDirectory(r.resolve("libs"))) try (Stream<Path> s = Files.list(r.resolve("libs"))) { s.filter(p -> p.toString().endsWith(".jar")).forEach(js::add); }
      // All jars share one folder and extract replaces existing files, so for a duplicate class
      // the jar extracted last wins.
      for (Path j : js) { extract(j, classes); jars++; }
    }
    long t1 = System.currentTimeMillis();

    // 3. filtered res copies
    deleteTree(resOut);
    Files.createDirectories(resOut);
    List<Path> resDirs = new ArrayList<>();
    LinkedHashSet<String> pkgs = new LinkedHashSet<>();
    String appPkg = manifestPackage(Paths.get(o.get("manifest")));
    int n = 0;
    for (Path r : roots) {
      String pkg = manifestPackage(r.resolve("AndroidManifest.xml"));
      Path rtxt = r.resolve("R.txt");
      boolean hasSymbols = Files.exists(rtxt) && Files.size(rtxt) > 0;
      // A library becomes an extra package only with a non-empty R.txt and a package other than
      // the app's; the LinkedHashSet drops repeats and keeps rank order.
      if (hasSymbols && pkg != null && !pkg.equals(appPkg)) pkgs.add(pkg);
      Path res = r.resolve("res");
      // A library without resources keeps its package above but gets no -S folder.
      if (!Files.isDirectory(res) || isEmptyTree(res)) continue;
      // The counter grows only for copied folders and gives unique names in rank order, e.g. the
      // first root aars/g/lib/1.0 becomes 000-lib-1.0.
      Path dst = resOut.resolve(String.format("%03d-%s", n++, r.getParent().getFileName() + "-" + r.getFileName()));
      copyFiltered(res, dst);
      resDirs.add(dst);
    }
    long t2 = System.currentTimeMillis();

    // 4. aapt
    deleteTree(gen);
    Files.createDirectories(gen);
    Files.createDirectories(apk.getParent());
    boolean aaptR = "aapt".equals(o.get("rclasses"));   // rclasses=aapt: let aapt write every package's full R.java
    List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "--auto-add-overlay", "--no-version-vectors",
        "-M", o.get("manifest"), "-I", framework.toString(), "-F", apk.toString(),
        "--output-text-symbols", apk.getParent().toString()));
    // --output-text-symbols only writes R.txt when -J is given: without rclasses=aapt, aapt's app R.java goes to a scratch dir
    Path aaptJ = aaptR ? gen : apk.getParent().resolve("aapt-r");
    Files.createDirectories(aaptJ);
    // -m has aapt put R.java in package folders below the -J directory.
    cmd.add("-m"); cmd.add("-J"); cmd.add(aaptJ.toString());
    if (o.containsKey("minsdk")) { cmd.add("--min-sdk-version"); cmd.add(o.get("minsdk")); }
    if (o.containsKey("targetsdk")) { cmd.add("--target-sdk-version"); cmd.add(o.get("targetsdk")); }
    // The app's own res folder goes before every library folder, so its definitions win.
    if (Files.isDirectory(Paths.get(o.get("appres")))) { cmd.add("-S"); cmd.add(o.get("appres")); }
    for (Path d : resDirs) { cmd.add("-S"); cmd.add(d.toString()); }
    // Assets are looked up as a sibling of the appres folder.
    Path assets = Paths.get(o.get("appres")).resolveSibling("assets");
    if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
    // Only in aapt mode; otherwise the library R classes are built from R.txt further down.
    if (aaptR && !pkgs.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", pkgs)); }
    // Joined with backslash-newline so the saved copy reads as a continued shell command.
    Files.writeString(apk.getParent().resolve("aapt-command.txt"), String.join(" \\\n  ", cmd) + "\n");
    Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
    // stderr is merged into stdout and read to the end before waitFor, so one read drains both
    // streams.
    String out = new String(p.getInputStream().readAllBytes());
    int rc = p.waitFor();
    Files.writeString(apk.getParent().resolve("aapt-output.txt"), out);
    if (rc != 0) {
      // The console gets at most 20000 characters; the file keeps all of it.
      System.err.println(out.length() > 20000 ? out.substring(0, 20000) : out);
      throw new RuntimeException("aapt failed, rc=" + rc + " (full output in " + apk.getParent().resolve("aapt-output.txt") + ")");
    }
    long t3 = System.currentTimeMillis();
    int rfiles = 0;
    if (!aaptR) {
      // aapt wrote this R.txt through --output-text-symbols next to the apk.
      SymbolTable fin = SymbolTable.read(apk.getParent().resolve("R.txt"));
      // Runs before any writeJava, so restored ids and shifted indexes appear in every R class.
      fin.restoreAndroidAttrs(removedStyleableAttrs, o.get("androidall"));
      fin.writeJava(gen, appPkg, null); rfiles++;
      Set<String> done = new HashSet<>(Set.of(appPkg));
      for (Path r : roots) {
        String pkg = manifestPackage(r.resolve("AndroidManifest.xml"));
        Path rtxt = r.resolve("R.txt");
        // done starts with the app package, so a library sharing it, or a later library with a
        // package already written, is skipped; the first in rank order wins.
        if (pkg == null || !Files.exists(rtxt) || Files.size(rtxt) == 0 || !done.add(pkg)) continue;
        // A library R lists only the names in its own R.txt, but with the values from the final
        // table.
        fin.writeJava(gen, pkg, SymbolTable.read(rtxt)); rfiles++;
      }
      fin.writeRTxt(apk.getParent().resolve("R-final.txt"));
    }
    long t4 = System.currentTimeMillis();

    // 5. Robolectric test config
    if (o.containsKey("testconfig")) {
      Path tc = Paths.get(o.get("testconfig"));
      Files.createDirectories(tc.getParent());
      Properties pr = new Properties();
      // Absolute paths keep the file valid whatever the working directory of the reader.
      pr.setProperty("android_merged_manifest", Paths.get(o.get("manifest")).toAbsolutePath().toString());
      pr.setProperty("android_resource_apk", apk.toAbsolutePath().toString());
      pr.setProperty("android_custom_package", appPkg);
      try (Writer w = Files.newBufferedWriter(tc)) { pr.store(w, "generated by AarPrep"); }
    }
    System.out.printf("AarPrep: %d AARs, %d jars extracted (%d ms), %d res folders filtered (%d ms) %s, aapt (%d ms), %d R.java from R.txt (%d ms)%n",
        roots.size(), jars, t1 - t0, resDirs.size(), t2 - t1, stats, t3 - t2, aaptR ? 0 : rfiles, t4 - t3);
  }

  /**
   * E.g. aars/com/example/lib/1.0 gives the relative com/example/lib/1.0, c=4, group com.example
   * and artifact lib, so com.example:lib; under three parts the relative path is returned, which
   * matches no order key.
   */
  static String gaOf(Path aars, Path root) {          // .../aars/g/r/o/u/p/artifact/version -> group:artifact
    Path rel = aars.relativize(root);
    int c = rel.getNameCount();
    if (c < 3) return rel.toString();
    StringBuilder g = new StringBuilder();
    for (int i = 0; i < c - 2; i++) { if (i > 0) g.append('.'); g.append(rel.getName(i)); }
    return g + ":" + rel.getName(c - 2);
  }

  static void loadFramework(String aapt, Path framework) throws Exception {
    Process p = new ProcessBuilder(aapt, "dump", "resources", framework.toString()).redirectErrorStream(true).start();
    Pattern sp = Pattern.compile("spec resource 0x[0-9a-f]+ android:(\\w+)/(\\S+): flags=0x([0-9a-f]+)");
    try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
      for (String l; (l = r.readLine()) != null; ) {
        Matcher m = sp.matcher(l);
        // Keeps only specs whose flags have bit 0x40000000 set, which fw records as public; the
        // type is group 1 and the entry name group 2.
        if (m.find() && (Long.parseLong(m.group(3), 16) & 0x40000000L) != 0) fw.computeIfAbsent(m.group(1), k -> new HashSet<>()).add(m.group(2));
      }
    }
    p.waitFor();
  }

  static void extract(Path jar, Path dest) throws IOException {
    try (ZipInputStream z = new ZipInputStream(Files.newInputStream(jar))) {
      for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
        String n = e.getName();
        // Skips directories (made on demand), a .jar's own MANIFEST.MF (an .aar's is kept),
        // module-info.class, multi-release copies under META-INF/versions and signature files.
        if (e.isDirectory() || (n.equals("META-INF/MANIFEST.MF") && jar.toString().endsWith(".jar")) || n.endsWith("module-info.class") || n.startsWith("META-INF/versions/")
            || n.matches("META-INF/[^/]+\\.(SF|RSA|DSA|EC)")) continue;
        Path t = dest.resolve(n).normalize();
        // Entries whose name climbs out of dest through ".." are dropped after normalize.
        if (!t.startsWith(dest)) continue;
        Files.createDirectories(t.getParent());
        // Copies only the current entry's bytes from the zip stream.
        Files.copy(z, t, StandardCopyOption.REPLACE_EXISTING);
      }
    }
  }

  static String manifestPackage(Path m) throws IOException {
    // A plain text search: the first package="..." anywhere in the file wins, and null means none
    // was found.
    Matcher x = Pattern.compile("package\\s*=\\s*\"([^\"]+)\"").matcher(Files.readString(m));
    return x.find() ? x.group(1) : null;
  }

  static boolean isEmptyTree(Path d) throws IOException {
    // A tree that holds only empty folders counts as empty.
    try (Stream<Path> s = Files.walk(d)) { return s.noneMatch(Files::isRegularFile); }
  }

  static void deleteTree(Path d) throws IOException {
    if (!Files.exists(d)) return;
    // Reverse order puts children before their parents, so each folder is empty when deleted.
    try (Stream<Path> s = Files.walk(d)) { for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p); }
  }

  static void count(String k) { stats.merge(k, 1, Integer::sum); }

  // ---------------------------------------------------------------- filters
  static final Pattern REF = Pattern.compile("[@?]\\*?android:(?:(\\w+)/)?([A-Za-z0-9_.]+)");

  /** true if the string references a framework resource that API 29's framework-res does not make public */
  static boolean unknownRef(String v) {
    if (v == null) return false;
    Matcher m = REF.matcher(v.trim());
    while (m.find()) {
      // A reference without a type counts as attr: "?android:textColor" checks attr/textColor,
      // "@android:color/white" checks color/white.
      String type = m.group(1) == null ? "attr" : m.group(1);
      // A private reference such as "@*android:..." counts as unknown, whatever its name.
      if (v.trim().startsWith("@*")) return true;
      if (type.equals("id") && v.contains("@+")) continue;
      Set<String> s = fw.get(type);
      // Unknown when fw has no such type or the name is not public in it; one unknown reference is
      // enough to return true.
      if (s == null || !s.contains(m.group(2))) return true;
    }
    return false;
  }

  static boolean unknownAndroidAttr(String qname) {   // "android:lStar" -> true if not public in API 29
    // Names without the android: prefix are never reported here; substring(8) strips that prefix.
    return qname.startsWith("android:") && !fw.get("attr").contains(qname.substring(8));
  }

  static void copyFiltered(Path res, Path dst) throws Exception {
    List<Path> files;
    // Sorted, so the files and the macro definitions are handled in a repeatable order.
    try (Stream<Path> s = Files.walk(res)) { files = s.filter(Files::isRegularFile).sorted().collect(Collectors.toList()); }
    Map<String, String> macros = new HashMap<>();
    // first pass: collect <macro> definitions (Material >= 1.8), they are inlined where referenced
    for (Path f : files) {
      // Only XML files in folders whose name starts with values are scanned for macros.
      if (!f.getParent().getFileName().toString().startsWith("values") || !f.toString().endsWith(".xml")) continue;
      String t = Files.readString(f);
      if (!t.contains("<macro")) continue;
      // Only macros whose body is plain text match; a later file's macro with the same name
      // replaces an earlier one.
      Matcher m = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>").matcher(t);
      while (m.find()) macros.put(m.group(1), m.group(2).trim());
    }
    for (Path f : files) {
      Matcher vq = Pattern.compile("-v(\\d+)(-|$)").matcher(f.getParent().getFileName().toString());
      // E.g. values-v31 or values-night-v31 gives 31 > 29, and the whole file is dropped;
      // drawable-v24 is kept.
      if (vq.find() && Integer.parseInt(vq.group(1)) > FRAMEWORK_API) { count("dropped-file-in-v" + vq.group(1) + "-dir"); continue; }
      // aapt v1 has no 'navigation' resource type: a library's graph goes to xml/ (NavInflater reads any XML resource)
      Path t = dst.resolve(res.relativize(f).toString().replaceFirst("^navigation", "xml"));
      Files.createDirectories(t.getParent());
      String dir = f.getParent().getFileName().toString();
      if (!f.toString().endsWith(".xml")) { Files.copy(f, t); continue; }
      Document d = parse(f);
      if (!macros.isEmpty()) inlineMacros(d.getDocumentElement(), macros);
      // With macros present the file is always rewritten, since inlining does not report whether
      // it changed anything.
      boolean changed = !macros.isEmpty();
      if (dir.startsWith("values")) changed |= filterValues(d);
      else changed |= filterXml(d.getDocumentElement());
      // Unchanged files are copied as they are, keeping their original bytes.
      if (changed) write(d, t); else Files.copy(f, t);
      String x = Files.readString(t);
      // A text replace on the written file catches @navigation/ references in values and layouts
      // alike.
      if (x.contains("@navigation/")) { Files.writeString(t, x.replace("@navigation/", "@xml/")); count("navigation-ref-to-xml"); }
    }
  }

  static void inlineMacros(Node n, Map<String, String> macros) {
    if (n.getNodeType() == Node.TEXT_NODE) {
      String v = n.getNodeValue().trim();
      // Follows chains for up to 8 steps, e.g. @macro/a to @macro/b to a colour; an unknown name
      // leaves the value as it was.
      for (int i = 0; i < 8 && v.startsWith("@macro/"); i++) v = macros.getOrDefault(v.substring(7), v);
      // The text is replaced only when it resolved to a value that is not a macro reference;
      // otherwise it keeps its spacing.
      if (!v.equals(n.getNodeValue().trim()) && !v.startsWith("@macro/")) n.setNodeValue(v);
    }
    if (n.getNodeType() == Node.ELEMENT_NODE) {
      NamedNodeMap at = n.getAttributes();
      for (int i = 0; i < at.getLength(); i++) {
        String v = at.item(i).getNodeValue();
        // Attribute values are resolved one level only, and only for known macro names.
        if (v.startsWith("@macro/") && macros.containsKey(v.substring(7))) at.item(i).setNodeValue(macros.get(v.substring(7)));
      }
    }
    for (Node c = n.getFirstChild(); c != null; c = c.getNextSibling()) inlineMacros(c, macros);
  }

  static boolean filterValues(Document d) {
    boolean ch = false;
    Element root = d.getDocumentElement();
    // children() returns a separate list, so removeChild and replaceChild inside the loop do not
    // disturb the iteration.
    for (Element e : children(root)) {
      String tag = e.getTagName(), name = e.getAttribute("name");
      // Macro definitions were already inlined in copyFiltered's first pass, so they are dropped.
      if (tag.equals("macro")) { root.removeChild(e); count("macro"); ch = true; continue; }
      if (tag.equals("id")) {            // aapt2 shorthand; aapt v1 only knows <item type="id">
        Element it = e.getOwnerDocument().createElement("item");
        it.setAttribute("type", "id"); it.setAttribute("name", name);
        root.replaceChild(it, e); count("id-tag"); ch = true; continue;
      }
      if (tag.equals("declare-styleable")) {
        for (Element at : children(e)) {
          String an = at.getAttribute("name");
          if (unknownAndroidAttr(an)) {   // remembered: R generation puts it back with its real (API 30+) id
            // Keyed with '.' turned into '_' to match R.txt styleable names; substring(8) strips
            // "android:".
            e.removeChild(at); removedStyleableAttrs.computeIfAbsent(name.replace('.', '_'), k -> new TreeSet<>()).add(an.substring(8));
            count("styleable-unknown-android-attr"); ch = true;
          }
          else if (an.startsWith("android:") && (at.hasAttribute("format") || at.getFirstChild() != null)) {
            // An android attr inside a styleable stays only as a bare reference: its format and
            // enum or flag children are stripped.
            at.removeAttribute("format"); while (at.getFirstChild() != null) at.removeChild(at.getFirstChild());
            count("styleable-android-attr-redefined"); ch = true;
          }
          else if (!an.startsWith("android:") && at.hasAttribute("format") && dedupeAttrs) {
            // an attr defined (with format) inside a styleable counts as a definition, too
            if (!seenAttrs.add(an)) { at.removeAttribute("format"); while (at.getFirstChild() != null) at.removeChild(at.getFirstChild()); count("attr-dup-in-styleable"); ch = true; }
          }
        }
        continue;
      }
      if (tag.equals("dimen") && e.getTextContent().trim().endsWith("%")) {   // aapt2 accepts "30%" dimens, v1 needs format=fraction
        Element it = e.getOwnerDocument().createElement("item");
        it.setAttribute("type", "dimen"); it.setAttribute("name", name); it.setAttribute("format", "fraction");
        // E.g. <dimen name="x">30%</dimen> becomes <item type="dimen" name="x"
        // format="fraction">30%</item>.
        it.setTextContent(e.getTextContent().trim());
        root.replaceChild(it, e); count("dimen-fraction"); ch = true; continue;
      }
      if (tag.equals("attr") && dedupeAttrs && !name.startsWith("android:")) {
        // A repeated top-level attr is removed outright; the first one in rank order stays.
        if (!seenAttrs.add(name)) { root.removeChild(e); count("attr-dup"); ch = true; continue; }
      }
      // endsWith("array") covers array, string-array and integer-array.
      if (tag.equals("style") || tag.endsWith("array") || tag.equals("plurals")) {
        // The whole element goes when its parent is unknown, and its items are then not checked.
        if (unknownRef(e.getAttribute("parent"))) { root.removeChild(e); count("style-unknown-parent"); ch = true; continue; }
        for (Element it : children(e)) {
          // Drops items named after an unknown android attr or whose text refers to an unknown
          // framework resource.
          if (unknownAndroidAttr(it.getAttribute("name")) || unknownRef(it.getTextContent())) { e.removeChild(it); count("item-unknown-android-ref"); ch = true; }
        }
        continue;
      }
      // Any other value whose text holds an unknown reference is removed.
      if (unknownRef(e.getTextContent())) { root.removeChild(e); count("value-unknown-android-ref"); ch = true; }
    }
    return ch;
  }

  static boolean filterXml(Element e) {
    boolean ch = false;
    NamedNodeMap at = e.getAttributes();
    // Walks backwards because removing an attribute shifts the later indexes of the NamedNodeMap.
    for (int i = at.getLength() - 1; i >= 0; i--) {
      Attr a = (Attr) at.item(i);
      boolean androidNs = ANDROID_NS.equals(a.getNamespaceURI());
      // Removes android-namespace attributes whose local name is not public, and any attribute
      // whose value refers to an unknown resource.
      if ((androidNs && !fw.get("attr").contains(a.getLocalName())) || unknownRef(a.getValue())) {
        e.removeAttributeNode(a); count("xml-attr-unknown-android"); ch = true;
      } else if (a.getValue().startsWith("@id/")) {   // aapt v1 rejects references to ids that are declared later
        // E.g. "@id/title" becomes "@+id/title".
        a.setValue("@+id/" + a.getValue().substring(4)); count("xml-id-forward-ref"); ch = true;
      }
    }
    // Recurses into every child element; ch reports a change anywhere in the subtree.
    for (Element c : children(e)) ch |= filterXml(c);
    return ch;
  }

  static List<Element> children(Element e) {
    List<Element> l = new ArrayList<>();
    for (Node c = e.getFirstChild(); c != null; c = c.getNextSibling()) if (c instanceof Element) l.add((Element) c);
    return l;
  }

  static DocumentBuilder db;
  static Document parse(Path f) throws Exception {
    // Built once and reused; namespace awareness is needed for filterXml's getNamespaceURI and
    // getLocalName.
    if (db == null) { DocumentBuilderFactory fa = DocumentBuilderFactory.newInstance(); fa.setNamespaceAware(true); db = fa.newDocumentBuilder(); }
    return db.parse(f.toFile());
  }

  static Transformer tf;
  static void write(Document d, Path t) throws Exception {
    // One Transformer is kept for all writes; it copies the DOM to the file unchanged.
    if (tf == null) tf = TransformerFactory.newInstance().newTransformer();
    tf.setOutputProperty(OutputKeys.ENCODING, "utf-8");
    tf.transform(new DOMSource(d), new StreamResult(t.toFile()));
  }

  /** R.txt model ("int attr foo 0x7f010000", "int[] styleable S { 0x.., .. }", "int styleable S_foo 3"). */
  static class SymbolTable {
    final Map<String, Map<String, String>> ints = new TreeMap<>();        // type -> name -> value
    final Map<String, List<String>> arrays = new TreeMap<>();              // styleable -> ids
    /**
     * Holds the index of each child inside its styleable array, keyed by the part after
     * "Styleable_".
     */
    final Map<String, Map<String, Integer>> styleIdx = new TreeMap<>();    // styleable -> child name -> index

    static SymbolTable read(Path f) throws IOException {
      SymbolTable s = new SymbolTable();
      for (String l : Files.readAllLines(f)) {
        // The limit of 4 keeps the whole brace list of an int[] line in w[3].
        String[] w = l.trim().split("\\s+", 4);
        // Lines with fewer than four words are skipped.
        if (w.length < 4) continue;
        if (w[0].equals("int[]")) {
          String body = w[3].replaceAll("[{}]", "").trim();
          // E.g. "{ 0x1, 0x2 }" gives [0x1, 0x2], and "{ }" gives an empty list.
          s.arrays.put(w[2], body.isEmpty() ? new ArrayList<>() : new ArrayList<>(Arrays.asList(body.split("\\s*,\\s*"))));
        } else if (w[1].equals("styleable")) {
          // E.g. "int styleable Foo_Bar_baz 2" with arrays Foo and Foo_Bar gives styleable
          // Foo_Bar, child baz, index 2.
          String st = longestStyleablePrefix(s, w[2]);
          s.styleIdx.computeIfAbsent(st, k -> new TreeMap<>()).put(w[2].substring(st.length() + 1), Integer.parseInt(w[3]));
        } else s.ints.computeIfAbsent(w[1], k -> new TreeMap<>()).put(w[2], w[3]);
      }
      return s;
    }

    static String longestStyleablePrefix(SymbolTable s, String field) {   // arrays precede their index lines in R.txt
      String best = null;
      // Tries each '_' from left to right and keeps the last prefix that is a known array, which
      // is the longest.
      for (int i = field.indexOf('_'); i > 0; i = field.indexOf('_', i + 1)) if (s.arrays.containsKey(field.substring(0, i))) best = field.substring(0, i);
      if (best == null) throw new IllegalStateException("no styleable for " + field);
      return best;
    }

    /** puts android attrs that API 29 does not know back into their styleables, with the ids of android-all's android.R$attr */
    void restoreAndroidAttrs(Map<String, Set<String>> removed, String androidAll) throws Exception {
      // With nothing removed or no android-all jar given, the table stays as aapt wrote it.
      if (removed.isEmpty() || androidAll == null) return;
      // A null parent loader means android.R$attr is looked up only in that jar; forName with
      // false skips class initialisation.
      try (java.net.URLClassLoader cl = new java.net.URLClassLoader(new java.net.URL[] { Paths.get(androidAll).toUri().toURL() }, null)) {
        Class<?> ra = Class.forName("android.R$attr", false, cl);
        for (Map.Entry<String, Set<String>> e : removed.entrySet()) {
          // A styleable absent from the final table is skipped.
          List<String> ids = arrays.get(e.getKey());
          if (ids == null) continue;
          Map<String, Integer> idx = styleIdx.computeIfAbsent(e.getKey(), k -> new TreeMap<>());
          for (String attr : e.getValue()) {
            int id;
            try { id = ra.getField(attr).getInt(null); } catch (NoSuchFieldException x) { System.out.println("AarPrep: android:" + attr + " unknown to android-all too"); continue; }
            int pos = 0;
            while (pos < ids.size() && Long.decode(ids.get(pos)) < id) pos++;
            ids.add(pos, String.format("0x%08x", id));
            // Every index at or after pos moves up one, so each Styleable_child constant still
            // points at its own id.
            for (Map.Entry<String, Integer> ie : idx.entrySet()) if (ie.getValue() >= pos) ie.setValue(ie.getValue() + 1);
            // The key android_<attr> yields the R field Styleable_android_<attr>.
            idx.put("android_" + attr, pos);
          }
        }
      }
    }

    /** writes pkg.R with every symbol (app) or with the symbols of a library's own R.txt (values from this final table) */
    void writeJava(Path gen, String pkg, SymbolTable only) throws IOException {
      StringBuilder b = new StringBuilder("/* generated by AarPrep from aapt's R.txt */\npackage " + pkg + ";\n\npublic final class R {\n  private R() {}\n");
      Set<String> types = new TreeSet<>(ints.keySet());
      // styleable is always visited, since its arrays live apart from ints.
      types.add("styleable");
      for (String type : types) {
        StringBuilder c = new StringBuilder();
        Map<String, String> mine = ints.getOrDefault(type, Map.of());
        // The app R (only null) gets every name; a library R gets only its own R.txt names.
        Set<String> names = only == null ? mine.keySet() : only.ints.getOrDefault(type, Map.of()).keySet();
        for (String n : names) {
          String v = mine.get(n);
          if (v == null) { v = "0"; missing++; }     // dropped by a filter (e.g. only defined in values-v31)
          c.append("    public static final int ").append(n).append(" = ").append(v).append(";\n");
        }
        if (type.equals("styleable")) {
          for (String st : only == null ? arrays.keySet() : only.arrays.keySet()) {
            List<String> ids = arrays.get(st);
            // A styleable absent from the final table falls back to the library's own ids.
            if (ids == null) { ids = only.arrays.get(st); missing++; }
            c.append("    public static final int[] ").append(st).append(" = { ").append(String.join(", ", ids)).append(" };\n");
            Map<String, Integer> idx = styleIdx.getOrDefault(st, Map.of());
            Set<String> kids = only == null ? idx.keySet() : only.styleIdx.getOrDefault(st, Map.of()).keySet();
            for (String k : kids) {
              Integer i = idx.get(k);
              // Same fallback for a child index absent from the final table.
              if (i == null) { i = only.styleIdx.get(st).get(k); missing++; }
              c.append("    public static final int ").append(st).append('_').append(k).append(" = ").append(i).append(";\n");
            }
          }
        }
        // Types that produce no lines get no nested class.
        if (c.length() > 0) b.append("  public static final class ").append(type).append(" {\n    private ").append(type).append("() {}\n").append(c).append("  }\n");
      }
      b.append("}\n");
      // E.g. package com.example.lib goes to gen/com/example/lib/R.java.
      Path f = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
      Files.createDirectories(f.getParent());
      Files.writeString(f, b);
    }
    /**
     * Counts the symbols that writeJava filled from a fallback; static, so it adds up over every
     * call.
     */
    static int missing;

    /**
     * Writes only the styleable arrays and their indexes, sorted by name, as they stand after
     * restoreAndroidAttrs.
     */
    void writeRTxt(Path f) throws IOException {
      StringBuilder b = new StringBuilder();
      for (String st : arrays.keySet()) {
        b.append("int[] styleable ").append(st).append(" { ").append(String.join(", ", arrays.get(st))).append(" }\n");
        for (Map.Entry<String, Integer> e : styleIdx.getOrDefault(st, Map.of()).entrySet()) b.append("int styleable ").append(st).append('_').append(e.getKey()).append(' ').append(e.getValue()).append('\n');
      }
      Files.writeString(f, b);
    }
  }
}
