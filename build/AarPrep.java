// Build helper, run by exec-maven-plugin with the JDK's single-file launcher (no other tools needed).
// Maven puts no AAR on a class path, and there is no Android SDK here, so this:
//  1. unpacks each AAR that Maven resolved (cached under --work), and puts the classes of its classes.jar and libs/*.jar
//     into target/classes (AARs that only tests use: target/test-classes) and into <work>/lib-classes;
//  2. rewrites the few aapt2-only idioms in the AARs' res/ that Debian's aapt v1 rejects, meaning unchanged;
//  3. runs aapt v1 once over the app's res (first, it wins) and every library's res: the app's R.java, the merged
//     symbol table and the resource apk that Robolectric reads;
//  4. writes an R.java for each library package, holding just the symbols of that library's own R.txt;
//  5. writes Robolectric's com/android/tools/test_config.properties.
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Everything happens in one call to main, in the order of the numbered steps above. The static
 * helpers below share no state except the option map.
 */
public class AarPrep {
    /**
     * This value is part of every unpack cache stamp. Changing it makes unpack delete and
     * re-extract each cached AAR, so a change to rewrite also reaches AARs that were unpacked
     * earlier.
     */
    static final String TOOL_KEY = "3";
    /**
     * Options are stored by name with their two-character prefix cut off, so --work becomes the
     * key work. Each key that main reads must be given, because nothing supplies a default.
     */
    static Map<String, String> opt = new HashMap<>();

    public static void main(String[] args) throws Exception {
        // Arguments are read as name/value pairs. A trailing name without a value is dropped, and
        // a repeated name keeps its last value.
        for (int i = 0; i + 1 < args.length; i += 2) opt.put(args[i].substring(2), args[i + 1]);
        Path work = Paths.get(opt.get("work"));
        Files.createDirectories(work);
        List<String> mainAars = readList(opt.get("main-aars"));
        List<String> testOnly = new ArrayList<>(readList(opt.get("test-aars")));
        // An AAR that appears in both lists is treated as main only. The match is by exact string.
        testOnly.removeAll(mainAars);

        List<Lib> libs = new ArrayList<>();
        for (String aar : mainAars) libs.add(unpack(work, aar));
        List<Lib> testLibs = new ArrayList<>();
        for (String aar : testOnly) testLibs.add(unpack(work, aar));

        Path libClasses = work.resolve("lib-classes");
        for (Lib l : libs) {
            copyClasses(l, Paths.get(opt.get("classes")));
            copyClasses(l, libClasses);
        }
        for (Lib l : testLibs) copyClasses(l, Paths.get(opt.get("test-classes")));

        // higher-level libraries (bigger R.txt) first: aapt keeps the first definition of a resource
        libs.sort(Comparator.comparingLong((Lib l) -> l.rTxtSize()).reversed());
        // The R output directory is emptied on every run, so the R.java of a library that is no
        // longer resolved does not survive.
        Path rOut = Paths.get(opt.get("r-out"));
        Path symbols = work.resolve("symbols");
        deleteTree(rOut);
        Files.createDirectories(rOut);
        Files.createDirectories(symbols);

        // -m places R.java under package directories inside -J, and each -0 keeps files with that
        // extension uncompressed in the apk. --output-text-symbols writes the merged R.txt that is
        // read back below.
        List<String> cmd = new ArrayList<>(Arrays.asList(opt.get("aapt"), "package", "-f", "-m", "--auto-add-overlay",
                "--no-version-vectors", "-0", "mp3", "-0", "png", "-0", "gif", "-0", "txt", "-0", "json",
                "-M", opt.get("manifest"), "-I", opt.get("framework"), "-J", rOut.toString(),
                "-F", opt.get("apk"), "--output-text-symbols", symbols.toString()));
        List<String> resDirs = new ArrayList<>();
        // The app's res is passed before every library's, so its definitions win. A res directory
        // that does not exist is left out rather than passed to aapt.
        if (Files.isDirectory(Paths.get(opt.get("res")))) resDirs.add(opt.get("res"));
        for (Lib l : libs) if (Files.isDirectory(l.dir.resolve("res"))) resDirs.add(l.dir.resolve("res").toString());
        for (String r : resDirs) { cmd.add("-S"); cmd.add(r); }
        // aapt v1 refuses asset names that are not ASCII: it skips them here, and they are added to the apk below
        List<Path> nonAscii = new ArrayList<>();
        if (Files.isDirectory(Paths.get(opt.get("assets")))) {
            cmd.add("-A");
            cmd.add(opt.get("assets"));
            try (Stream<Path> s = Files.walk(Paths.get(opt.get("assets")))) {
                // Only the last path element is tested. \p{ASCII}* matches only names made
                // entirely of ASCII characters, so an ASCII-named file inside a non-ASCII
                // directory is not collected.
                s.filter(x -> Files.isRegularFile(x) && !x.getFileName().toString().matches("\\p{ASCII}*")).forEach(nonAscii::add);
            }
            // The fixed ignore patterns are extended with one !name entry for each collected file,
            // so aapt skips it.
            StringBuilder ignore = new StringBuilder("!.svn:!.git:!.ds_store:!*.scc:.*:<dir>_*:!CVS:!thumbs.db:!picasa.ini:!*~");
            for (Path x : nonAscii) ignore.append(":!").append(x.getFileName());
            cmd.add("--ignore-assets");
            cmd.add(ignore.toString());
        }
        // Library assets come after the app's. Only the app's assets folder is searched for
        // non-ASCII names.
        for (Lib l : libs) if (Files.isDirectory(l.dir.resolve("assets"))) { cmd.add("-A"); cmd.add(l.dir.resolve("assets").toString()); }
        // Records the -S directories in the order aapt received them; nothing in this file reads
        // the list back.
        Files.write(work.resolve("res-dirs.txt"), resDirs);
        // Each run starts with no apk, so the stored assets added after aapt are the only extra
        // entries.
        Files.deleteIfExists(Paths.get(opt.get("apk")));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // inheritIO sends aapt's messages to the build output. A nonzero exit aborts the build
        // before the library R classes and the test config are written.
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");
        // This runs after aapt so that the skipped non-ASCII assets end up in the finished apk.
        if (!nonAscii.isEmpty()) addStored(Paths.get(opt.get("apk")), Paths.get(opt.get("assets")), nonAscii);

        // The map is keyed by "type name" and valued by "javaType value", as readSymbols builds
        // it. These are the ids aapt actually assigned.
        Map<String, String> merged = readSymbols(symbols.resolve("R.txt"));
        // Packages are kept sorted, so output order is stable. Libraries that share a package add
        // to one map, where a later putAll overwrites the same symbol.
        Map<String, Map<String, String>> byPackage = new TreeMap<>();
        String appPkg = manifestPackage(Paths.get(opt.get("manifest")));
        for (Lib l : libs) {
            // The app's own package is skipped because aapt already wrote its R.java. A library
            // with no package or no R.txt is also skipped.
            if (l.pkg != null && !l.pkg.equals(appPkg) && Files.exists(l.dir.resolve("R.txt")))
                byPackage.computeIfAbsent(l.pkg, x -> new LinkedHashMap<>()).putAll(readSymbols(l.dir.resolve("R.txt")));
        }
        for (Map.Entry<String, Map<String, String>> e : byPackage.entrySet()) writeLibR(e.getKey(), e.getValue(), merged, rOut);

        // Writes three properties naming the manifest, the apk and the app package; both paths are
        // made absolute.
        Path cfg = Paths.get(opt.get("test-config"));
        Files.createDirectories(cfg.getParent());
        Files.write(cfg, Arrays.asList(
                "android_merged_manifest=" + Paths.get(opt.get("manifest")).toAbsolutePath(),
                "android_resource_apk=" + Paths.get(opt.get("apk")).toAbsolutePath(),
                "android_custom_package=" + manifestPackage(Paths.get(opt.get("manifest")))));
    }

    /**
     * Represents one unpacked AAR: its directory under work and the package from its manifest,
     * which is null when there is none.
     */
    static class Lib {
        Path dir;
        String pkg;
        /**
         * Serves as the sort key in main: the size of R.txt in bytes. A missing or unreadable
         * R.txt gives 0, so those libraries sort last.
         */
        long rTxtSize() {
            try { return Files.exists(dir.resolve("R.txt")) ? Files.size(dir.resolve("R.txt")) : 0; } catch (IOException e) { return 0; }
        }
    }

    /**
     * The file holds paths joined by the platform path separator (':' on Unix, ';' on Windows). A
     * blank file gives an empty list, and the list returned is mutable.
     */
    static List<String> readList(String file) throws IOException {
        String s = new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8).trim();
        if (s.isEmpty()) return new ArrayList<>();
        return new ArrayList<>(Arrays.asList(s.split(File.pathSeparator)));
    }

    /**
     * Reuses the cached directory when its stamp matches. For example, lib.aar last modified at
     * 1000 ms gets the key "lib.aar-1000-3" and the directory work/lib.
     */
    static Lib unpack(Path work, String aar) throws Exception {
        Path f = Paths.get(aar);
        String key = f.getFileName() + "-" + Files.getLastModifiedTime(f).toMillis() + "-" + TOOL_KEY;
        Path dir = work.resolve(f.getFileName().toString().replaceAll("\\.aar$", ""));
        Path stamp = dir.resolve(".stamp");
        // The AAR is re-extracted when the stamp is missing or differs. The stamp is written last,
        // so a run that stopped partway leaves no stamp and the work is redone.
        if (!Files.exists(stamp) || !new String(Files.readAllBytes(stamp), StandardCharsets.UTF_8).equals(key)) {
            deleteTree(dir);
            unzip(f, dir);
            Path res = dir.resolve("res");
            if (Files.isDirectory(res)) {
                try (Stream<Path> s = Files.walk(res)) {
                    for (Path x : s.filter(x -> x.toString().endsWith(".xml")).collect(Collectors.toList())) rewrite(x);
                }
            }
            Files.write(stamp, key.getBytes(StandardCharsets.UTF_8));
        }
        Lib l = new Lib();
        l.dir = dir;
        l.pkg = manifestPackage(dir.resolve("AndroidManifest.xml"));
        return l;
    }

    // aapt2 syntax that aapt v1 rejects, rewritten without changing its meaning
    static void rewrite(Path x) throws IOException {
        // s keeps the original text so the file is written only when some rule actually changed
        // it.
        String s = new String(Files.readAllBytes(x), StandardCharsets.UTF_8), t = s;
        String dir = x.getParent().getFileName().toString();
        if (dir.startsWith("values")) {
            // Only the self-closing form with name as its sole attribute matches: <id name="x"/>
            // becomes <item name="x" type="id"/>.
            t = t.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item name=\"$1\" type=\"id\"/>");
            // DOTALL with the reluctant .*? matches each block separately, across lines, up to its
            // own closing tag.
            Matcher m = Pattern.compile("<declare-styleable[^>]*>.*?</declare-styleable>", Pattern.DOTALL).matcher(t);
            StringBuffer sb = new StringBuffer();
            while (m.find()) {
                // Drops the format attribute from android: attrs, in either attribute order. For
                // example, <attr format="color" name="android:textColor"/> becomes <attr
                // name="android:textColor"/>. Attrs outside the android namespace keep their
                // format.
                String block = m.group().replaceAll("<attr format=\"[^\"]*\" name=\"(android:[^\"]+)\"", "<attr name=\"$1\"")
                        .replaceAll("<attr name=\"(android:[^\"]+)\" format=\"[^\"]*\"", "<attr name=\"$1\"");
                // Within one block, the first self-closing <attr name="android:x"/> is kept. Each
                // later one with the same name is removed along with its leading whitespace. seen
                // starts empty for every block.
                Set<String> seen = new HashSet<>();
                Matcher a = Pattern.compile("\\s*<attr name=\"(android:[^\"]+)\"\\s*/>").matcher(block);
                StringBuffer b2 = new StringBuffer();
                while (a.find()) a.appendReplacement(b2, seen.add(a.group(1)) ? Matcher.quoteReplacement(a.group()) : "");
                a.appendTail(b2);
                // quoteReplacement keeps $ and \ in the rebuilt block literal; otherwise
                // appendReplacement would read them as group references and escapes.
                m.appendReplacement(sb, Matcher.quoteReplacement(b2.toString()));
            }
            m.appendTail(sb);
            t = sb.toString();
        } else if (dir.startsWith("layout")) {
            // Every "@id/ reference becomes "@+id/, which also declares the id when no other file
            // does.
            t = t.replaceAll("\"@id/", "\"@+id/");
        }
        if (!t.equals(s)) Files.write(x, t.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Extracts every entry except those whose name normalizes to a path outside to, such as one
     * starting with ../, which are skipped.
     */
    static void unzip(Path zip, Path to) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                Path out = to.resolve(e.getName()).normalize();
                if (!out.startsWith(to)) continue;
                if (e.isDirectory()) { Files.createDirectories(out); continue; }
                Files.createDirectories(out.getParent());
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /**
     * Gathers classes.jar and each .jar directly inside libs/ (Files.list does not descend into
     * subfolders). Only .class entries are extracted; other files in those jars are not copied.
     */
    static void copyClasses(Lib l, Path to) throws IOException {
        List<Path> jars = new ArrayList<>();
        if (Files.exists(l.dir.resolve("classes.jar"))) jars.add(l.dir.resolve("classes.jar"));
        if (Files.isDirectory(l.dir.resolve("libs"))) {
            try (Stream<Path> s = Files.list(l.dir.resolve("libs"))) {
                s.filter(x -> x.toString().endsWith(".jar")).forEach(jars::add);
            }
        }
        for (Path jar : jars) {
            long stamp = Files.getLastModifiedTime(jar).toMillis();
            try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(jar)))) {
                for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                    if (e.isDirectory() || !e.getName().endsWith(".class")) continue;
                    Path out = to.resolve(e.getName()).normalize();
                    // Each extracted class takes its jar's modification time, and a file already
                    // carrying exactly that time is skipped, so an unchanged jar copies nothing on
                    // later runs. When the times differ, a class of the same name from a later jar
                    // overwrites the earlier one.
                    if (Files.exists(out) && Files.getLastModifiedTime(out).toMillis() == stamp) continue;
                    Files.createDirectories(out.getParent());
                    Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
                    Files.setLastModifiedTime(out, java.nio.file.attribute.FileTime.fromMillis(stamp));
                }
            }
        }
    }

    // Rewrites the apk with the given asset files added, stored uncompressed (AssetManager.openFd needs that).
    static void addStored(Path apk, Path assets, List<Path> files) throws IOException {
        // The new zip is built beside the apk and moved over it only after both zip streams are
        // closed.
        Path tmp = Paths.get(apk + ".tmp");
        try (ZipFile in = new ZipFile(apk.toFile());
             ZipOutputStream out = new ZipOutputStream(Files.newOutputStream(tmp))) {
            for (ZipEntry e : Collections.list(in.entries())) {
                // Only the name and method are carried over, so ZipOutputStream recompresses
                // DEFLATED entries from the decoded data. A STORED entry needs its size and CRC
                // set before putNextEntry, or ZipOutputStream throws.
                ZipEntry copy = new ZipEntry(e.getName());
                copy.setMethod(e.getMethod());
                if (e.getMethod() == ZipEntry.STORED) {
                    copy.setSize(e.getSize());
                    copy.setCrc(e.getCrc());
                }
                out.putNextEntry(copy);
                try (InputStream data = in.getInputStream(e)) {
                    copyStream(data, out);
                }
            }
            // These entries are appended after all copied ones. aapt was told to ignore these
            // names, so no entry name repeats, which ZipOutputStream would reject.
            for (Path f : files) {
                byte[] data = Files.readAllBytes(f);
                CRC32 crc = new CRC32();
                crc.update(data);
                // The entry name is assets/ plus the path relative to the app's assets folder,
                // with '/' separators. For example, sub\x.mp3 on Windows becomes assets/sub/x.mp3.
                ZipEntry e = new ZipEntry("assets/" + assets.relativize(f).toString().replace(File.separatorChar, '/'));
                e.setMethod(ZipEntry.STORED);
                e.setSize(data.length);
                e.setCrc(crc.getValue());
                out.putNextEntry(e);
                out.write(data);
            }
        }
        Files.move(tmp, apk, StandardCopyOption.REPLACE_EXISTING);
    }

    static void copyStream(InputStream in, OutputStream out) throws IOException {
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
    }

    /**
     * Takes the first package="..." in the raw text, without parsing the XML. Returns null when
     * the file is missing or has no such attribute.
     */
    static String manifestPackage(Path manifest) throws IOException {
        if (!Files.exists(manifest)) return null;
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(new String(Files.readAllBytes(manifest), StandardCharsets.UTF_8));
        return m.find() ? m.group(1) : null;
    }

    // R.txt lines: "int id name 0x7f..." or "int[] styleable Name { 0x..., ... }"; key "type name"
    static Map<String, String> readSymbols(Path rTxt) throws IOException {
        Map<String, String> map = new LinkedHashMap<>();
        if (!Files.exists(rTxt)) return map;
        for (String line : Files.readAllLines(rTxt, StandardCharsets.UTF_8)) {
            // Splits each line into at most four fields. "int id title 0x7f010001" gives the key
            // "id title" and the value "int 0x7f010001", and "int[] styleable Foo { 0x1, 0x2 }"
            // keeps the whole brace list as its fourth field. Shorter lines are skipped, and a
            // repeated key keeps its last value.
            String[] p = line.split(" ", 4);
            if (p.length == 4) map.put(p[1] + " " + p[2], p[0] + " " + p[3]);
        }
        return map;
    }

    /**
     * Emits this library's own symbols, but with the values aapt assigned in the merged table, so
     * its fields match the ids in the apk. There is one nested class per resource type, sorted by
     * type name.
     */
    static void writeLibR(String pkg, Map<String, String> own, Map<String, String> merged, Path rOut) throws IOException {
        Map<String, StringBuilder> byType = new TreeMap<>();
        int missing = 0;
        for (Map.Entry<String, String> e : own.entrySet()) {
            String[] k = e.getKey().split(" ");
            String v = merged.get(e.getKey());
            // A symbol absent from the merged table is kept only if it is a plain int styleable
            // entry, using the library's own value. For example, "int styleable Foo_bar 0" is
            // written as 0, while a missing id or int[] styleable is counted and left out.
            if (v == null) {
                if (!k[0].equals("styleable") || e.getValue().startsWith("int[]")) { missing++; continue; }
                v = e.getValue();
            }
            String javaType = v.startsWith("int[]") ? "int[]" : "int";
            // The value is everything after the Java type. "int[] { 0x1, 0x2 }" becomes "new int[]
            // { 0x1, 0x2 }", giving the line public static int[] Foo = new int[] { 0x1, 0x2 };.
            String value = v.substring(v.indexOf(' ') + 1);
            if (javaType.equals("int[]")) value = "new int[] " + value;
            byType.computeIfAbsent(k[0], x -> new StringBuilder())
                    .append("    public static ").append(javaType).append(' ').append(k[1]).append(" = ").append(value).append(";\n");
        }
        if (missing > 0) System.out.println("AarPrep: " + pkg + ": " + missing + " symbols of its R.txt are not in the merged table");
        StringBuilder src = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
        for (Map.Entry<String, StringBuilder> e : byType.entrySet())
            src.append("  public static final class ").append(e.getKey()).append(" {\n").append(e.getValue()).append("  }\n");
        src.append("}\n");
        // The file path follows the package: a.b.c is written to rOut/a/b/c/R.java.
        Path out = rOut.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(out.getParent());
        Files.write(out, src.toString().getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Sorting paths in reverse puts each child before its parent, so every directory is already
     * empty when it is deleted. A missing path is a no-op.
     */
    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            for (Path x : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(x);
        }
    }
}
