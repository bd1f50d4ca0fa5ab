// Android build steps that Maven has no plugin for, run with Java's single-file launcher:
//   java build-tools/AndroidPrep.java key=value ...
// 1. copies the source roots to target/filtered-src without the files in build-excludes.txt;
// 2. unpacks the AARs (classes into target/classes, res/assets kept for aapt), jetifies listed ones;
// 3. rewrites aapt2-era resources so that Debian's aapt (v1) accepts them, merges the manifests;
// 4. runs aapt; 5. writes compact R classes from R.txt; 6. writes Robolectric's test_config.properties.
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * All state is static and is set up by main before any step runs. opt holds the key=value
 * arguments, and mergeManifest later adds appPackage to it. base, target and android are the roots
 * that every step reads from or writes under.
 */
public class AndroidPrep {
  /**
   * Holds the command-line options by key; a key given twice keeps its last value. After
   * mergeManifest runs, it also holds appPackage, which writeRClasses and writeTestConfig read.
   */
  static Map<String, String> opt = new HashMap<>();
  static Path base, target, android;
  /**
   * This is null until frameworkAttrs() first fills it. After that, every normalizeRes and
   * mergeManifest call reuses the same set.
   */
  static Set<String> frameworkAttrs;

  public static void main(String[] args) throws Exception {
    // Each argument is split at its first '=', so "jetify=a,b" gives key jetify and value "a,b",
    // and a value may itself contain '='. An argument with no '=' makes substring throw.
    for (String a : args) { int i = a.indexOf('='); opt.put(a.substring(0, i), a.substring(i + 1)); }
    // base is made absolute here, so every path derived from it is absolute, including the paths
    // written into test_config.properties.
    base = Paths.get(opt.getOrDefault("basedir", ".")).toAbsolutePath();
    target = base.resolve(opt.getOrDefault("target", "target"));
    android = target.resolve("android");
    // The steps must run in this order. mergeManifest reads the manifests and packages that
    // unpackAars found. runAapt needs the merged manifest. writeRClasses and writeTestConfig need
    // the appPackage that mergeManifest stores in opt.
    filterSources();
    List<Aar> aars = unpackAars();
    Path manifest = mergeManifest(aars);
    List<Path> resDirs = new ArrayList<>();
    int n = 0;
    // resDirs is required. Each existing directory gets its own numbered output, and n counts only
    // the directories that exist, so "res,missing,res2" yields 0-res and 1-res. App resources come
    // before AAR resources in the aapt command.
    for (String r : opt.get("resDirs").split(",")) {
      Path p = base.resolve(r.trim());
      if (Files.isDirectory(p)) resDirs.add(normalizeRes(p, android.resolve("app-res/" + (n++) + "-res")));
    }
    // An AAR whose res held no regular file has res == null, so it adds no resource directory.
    for (Aar a : aars) if (a.res != null) resDirs.add(normalizeRes(a.res, android.resolve("aar-res-norm/" + a.name)));
    List<Path> assets = new ArrayList<>();
    Path appAssets = base.resolve(opt.getOrDefault("assets", "src/main/assets"));
    if (Files.isDirectory(appAssets)) assets.add(appAssets);
    for (Aar a : aars) if (a.assets != null) assets.add(a.assets);
    // Assets need no rewriting, so the app's assets and the AARs' assets go to aapt as they are.
    Path rtxt = runAapt(manifest, resDirs, assets);
    writeRClasses(rtxt, aars);
    writeTestConfig();
    // jetifyJars=IN:OUT,...: an annotation processor built for android.support (arouter-compiler), as Gradle's Jetifier does
    for (String j : opt.getOrDefault("jetifyJars", "").split(",")) if (j.contains(":")) jetifyJar(Paths.get(j.split(":")[0]), Paths.get(j.split(":")[1]));
  }

  /**
   * Writes a minimal POM next to out, plus a copy of in whose class files pass through
   * jetifyClass. Every other entry is copied byte for byte, and directory entries are dropped.
   */
  static void jetifyJar(Path in, Path out) throws IOException {
    Files.createDirectories(out.getParent());
    // The output path is read as a repository layout: the version comes from out's parent, the
    // artifactId from the grandparent and the groupId from the directory above. For
    // .../grp/compiler/1.2/compiler-1.2.jar, the POM is compiler-1.2.pom with version 1.2 and
    // artifactId compiler.
    String v = out.getParent().getFileName().toString(), a = out.getParent().getParent().getFileName().toString();
    Files.writeString(out.resolveSibling(a + "-" + v + ".pom"), "<project><modelVersion>4.0.0</modelVersion><groupId>" + out.getParent().getParent().getParent().getFileName()
        + "</groupId><artifactId>" + a + "</artifactId><version>" + v + "</version></project>\n");
    // The temp file is created in out's own directory, so the ATOMIC_MOVE below stays on one file
    // system. Readers see either the old jar or the complete new one.
    Path tmp = Files.createTempFile(out.getParent(), "jetify", ".tmp");  // moved into place whole: other builds may read it
    try (ZipInputStream zi = new ZipInputStream(new BufferedInputStream(Files.newInputStream(in)));
         ZipOutputStream zo = new ZipOutputStream(new BufferedOutputStream(Files.newOutputStream(tmp)))) {
      for (ZipEntry e; (e = zi.getNextEntry()) != null; ) {
        if (e.isDirectory()) continue;
        byte[] b = zi.readAllBytes();
        // A fresh entry carries only the name, because a rewritten class no longer matches the
        // original entry's size and CRC.
        zo.putNextEntry(new ZipEntry(e.getName()));
        zo.write(e.getName().endsWith(".class") ? jetifyClass(b) : b);
      }
    }
    // This runs only after the try has closed both streams, so the jar is complete before it is
    // moved.
    Files.move(tmp, out, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
  }

  // ---------------------------------------------------------------- sources
  static void filterSources() throws IOException {
    // excludes collects build-excludes.txt lines with everything after '#' and the surrounding
    // blanks removed. Lines left empty are ignored.
    List<String> excludes = new ArrayList<>();
    Path ex = base.resolve(opt.getOrDefault("excludes", "build-excludes.txt"));
    // "excludes=none" turns exclusion off. A missing excludes file also means nothing is excluded,
    // with no message.
    if (!"none".equals(opt.get("excludes")) && Files.exists(ex))
      for (String l : Files.readAllLines(ex)) { int c = l.indexOf('#'); if (c >= 0) l = l.substring(0, c); l = l.trim(); if (!l.isEmpty()) excludes.add(l); }
    // includes=FILE: paths compiled in this build even though build-excludes.txt lists them (work in progress)
    Path inc = opt.containsKey("includes") ? base.resolve(opt.get("includes")) : null;
    // Lines of the includes file cancel an exclude only by exact text after trimming, so an
    // include must be spelled exactly as the exclude line is.
    if (inc != null && Files.exists(inc)) excludes.removeAll(Files.readAllLines(inc).stream().map(String::trim).collect(Collectors.toList()));
    List<PathMatcher> globs = new ArrayList<>();
    // Entries containing *, ?, [ or { become glob matchers, tested against the path relative to
    // basedir. They still go through the exact and prefix tests below as well.
    for (String e : excludes) if (e.matches(".*[*?\\[{].*")) globs.add(FileSystems.getDefault().getPathMatcher("glob:" + e));
    Path out = target.resolve("filtered-src");
    // The output tree is rebuilt from scratch on every run, so a file that is newly excluded does
    // not linger from an earlier run.
    deleteTree(out);
    int kept = 0, dropped = 0;
    Set<String> used = new HashSet<>();
    List<String> excluded = new ArrayList<>();
    for (String root : opt.get("sourceRoots").split(",")) {
      Path r = base.resolve(root.trim());
      if (!Files.isDirectory(r)) continue;
      try (Stream<Path> s = Files.walk(r)) {
        for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
          // Paths are taken relative to basedir, not to the source root, and use '/' on every
          // platform. Exclude lines therefore read like "src/main/java/pkg/Foo.java".
          String rel = base.relativize(f).toString().replace('\\', '/');
          boolean skip = false;
          // An entry matches the exact file or, if it ends in '/', every file beneath that
          // directory. For example, "src/main/java/old/" drops src/main/java/old/a/B.java. Every
          // matching entry is marked used, not only the first.
          for (String e : excludes) if (rel.equals(e) || (e.endsWith("/") && rel.startsWith(e))) { skip = true; used.add(e); }
          for (PathMatcher g : globs) if (g.matches(Paths.get(rel))) skip = true;
          if (skip) { dropped++; excluded.add(rel); continue; }
          Path dst = out.resolve(rel);
          Files.createDirectories(dst.getParent());
          Files.copy(f, dst, StandardCopyOption.REPLACE_EXISTING);
          kept++;
        }
      }
    }
    // Only plain entries can be reported, because glob matches are never recorded in used.
    for (String e : excludes) if (!used.contains(e) && !e.matches(".*[*?\\[{].*")) System.out.println("[android-prep] warning: exclude matches nothing: " + e);
    Files.createDirectories(android);
    // This file is written on every run and is empty when nothing was excluded.
    Files.write(android.resolve("excluded-sources.txt"), excluded);
    System.out.println("[android-prep] sources: " + kept + " files compiled, " + dropped + " excluded by build-excludes.txt");
  }

  // ---------------------------------------------------------------- AARs
  static class Aar { String name, pkg; Path dir, res, assets, rtxt, manifest; }

  /**
   * Reads a list of files separated by the platform path separator (':' on Unix, ';' on Windows)
   * from target/android. A missing or blank file gives an empty list.
   */
  static List<String> readList(String file) throws IOException {
    Path p = android.resolve(file);
    if (!Files.exists(p)) return List.of();
    String s = new String(Files.readAllBytes(p)).trim();
    if (s.isEmpty()) return List.of();
    return Arrays.asList(s.split(File.pathSeparator));
  }

  static List<Aar> unpackAars() throws IOException {
    // Removing main from test means an AAR listed in both files is unpacked only once, as a main
    // AAR.
    List<String> main = readList("aars-main.txt"), test = new ArrayList<>(readList("aars-test.txt"));
    test.removeAll(main);
    // jetify lists artifact ids, which are matched against each AAR's grandparent directory name
    // below.
    Set<String> jetify = new HashSet<>(Arrays.asList(opt.getOrDefault("jetify", "").split(",")));
    List<Aar> out = new ArrayList<>();
    Path classes = target.resolve("classes"), testClasses = target.resolve("test-classes");
    for (String f : main) {
      Path aar = Paths.get(f);
      String file = aar.getFileName().toString();
      // Drops the four-character ".aar" extension. The remaining name is used for both the unpack
      // directory and the aar-res-norm subdirectory.
      String name = file.substring(0, file.length() - 4);
      // The artifact id is two directories up, as in the repository layout
      // artifact/version/file.aar.
      String artifact = aar.getParent().getParent().getFileName().toString();
      Aar a = new Aar();
      a.name = name;
      a.dir = android.resolve("aar/" + name);
      deleteTree(a.dir);
      unzip(aar, a.dir);
      boolean jet = jetify.contains(artifact);
      extractJar(a.dir.resolve("classes.jar"), classes, jet);
      Path libs = a.dir.resolve("libs");
      if (Files.isDirectory(libs)) try (Stream<Path> s = Files.list(libs)) { for (Path j : s.filter(p -> p.toString().endsWith(".jar")).collect(Collectors.toList())) extractJar(j, classes, jet); }
      // res counts only if it holds at least one regular file. A res tree of empty directories is
      // treated as absent.
      if (Files.isDirectory(a.dir.resolve("res")) && hasFiles(a.dir.resolve("res"))) a.res = a.dir.resolve("res");
      if (Files.isDirectory(a.dir.resolve("assets"))) a.assets = a.dir.resolve("assets");
      if (Files.exists(a.dir.resolve("R.txt"))) a.rtxt = a.dir.resolve("R.txt");
      a.manifest = a.dir.resolve("AndroidManifest.xml");
      if (Files.exists(a.manifest)) {
        // The package comes from the first package="..." in the manifest. Without one, pkg stays
        // null and writeRClasses writes no R class for this AAR.
        Matcher m = Pattern.compile("package\\s*=\\s*\"([^\"]+)\"").matcher(read(a.manifest));
        if (m.find()) a.pkg = m.group(1);
      }
      out.add(a);
    }
    // Test-only AARs contribute only classes.jar, unpacked into target/test-classes. Their
    // resources, manifest and libs jars are not used, and the temporary directory is removed
    // afterwards.
    for (String f : test) {
      Path tmp = Files.createTempDirectory("aar");
      unzip(Paths.get(f), tmp);
      extractJar(tmp.resolve("classes.jar"), testClasses, false);
      deleteTree(tmp);
    }
    System.out.println("[android-prep] " + out.size() + " AARs unpacked, " + test.size() + " test-only");
    return out;
  }

  static boolean hasFiles(Path d) throws IOException { try (Stream<Path> s = Files.walk(d)) { return s.anyMatch(Files::isRegularFile); } }

  /**
   * Each entry is resolved against dir and normalized. Names that would land outside dir, such as
   * "../x", are skipped.
   */
  static void unzip(Path zip, Path dir) throws IOException {
    try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
      for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
        Path p = dir.resolve(e.getName()).normalize();
        if (!p.startsWith(dir)) continue;
        if (e.isDirectory()) { Files.createDirectories(p); continue; }
        Files.createDirectories(p.getParent());
        Files.copy(in, p, StandardCopyOption.REPLACE_EXISTING);
      }
    }
  }

  /**
   * A jar that does not exist is ignored, which covers AARs without a classes.jar.
   */
  static void extractJar(Path jar, Path dir, boolean jetify) throws IOException {
    if (!Files.exists(jar)) return;
    try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(jar)))) {
      for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
        // && binds tighter than ||, so this skips directory entries and META-INF entries ending in
        // ".SF". All other META-INF files are still written.
        if (e.isDirectory() || e.getName().startsWith("META-INF/") && e.getName().endsWith(".SF")) continue;
        Path p = dir.resolve(e.getName()).normalize();
        if (!p.startsWith(dir)) continue;
        Files.createDirectories(p.getParent());
        byte[] b = in.readAllBytes();
        if (jetify && e.getName().endsWith(".class")) b = jetifyClass(b);
        // Files.write replaces any existing file, so a later jar's copy of a class wins.
        Files.write(p, b);
      }
    }
  }

  // Minimal Jetifier: rewrites android.support names in a class file's UTF8 constants.
  static final String[][] JETIFY = {
    {"android/support/v4/app/FragmentActivity", "androidx/fragment/app/FragmentActivity"},
    {"android/support/v4/app/Fragment", "androidx/fragment/app/Fragment"},
    {"android/support/v4/app/ActivityCompat", "androidx/core/app/ActivityCompat"},
    {"android/support/v4/app/ActivityOptionsCompat", "androidx/core/app/ActivityOptionsCompat"},
    {"android/support/v4/content/ContextCompat", "androidx/core/content/ContextCompat"},
    {"android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"},
    {"android/support/v4/widget/NestedScrollView", "androidx/core/widget/NestedScrollView"},
    {"android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"},
    {"android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout"},
    {"android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout"},
    {"android/support/v4/view/", "androidx/core/view/"},
    {"android/support/annotation/", "androidx/annotation/"},
  };

  /**
   * Rewrites only the class file's constant pool. Every UTF8 entry has the JETIFY names replaced,
   * every other entry is copied unchanged, and the bytes after the pool are copied as they are.
   * The entry count and order stay the same, so every pool index used elsewhere in the class stays
   * valid.
   */
  static byte[] jetifyClass(byte[] b) throws IOException {
    DataInputStream in = new DataInputStream(new ByteArrayInputStream(b));
    ByteArrayOutputStream bo = new ByteArrayOutputStream();
    DataOutputStream out = new DataOutputStream(bo);
    // Copies the 4-byte magic number and the 2-byte minor and major versions.
    out.writeInt(in.readInt()); out.writeShort(in.readUnsignedShort()); out.writeShort(in.readUnsignedShort());
    int count = in.readUnsignedShort();
    out.writeShort(count);
    // Pool indices start at 1 and count is one more than the number of slots, so a count of 10
    // means entries 1 to 9.
    for (int i = 1; i < count; i++) {
      int tag = in.readUnsignedByte();
      out.writeByte(tag);
      switch (tag) {
        case 1: {
          String s = in.readUTF();
          // Each mapping is applied first in slash form, for internal names and descriptors, then
          // in dot form. Mappings apply in table order, so full class names are replaced before
          // the package prefixes at the end of the table.
          for (String[] m : JETIFY) for (int dot = 0; dot < 2; dot++) {
            String from = dot == 0 ? m[0] : m[0].replace('/', '.'), to = dot == 0 ? m[1] : m[1].replace('/', '.');
            // A full class name is replaced only when followed by the end of the string or by one
            // of ; $ < ). So ".../app/Fragment" matches in "L.../app/Fragment;" and in
            // ".../app/Fragment$SavedState" but not inside ".../app/FragmentManager". Entries
            // ending in '/' or '.' are plain prefixes and match anywhere.
            s = s.replaceAll(Pattern.quote(from) + (from.endsWith("/") || from.endsWith(".") ? "" : "(?=$|[;$<)])"), Matcher.quoteReplacement(to));
          }
          // readUTF and writeUTF use the class file's modified UTF-8 with a 2-byte length, which
          // is the encoding the pool stores.
          out.writeUTF(s);
          break;
        }
        // These tags carry a 4-byte payload: int, float, field, method and interface-method refs,
        // name-and-type, dynamic and invokedynamic.
        case 3: case 4: case 9: case 10: case 11: case 12: case 17: case 18: out.writeInt(in.readInt()); break;
        // Long and double entries take two pool slots, so i also skips the next index.
        case 5: case 6: out.writeLong(in.readLong()); i++; break;
        // These tags carry one 2-byte index: class, string, method type, module and package.
        case 7: case 8: case 16: case 19: case 20: out.writeShort(in.readUnsignedShort()); break;
        // A method handle is a 1-byte kind followed by a 2-byte reference index.
        case 15: out.writeByte(in.readUnsignedByte()); out.writeShort(in.readUnsignedShort()); break;
        // Any other tag aborts the whole jar extraction with an IOException.
        default: throw new IOException("bad constant tag " + tag);
      }
    }
    in.transferTo(out);
    return bo.toByteArray();
  }

  // ---------------------------------------------------------------- resources
  static Set<String> frameworkAttrs() throws IOException, InterruptedException {
    // The set is computed once per run: the first call runs aapt, and later calls return the
    // cached set.
    if (frameworkAttrs != null) return frameworkAttrs;
    frameworkAttrs = new HashSet<>();
    // Dumps the framework resource table using the same aapt binary as packaging. Its stderr is
    // merged into the output that is parsed.
    Process p = new ProcessBuilder(opt.getOrDefault("aapt", "aapt"), "dump", "resources", frameworkRes()).redirectErrorStream(true).start();
    Matcher m = Pattern.compile("android:attr/(\\w+)").matcher("");
    try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
      // Only "spec resource" lines are read, and the attribute name is the word after
      // android:attr/.
      for (String l; (l = r.readLine()) != null; ) if (l.contains("spec resource") && m.reset(l).find()) frameworkAttrs.add(m.group(1));
    }
    p.waitFor();
    // An empty set makes normalizeRes, mergeManifest and clean remove every android: attribute
    // they check.
    return frameworkAttrs;
  }

  /**
   * The default path can be overridden with frameworkRes=... . Both the attribute dump and aapt's
   * -I use this value.
   */
  static String frameworkRes() { return opt.getOrDefault("frameworkRes", "/usr/share/android-framework-res/framework-res.apk"); }

  /**
   * Matches a -vNN qualifier at the end of a directory name or before another qualifier, for
   * example the 31 in "values-v31" or "values-night-v31".
   */
  static final Pattern VERSION_QUAL = Pattern.compile("-v(\\d+)(?=$|-)");

  /**
   * Copies one resource tree to dst, rewriting the XML files and copying other files unchanged.
   * dst is cleared first, so Files.copy never meets an existing file.
   */
  static Path normalizeRes(Path src, Path dst) throws Exception {
    deleteTree(dst);
    // Directories qualified above this API level (default 29) are not copied at all. With the
    // default, values-v30 is skipped and values-v29 is kept.
    int maxApi = Integer.parseInt(opt.getOrDefault("maxResApi", "29"));
    Set<String> fw = frameworkAttrs();
    Map<String, String> macros = new HashMap<>();
    List<Path> files;
    try (Stream<Path> s = Files.walk(src)) { files = s.filter(Files::isRegularFile).collect(Collectors.toList()); }
    Pattern macroDef = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>([^<]*)</macro>");
    // Macros are gathered from every values* directory of this tree before any file is rewritten,
    // so a reference resolves regardless of file order. A name defined twice keeps the last
    // definition read, and macros never cross from one tree to another.
    for (Path f : files) if (f.getParent().getFileName().toString().startsWith("values") && f.toString().endsWith(".xml")) {
      Matcher m = macroDef.matcher(read(f));
      while (m.find()) macros.put(m.group(1), m.group(2).trim());
    }
    for (Path f : files) {
      String dir = f.getParent().getFileName().toString();
      Matcher vq = VERSION_QUAL.matcher(dir);
      if (vq.find() && Integer.parseInt(vq.group(1)) > maxApi) continue;
      // The output keeps the path relative to src, so src/layout/a.xml becomes dst/layout/a.xml.
      Path out = dst.resolve(src.relativize(f).toString());
      Files.createDirectories(out.getParent());
      if (!f.toString().endsWith(".xml")) { Files.copy(f, out); continue; }
      String x = read(f);
      // This is plain text substitution: "@macro/name" anywhere in the file becomes the macro's
      // body.
      for (Map.Entry<String, String> e : macros.entrySet()) x = x.replace("@macro/" + e.getKey(), e.getValue());
      if (dir.startsWith("values")) {
        x = macroDef.matcher(x).replaceAll("");
        // <id name="x"/> and <id name="x"></id> both become the <item type="id" name="x"/> form.
        x = x.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
        x = x.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
        // A dimen whose text ends in '%' becomes a fraction item. For example, <dimen
        // name="w">50%</dimen> becomes <item type="dimen" format="fraction" name="w">50%</item>.
        x = x.replaceAll("<dimen\\s+name=\"([^\"]+)\"\\s*>([^<]*%)</dimen>", "<item type=\"dimen\" format=\"fraction\" name=\"$1\">$2</item>");
        // android: attrs inside styleables: no format, and only those the framework publishes
        x = replaceAll(x, Pattern.compile("<attr\\s[^>]*?name=\"android:(\\w+)\"[^>]*?(/>|>\\s*</attr>)"), m ->
            fw.contains(m.group(1)) ? "<attr name=\"android:" + m.group(1) + "\"/>" : "");
        // A style item that sets an android: attribute is kept only if the framework set has that
        // name; otherwise the whole item is dropped. DOTALL lets the item span lines.
        x = replaceAll(x, Pattern.compile("<item\\s+name=\"android:(\\w+)\"[^>]*>[^<]*</item>", Pattern.DOTALL), m ->
            fw.contains(m.group(1)) ? m.group() : "");
      } else {
        // "@id/x" references become "@+id/x", so an id that is used before or without its
        // declaration is created rather than left unresolved.
        x = x.replace("\"@id/", "\"@+id/");
        // In every non-values XML file, android: attributes that the framework set lacks are
        // removed. Only attributes preceded by whitespace are matched.
        x = replaceAll(x, Pattern.compile("\\sandroid:(\\w+)=\"[^\"]*\""), m -> fw.contains(m.group(1)) ? m.group() : "");
      }
      Files.write(out, x.getBytes(StandardCharsets.UTF_8));
    }
    return dst;
  }

  interface Fn { String apply(Matcher m); }

  /**
   * Replaces each match of p with f's result. The result is quoted, so any '$' or '\' in it is
   * taken literally rather than as a group reference. Returning "" deletes the match.
   */
  static String replaceAll(String s, Pattern p, Fn f) {
    Matcher m = p.matcher(s);
    StringBuilder sb = new StringBuilder();
    while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(f.apply(m)));
    m.appendTail(sb);
    return sb.toString();
  }

  // ---------------------------------------------------------------- manifest
  static Path mergeManifest(List<Aar> aars) throws Exception {
    // The app manifest is the base. AAR permissions and components are only added to it and never
    // override its entries.
    String app = read(base.resolve(opt.getOrDefault("manifest", "src/main/AndroidManifest.xml")));
    Matcher pm = Pattern.compile("package\\s*=\\s*\"([^\"]+)\"").matcher(app);
    // The app manifest must declare package="..."; without it, group(1) throws.
    pm.find();
    String appPkg = pm.group(1);
    opt.put("appPackage", appPkg);
    StringBuilder perms = new StringBuilder(), comps = new StringBuilder();
    Set<String> seen = new HashSet<>();
    // Every android:name in the app manifest, on any element, is marked seen first. An AAR entry
    // with the same name is then never added.
    Matcher own = Pattern.compile("android:name=\"([^\"]+)\"").matcher(app);
    while (own.find()) seen.add(own.group(1));
    Set<String> fw = frameworkAttrs();
    for (Aar a : aars) {
      if (!Files.exists(a.manifest)) continue;
      // Comments are stripped first, so commented-out elements are not merged. The
      // ${applicationId} placeholder becomes the app package.
      String m = read(a.manifest).replaceAll("(?s)<!--.*?-->", "").replace("${applicationId}", appPkg);
      // Only self-closing <uses-permission .../> elements are taken, and a permission already seen
      // in the app or an earlier AAR is skipped.
      Matcher pe = Pattern.compile("(?s)<uses-permission[^>]*?/>").matcher(m);
      while (pe.find()) { String n = attr(pe.group(), "name"); if (n != null && seen.add(n)) perms.append("    ").append(clean(pe.group(), fw)).append('\n'); }
      // An element is either self-closing or runs to the first closing tag of the same name,
      // taking its intent filters and meta-data with it.
      Matcher ce = Pattern.compile("(?s)<(activity|service|receiver|provider|activity-alias)\\b(?:[^>]*?/>|.*?</\\1>)").matcher(m);
      while (ce.find()) {
        String c = ce.group();
        if (c.contains("tools:node=\"remove\"")) continue;
        String n = attr(c, "name");
        if (n == null) continue;
        // Relative names are resolved against the AAR's package. With package lib.pkg, ".Foo" and
        // "Foo" both give lib.pkg.Foo, while "a.b.Foo" stays as written.
        String full = n.startsWith(".") ? a.pkg + n : (n.contains(".") ? n : a.pkg + "." + n);
        // Duplicates are checked on the resolved name, so ".Foo" in two AARs with different
        // packages adds both.
        if (!seen.add(full)) continue;
        // Only the first android:name, the one that attr() read, is rewritten to the full name.
        c = c.replaceFirst("android:name=\"[^\"]+\"", Matcher.quoteReplacement("android:name=\"" + full + "\""));
        comps.append("        ").append(clean(c, fw)).append('\n');
      }
    }
    if (!app.contains("android:versionName")) app = app.replaceFirst("<manifest\\b", "<manifest android:versionCode=\"1\" android:versionName=\"1.0\"");
    app = app.replace("${applicationId}", appPkg);
    // Permissions go just before <application, and components go just before </application>. If
    // the app manifest lacks either tag, that list is not inserted.
    app = app.replaceFirst("(<application\\b)", Matcher.quoteReplacement(perms.toString()) + "$1");
    app = app.replaceFirst("(</application>)", Matcher.quoteReplacement(comps.toString()) + "    $1");
    Path out = android.resolve("AndroidManifest.xml");
    Files.write(out, app.getBytes(StandardCharsets.UTF_8));
    return out;
  }

  /**
   * Returns the first android:<name>="..." value in the element, or null if there is none.
   */
  static String attr(String el, String name) {
    Matcher m = Pattern.compile("android:" + name + "\\s*=\\s*\"([^\"]+)\"").matcher(el);
    return m.find() ? m.group(1) : null;
  }

  /**
   * Drops every tools: attribute and every android: attribute missing from fw, leaving the rest of
   * the element unchanged.
   */
  static String clean(String el, Set<String> fw) {
    el = el.replaceAll("\\s+tools:\\w+=\"[^\"]*\"", "");
    return replaceAll(el, Pattern.compile("\\sandroid:(\\w+)=\"[^\"]*\""), m -> fw.contains(m.group(1)) ? m.group() : "");
  }

  // ---------------------------------------------------------------- aapt
  static Path runAapt(Path manifest, List<Path> resDirs, List<Path> assets) throws Exception {
    Path rdir = android.resolve("aapt-r");
    // Cleared first so that no R.txt from an earlier run survives.
    deleteTree(rdir);
    Files.createDirectories(rdir);
    // -f overwrites existing output and -M names the merged manifest. One -S per resource
    // directory follows, in resDirs order.
    List<String> cmd = new ArrayList<>(List.of(opt.getOrDefault("aapt", "aapt"), "package", "-f", "--auto-add-overlay", "--no-version-vectors", "-M", manifest.toString()));
    for (Path r : resDirs) { cmd.add("-S"); cmd.add(r.toString()); }
    for (Path a : assets) { cmd.add("-A"); cmd.add(a.toString()); }
    // -I compiles against the framework package. -J and --output-text-symbols both write into
    // aapt-r, giving R.java and R.txt. -F writes the packaged resources to resources.ap_, which
    // writeTestConfig points at.
    cmd.addAll(List.of("-I", frameworkRes(), "-J", rdir.toString(), "--output-text-symbols", rdir.toString(), "-F", android.resolve("resources.ap_").toString()));
    // The exact command is saved so a failed run can be repeated by hand. The arguments are joined
    // with spaces and are not quoted.
    Files.write(android.resolve("aapt-command.txt"), List.of(String.join(" ", cmd)));
    Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
    // All output is read before waitFor, so aapt cannot block on a full pipe.
    String log = new String(p.getInputStream().readAllBytes());
    int rc = p.waitFor();
    // On failure the log goes to stderr and the exception stops main, so no later step runs.
    if (rc != 0) { System.err.println(log); throw new IllegalStateException("aapt failed (" + rc + "), command in " + android.resolve("aapt-command.txt")); }
    return rdir.resolve("R.txt");
  }

  // ---------------------------------------------------------------- R classes
  static class Sym { String type, cls, name, value; }

  /**
   * Parses lines of the form "type class name value". The split stops at four parts, so an array
   * value such as "{ a, b }" stays whole. Lines with fewer parts are skipped.
   */
  static List<Sym> readR(Path f) throws IOException {
    List<Sym> out = new ArrayList<>();
    for (String l : Files.readAllLines(f)) {
      String[] p = l.split(" ", 4);
      if (p.length < 4) continue;
      Sym s = new Sym(); s.type = p[0]; s.cls = p[1]; s.name = p[2]; s.value = p[3].trim();
      out.add(s);
    }
    return out;
  }

  /**
   * The app's R.txt is the full symbol table. Library R.txt files only supply android: styleable
   * children the app table lacks, and they decide which symbols each library's R class gets.
   */
  static void writeRClasses(Path rtxt, List<Aar> aars) throws IOException {
    List<Sym> fin = readR(rtxt);
    Map<String, Sym> byKey = new LinkedHashMap<>();
    for (Sym s : fin) byKey.put(s.cls + "/" + s.name, s);
    // framework attribute ids that libraries' styleables use but aapt dropped (e.g. android:lStar)
    Map<String, Map<String, String>> extraChildren = new HashMap<>();
    for (Aar a : aars) {
      if (a.rtxt == null) continue;
      // ids is per AAR and grows across its styleables. The prefix test below limits each
      // styleable to its own children.
      Map<String, String> ids = new HashMap<>();
      List<Sym> lib = readR(a.rtxt);
      for (Sym s : lib) if (s.cls.equals("styleable") && s.type.equals("int[]")) {
        String[] vals = s.value.replaceAll("[{}\\s]", "").split(",");
        // A child int holds an index into its styleable's array, so Foo_android_color with value 0
        // points at Foo's first id.
        for (Sym c : lib) if (c.cls.equals("styleable") && c.type.equals("int") && c.name.startsWith(s.name + "_android_")) {
          int idx = Integer.parseInt(c.value);
          // Only in-range indices whose id starts with 0x0101 are kept.
          if (idx < vals.length && vals[idx].startsWith("0x0101")) ids.put(c.name, vals[idx]);
        }
        for (Map.Entry<String, String> e : ids.entrySet())
          if (e.getKey().startsWith(s.name + "_android_") && !byKey.containsKey("styleable/" + e.getKey()))
            extraChildren.computeIfAbsent(s.name, k -> new TreeMap<>()).put(e.getKey(), e.getValue());
      }
    }
    // fixed is byKey with every affected styleable rebuilt. Every R class written below takes its
    // values from it.
    Map<String, Sym> fixed = fixStyleables(byKey, extraChildren);
    Path gen = target.resolve("generated-sources/r");
    deleteTree(gen);
    List<String> full = new ArrayList<>();
    // The app package and every extraPackages entry get the same full table, so their R fields are
    // identical.
    full.add(opt.get("appPackage"));
    for (String p : opt.getOrDefault("extraPackages", "").split(",")) if (!p.isBlank()) full.add(p.trim());
    for (String p : full) writeR(gen, p, fixed.values());
    List<String> missing = new ArrayList<>();
    Set<String> done = new HashSet<>(full);
    for (Aar a : aars) {
      // Each library package gets one R class, from the first AAR that has that package and an
      // R.txt. Packages already written, including the app's and the extra packages, are skipped.
      if (a.pkg == null || a.rtxt == null || !done.add(a.pkg)) continue;
      List<Sym> mine = new ArrayList<>();
      for (Sym s : readR(a.rtxt)) {
        Sym f = fixed.get(s.cls + "/" + s.name);
        // A library symbol absent from the final table still gets a field: 0 for an int, or an
        // empty array for an int[]. Each such symbol is listed in missing-symbols.txt.
        if (f == null) { f = new Sym(); f.type = s.type; f.cls = s.cls; f.name = s.name; f.value = s.type.equals("int[]") ? "{ }" : "0"; missing.add(a.pkg + " " + s.cls + " " + s.name); }
        mine.add(f);
      }
      writeR(gen, a.pkg, mine);
    }
    Files.write(android.resolve("missing-symbols.txt"), missing);
    System.out.println("[android-prep] R classes: " + done.size() + " packages, " + missing.size() + " library symbols missing (0)");
  }

  /**
   * Returns a copy of byKey in which each styleable named in extra has its array and child indices
   * rebuilt. Styleables the app table lacks are skipped.
   */
  static Map<String, Sym> fixStyleables(Map<String, Sym> byKey, Map<String, Map<String, String>> extra) {
    Map<String, Sym> out = new LinkedHashMap<>(byKey);
    for (Map.Entry<String, Map<String, String>> e : extra.entrySet()) {
      Sym arr = out.get("styleable/" + e.getKey());
      if (arr == null) continue;
      String[] vals = arr.value.replaceAll("[{}\\s]", "").split(",");
      // child name -> id
      Map<String, String> children = new LinkedHashMap<>();
      // Existing children are the styleable's int entries that belong directly to it and whose
      // index lies inside its array. Each one is paired with the id at that index.
      for (Sym s : byKey.values()) if (s.cls.equals("styleable") && s.type.equals("int") && s.name.startsWith(e.getKey() + "_")) {
        int idx = Integer.parseInt(s.value);
        if (idx < vals.length && isDirectChild(byKey, e.getKey(), s.name)) children.put(s.name, vals[idx]);
      }
      // Extra children are added after the existing ones, so a name present in both takes the
      // library's id.
      children.putAll(e.getValue());
      List<Map.Entry<String, String>> sorted = new ArrayList<>(children.entrySet());
      // Children are sorted by numeric id (Long.decode reads the 0x form) and then given new
      // indices. For example, { 0x7f040001 } with X_a=0, plus an extra X_android_b=0x010101a5,
      // becomes { 0x010101a5, 0x7f040001 } with X_android_b=0 and X_a=1.
      sorted.sort(Comparator.comparingLong(x -> Long.decode(x.getValue())));
      List<String> ids = new ArrayList<>();
      for (int i = 0; i < sorted.size(); i++) {
        ids.add(sorted.get(i).getValue());
        Sym c = new Sym(); c.type = "int"; c.cls = "styleable"; c.name = sorted.get(i).getKey(); c.value = String.valueOf(i);
        out.put("styleable/" + c.name, c);
      }
      // The new array replaces the old entry under the same key, so the map's order is unchanged.
      Sym a2 = new Sym(); a2.type = "int[]"; a2.cls = "styleable"; a2.name = arr.name; a2.value = "{ " + String.join(", ", ids) + " }";
      out.put("styleable/" + arr.name, a2);
    }
    return out;
  }

  // ColorStateListItem_alpha belongs to ColorStateListItem, not to a styleable named ColorStateListItem_x
  static boolean isDirectChild(Map<String, Sym> byKey, String parent, String child) {
    String rest = child.substring(parent.length() + 1);
    int i = rest.indexOf('_');
    while (i > 0) {
      if (byKey.containsKey("styleable/" + parent + "_" + rest.substring(0, i)) && byKey.get("styleable/" + parent + "_" + rest.substring(0, i)).type.equals("int[]")) return false;
      i = rest.indexOf('_', i + 1);
    }
    return true;
  }

  /**
   * Groups the symbols by class into nested classes in alphabetical order; within each class,
   * fields keep the order of syms. Values are written as text, exactly as they appear in R.txt.
   */
  static void writeR(Path gen, String pkg, Collection<Sym> syms) throws IOException {
    Map<String, StringBuilder> classes = new TreeMap<>();
    for (Sym s : syms) {
      StringBuilder sb = classes.computeIfAbsent(s.cls, k -> new StringBuilder());
      if (s.type.equals("int[]")) sb.append("    public static final int[] ").append(s.name).append(" = ").append(s.value).append(";\n");
      else sb.append("    public static final int ").append(s.name).append(" = ").append(s.value).append(";\n");
    }
    StringBuilder r = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
    for (Map.Entry<String, StringBuilder> e : classes.entrySet())
      r.append("  public static final class ").append(e.getKey()).append(" {\n").append(e.getValue()).append("  }\n");
    r.append("}\n");
    // The path follows the package, so a.b becomes a/b/R.java under generated-sources/r.
    Path f = gen.resolve(pkg.replace('.', '/') + "/R.java");
    Files.createDirectories(f.getParent());
    Files.write(f, r.toString().getBytes(StandardCharsets.UTF_8));
  }

  // ---------------------------------------------------------------- Robolectric
  static void writeTestConfig() throws IOException {
    // The file lands in target/test-classes, which puts it on the test classpath. Its paths are
    // absolute because base was made absolute in main.
    Path f = target.resolve("test-classes/com/android/tools/test_config.properties");
    Files.createDirectories(f.getParent());
    // android_custom_package is the appPackage that mergeManifest stored, so this must run after
    // mergeManifest.
    Files.write(f, List.of(
        "android_resource_apk=" + android.resolve("resources.ap_"),
        "android_merged_manifest=" + android.resolve("AndroidManifest.xml"),
        "android_custom_package=" + opt.get("appPackage")));
  }

  // ---------------------------------------------------------------- util
  static String read(Path p) throws IOException { return new String(Files.readAllBytes(p), StandardCharsets.UTF_8); }

  /**
   * Sorting in reverse puts every child path before its parent, so each directory is empty by the
   * time it is deleted. A missing path is a no-op.
   */
  static void deleteTree(Path p) throws IOException {
    if (!Files.exists(p)) return;
    try (Stream<Path> s = Files.walk(p)) { for (Path x : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(x); }
  }
}
