/*
 * Prepares generated inputs for the Java compile and then builds resources.apk. It copies
 * src/main/java into app-src, leaving out the excluded paths, and unpacks each AAR listed in
 * aars-main.txt and aars-test.txt into a numbered folder, sending its jars to classes or
 * test-classes. aapt then runs twice. The first pass only learns which resources exist and what
 * they are named. The second pass reads a generated public.xml that pins ids taken from the
 * checked-in R sources, and its R.txt is then checked against those ids. main sets base and target
 * once, and every later step reads them, so main must run first. A stamp file lets unchanged AARs
 * skip unpacking, and modification times let unchanged resources skip packaging.
 */
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Build step run by Maven at generate-sources (see pom.xml): copies the sources that are in the
 * build, unpacks the AARs' classes and resources, and packages the app's resources with Debian's
 * aapt, every id pinned to the checked-in R classes. Args: basedir, build dir, android-all jar,
 * excluded sources (one path per line, relative to src/main/java).
 */
public class AndroidBuild {
    /**
     * Given to aapt with -I as the base framework. Framework attrs above HIGHEST_FRAMEWORK_ATTR
     * come from the stub apk that androidStub builds.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    /**
     * Removed from the extra packages, so aapt generates no separate library R for it and nothing
     * is copied for it into generated-sources/r.
     */
    static final String APP_PACKAGE = "com.renbelio.ottpro";
    /**
     * Paths relative to src/main/java. Each path's folder, written with dots, is a package that
     * keeps its checked-in R, and checkedInIds pins its ids; for example, coil/base/R.java gives
     * the package coil.base.
     */
    static final String[] CHECKED_IN_R = {
        "com/renbelio/ottpro/R.java", "coil/base/R.java", "androidx/vectordrawable/animated/R.java"};
    /**
     * Attr ids at or below this value are expected to come from FRAMEWORK. androidStub only
     * declares framework attrs above it.
     */
    static final int HIGHEST_FRAMEWORK_ATTR = 0x01010606;

    /**
     * Project basedir and build dir, both set at the start of main; every other method resolves
     * its paths against these two.
     */
    static Path base;
    static Path target;

    public static void main(String[] args) throws Exception {
        base = Paths.get(args[0]);
        target = Paths.get(args[1]);
        Path androidAll = Paths.get(args[2]);
        // The fourth argument is optional, and blank lines and surrounding spaces are dropped.
        // Entries must match the forward-slash relative paths that copySources builds.
        Set<String> excluded = Arrays.stream(args.length > 3 ? args[3].split("\n") : new String[0])
            .map(String::trim).filter(s -> !s.isEmpty()).collect(Collectors.toSet());

        copySources(excluded);
        List<Path> mainAars = readList(target.resolve("aars-main.txt"));
        List<Path> testAars = readList(target.resolve("aars-test.txt"));
        // An AAR on both lists counts as main only, so its classes go to classes and its res joins
        // the build.
        testAars.removeAll(mainAars);
        Path aarDir = target.resolve("aar");
        List<Path> resDirs = new ArrayList<>();
        Set<String> extraPackages = new LinkedHashSet<>();
        // The stamp joins the toString forms of both lists, so any change in members or order
        // forces a full re-unpack. Order matters because it decides the numbered folders.
        String stamp = mainAars + "\n" + testAars;
        // A missing stamp reads as empty, which never equals the stamp because the stamp always
        // contains a newline, so the first run is always fresh.
        boolean fresh = !stamp.equals(readOr(aarDir.resolve("stamp"), ""));
        // Wipes the previous unpack so that AARs dropped from the lists leave no stale res, R.txt
        // or package files behind.
        if (fresh) deleteTree(aarDir);
        for (int i = 0; i < mainAars.size() + testAars.size(); i++) {
            boolean main = i < mainAars.size();
            Path aar = main ? mainAars.get(i) : testAars.get(i - mainAars.size());
            // Folders are numbered by position with main AARs first; for example, the third main
            // AAR unpacks into aar/002. This order is also the order of the library -S dirs passed
            // to aapt.
            Path dir = aarDir.resolve(String.format("%03d", i));
            // When the run is not fresh, the folders from the last run are reused, and their res,
            // package and R.txt are still read below.
            if (fresh) unpackAar(aar, dir, target.resolve(main ? "classes" : "test-classes"));
            // Test AARs add classes only; their resources and packages stay out of aapt.
            if (!main) continue;
            if (Files.isDirectory(dir.resolve("res"))) resDirs.add(dir.resolve("res"));
            String pkg = readOr(dir.resolve("package"), "");
            // A library package gets an R class only when its manifest gave a package and its
            // R.txt is non-empty.
            if (!pkg.isEmpty() && Files.exists(dir.resolve("R.txt")) && Files.size(dir.resolve("R.txt")) > 0) {
                extraPackages.add(pkg);
            }
        }
        // Written only after every AAR has unpacked. If an exception happens midway, the folder
        // has no stamp, and the next run unpacks again.
        if (fresh) Files.writeString(aarDir.resolve("stamp"), stamp);
        extraPackages.remove(APP_PACKAGE);
        for (String r : CHECKED_IN_R) {
            extraPackages.remove(r.substring(0, r.lastIndexOf('/')).replace('/', '.'));
        }
        Path apk = target.resolve("resources.apk");
        // Packaging is skipped only when the AAR lists are unchanged, the apk exists, and the apk
        // is newer than every file under resourceInputs.
        if (!fresh && Files.exists(apk) && newest(resourceInputs()) < Files.getLastModifiedTime(apk).toMillis()) {
            return;
        }
        packageResources(androidAll, resDirs, extraPackages, apk);
    }

    /**
     * Paths whose contents decide whether resources.apk is stale: app res, assets, manifest, this
     * buildtools folder and the checked-in R sources. newest skips any that do not exist.
     */
    static List<Path> resourceInputs() {
        List<Path> in = new ArrayList<>(List.of(base.resolve("src/main/res"), base.resolve("src/main/assets"),
            base.resolve("src/main/AndroidManifest.xml"), base.resolve("buildtools")));
        for (String r : CHECKED_IN_R) in.add(base.resolve("src/main/java").resolve(r));
        return in;
    }

    // ---- sources ----

    static void copySources(Set<String> excluded) throws IOException {
        Path src = base.resolve("src/main/java");
        Path out = target.resolve("app-src");
        // Rebuilds app-src from scratch each run, so a source that was deleted or newly excluded
        // does not linger. It also means Files.copy below never meets an existing file.
        deleteTree(out);
        try (Stream<Path> files = Files.walk(src)) {
            for (Path f : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                // Uses forward slashes on every OS so the path can match the excluded entries.
                String rel = src.relativize(f).toString().replace('\\', '/');
                if (excluded.contains(rel)) continue;
                Path dest = out.resolve(rel);
                Files.createDirectories(dest.getParent());
                Files.copy(f, dest, StandardCopyOption.COPY_ATTRIBUTES);
            }
        }
    }

    // ---- AARs ----

    static void unpackAar(Path aar, Path dir, Path classes) throws IOException {
        Files.createDirectories(dir);
        try (ZipInputStream zip = new ZipInputStream(Files.newInputStream(aar))) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                String name = e.getName();
                if (e.isDirectory()) continue;
                if (name.equals("classes.jar") || (name.startsWith("libs/") && name.endsWith(".jar"))) {
                    // The nested jar is read straight from the AAR stream. unpackJar must not
                    // close that stream, or the outer entry loop would stop.
                    unpackJar(zip, classes);
                } else if (name.startsWith("res/")) {
                    Path dest = dir.resolve(name);
                    Files.createDirectories(dest.getParent());
                    byte[] data = zip.readAllBytes();
                    // Only XML files directly inside a values* folder are rewritten; layouts,
                    // drawables and other files are copied byte for byte.
                    if (name.matches("res/values[^/]*/[^/]+\\.xml")) {
                        data = fixValues(new String(data, StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
                    }
                    Files.write(dest, data);
                } else if (name.equals("R.txt")) {
                    Files.write(dir.resolve("R.txt"), zip.readAllBytes());
                } else if (name.equals("AndroidManifest.xml")) {
                    // The package comes from the first package="..." text in the manifest. If
                    // nothing matches, no package file is written, and main then treats the AAR as
                    // having no R.
                    Matcher m = Pattern.compile("package=\"([^\"]+)\"")
                        .matcher(new String(zip.readAllBytes(), StandardCharsets.UTF_8));
                    if (m.find()) Files.writeString(dir.resolve("package"), m.group(1));
                }
            }
        }
    }

    static void unpackJar(InputStream in, Path classes) throws IOException {
        ZipInputStream jar = new ZipInputStream(in);
        for (ZipEntry e; (e = jar.getNextEntry()) != null; ) {
            String name = e.getName();
            // Drops the jar manifest and the .SF/.RSA/.DSA files under META-INF; every other entry
            // goes into the classes folder shared by all jars.
            if (e.isDirectory() || name.equals("META-INF/MANIFEST.MF") || name.matches("META-INF/.*\\.(SF|RSA|DSA)")) {
                continue;
            }
            Path dest = classes.resolve(name);
            Files.createDirectories(dest.getParent());
            // REPLACE_EXISTING lets a later jar overwrite a same-named file, so the last AAR
            // unpacked wins. The copy reads only up to the end of the current entry.
            Files.copy(jar, dest, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    /** Rewrites the aapt2-only syntax of an AAR's values file into what aapt 1 reads. */
    static String fixValues(String xml) {
        // Turns empty id elements, whether self-closing or opened and closed, into items; for
        // example, <id name="x"/> becomes <item type="id" name="x"/>.
        xml = xml.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
        xml = xml.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
        // In each attr opening tag whose name starts with android:, every format="..." is removed
        // and the tag's other attributes stay. quoteReplacement keeps any $ or \ in the tag
        // literal.
        xml = Pattern.compile("<attr\\b[^>]*\\bname=\"android:[^>]*>").matcher(xml)
            .replaceAll(t -> Matcher.quoteReplacement(t.group().replaceAll("\\s+format=\"[^\"]*\"", "")));
        // Works on each declare-styleable block, matched lazily across lines. A self-closing attr
        // whose name already appeared earlier in the same block is removed along with its leading
        // whitespace, and the first occurrence stays.
        Matcher block = Pattern.compile("(?s)<declare-styleable[^>]*>.*?</declare-styleable>").matcher(xml);
        StringBuilder out = new StringBuilder();
        while (block.find()) {
            Set<String> seen = new LinkedHashSet<>();
            Matcher attr = Pattern.compile("\\s*<attr\\b[^>]*\\bname=\"([^\"]+)\"[^>]*/>").matcher(block.group());
            StringBuilder b = new StringBuilder();
            while (attr.find()) attr.appendReplacement(b, seen.add(attr.group(1)) ? Matcher.quoteReplacement(attr.group()) : "");
            attr.appendTail(b);
            block.appendReplacement(out, Matcher.quoteReplacement(b.toString()));
        }
        // Text outside the styleable blocks is carried over unchanged, both between matches and
        // after the last one.
        block.appendTail(out);
        return out.toString();
    }

    // ---- resources ----

    static void packageResources(Path androidAll, List<Path> resDirs, Set<String> extraPackages, Path apk)
            throws Exception {
        Path work = target.resolve("aapt");
        // The aapt work folder is rebuilt on every packaging run, so no pass-1 output or
        // public.xml from an earlier run is reused.
        deleteTree(work);
        Files.createDirectories(work);
        Path stub = androidStub(androidAll, work.resolve("android-stub"));
        Path manifest = base.resolve("src/main/AndroidManifest.xml");

        // Used by both passes. --auto-add-overlay lets later -S dirs add resources that are not in
        // earlier ones, and the framework apk and the attr stub are the two include bases.
        List<String> common = new ArrayList<>(List.of("--auto-add-overlay", "-M", manifest.toString(),
            "-I", FRAMEWORK, "-I", stub.toString()));
        // App res comes first, then each main AAR's res in unpack order.
        List<String> sources = new ArrayList<>(List.of("-S", base.resolve("src/main/res").toString()));
        for (Path r : resDirs) sources.addAll(List.of("-S", r.toString()));

        Path pass1 = work.resolve("pass1-public.xml");
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f"));
        cmd.addAll(common);
        // Pass 1 exists only so that aapt writes every resource it assigned, as public entries,
        // into pass1-public.xml via -P; its apk is not used afterwards.
        cmd.addAll(List.of("-P", pass1.toString(), "-F", work.resolve("pass1.apk").toString()));
        cmd.addAll(sources);
        run(cmd);

        Map<String, Map<String, String>> defined = new TreeMap<>();
        Matcher m = Pattern.compile("<public type=\"([^\"]+)\" name=\"([^\"]+)\" id=\"0x([0-9a-f]+)\"")
            .matcher(Files.readString(pass1));
        while (m.find()) defined.computeIfAbsent(m.group(1), k -> new LinkedHashMap<>()).put(m.group(2).replace('.', '_'), m.group(2));

        // pinned is keyed the same way as R: type, then field name, then the id from the
        // checked-in sources.
        Map<String, Map<String, Integer>> pinned = checkedInIds();
        Path pubDir = work.resolve("public/values");
        Files.createDirectories(pubDir);
        StringBuilder pub = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        Set<Integer> usedSlots = new LinkedHashSet<>();
        // Each pinned id whose field matches a pass-1 resource becomes a public entry, so aapt
        // keeps that exact id. Pinned names that pass 1 did not produce are skipped.
        for (var type : pinned.entrySet()) {
            Map<String, String> names = defined.getOrDefault(type.getKey(), Map.of());
            for (var f : type.getValue().entrySet()) {
                String real = names.get(f.getKey());
                // Pinned ids are also declared here by field name, so each one exists even when no
                // res file defines it.
                if (type.getKey().equals("id")) {
                    real = f.getKey();
                    pub.append("  <item type=\"id\" name=\"").append(real).append("\"/>\n");
                }
                if (real == null) continue;
                pub.append(String.format("  <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>%n", type.getKey(), real, f.getValue()));
                // Records the type byte of each pinned id; for example, 0x7f040012 records 0x04,
                // so the unpinned types below avoid that slot.
                usedSlots.add((f.getValue() >> 16) & 0xff);
            }
        }
        // Each type with no pinned ids gets the lowest free type byte from 2 upward, with its
        // first pass-1 name fixed at entry 0. For example, if slots 2 and 3 are taken, the next
        // such type starts at 0x7f040000.
        int slot = 2;
        for (var type : defined.entrySet()) {
            if (pinned.containsKey(type.getKey())) continue;
            while (usedSlots.contains(slot)) slot++;
            usedSlots.add(slot);
            // Every type in defined has at least one name, because its map is created only when a
            // name is added.
            String first = type.getValue().values().iterator().next();
            pub.append(String.format("  <public type=\"%s\" name=\"%s\" id=\"0x7f%02x0000\"/>%n", type.getKey(), first, slot));
        }
        pub.append("</resources>\n");
        // Written under public/values so that the public folder can be passed to aapt as one more
        // -S resource dir.
        Files.writeString(pubDir.resolve("public.xml"), pub);

        Path gen = work.resolve("gen");
        Files.createDirectories(gen);
        // Pass 2 builds the real apk and writes the R.java files (-m -J) and R.txt into gen. It
        // lists the extra packages so that their R classes are generated too, and puts the public
        // folder ahead of the other sources.
        cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "-J", gen.toString(),
            "--output-text-symbols", gen.toString(), "-F", apk.toString()));
        cmd.addAll(common);
        cmd.addAll(List.of("-S", work.resolve("public").toString()));
        cmd.addAll(sources);
        if (!extraPackages.isEmpty()) cmd.addAll(List.of("--extra-packages", String.join(":", extraPackages)));
        if (Files.isDirectory(base.resolve("src/main/assets"))) cmd.addAll(List.of("-A", base.resolve("src/main/assets").toString()));
        run(cmd);

        Path libR = target.resolve("generated-sources/r");
        // Library R sources are rebuilt on each packaging run, so packages that left the build
        // drop out.
        deleteTree(libR);
        for (String pkg : extraPackages) {
            String rel = pkg.replace('.', '/') + "/R.java";
            Files.createDirectories(libR.resolve(rel).getParent());
            // Files.copy with no options fails if the target exists. The folder was just emptied
            // and the set holds no duplicates, so every target is new.
            Files.copy(gen.resolve(rel), libR.resolve(rel));
        }
        // Runs last, after the apk and R sources are written. It fails the build if aapt gave any
        // pinned symbol an id that differs from the checked-in R.
        compareSymbols(gen.resolve("R.txt"), pinned);
    }

    /** The framework attrs that android-all knows above framework-res.apk's, each with its real id. */
    static Path androidStub(Path androidAll, Path dir) throws Exception {
        Files.createDirectories(dir.resolve("res/values"));
        StringBuilder attrs = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        StringBuilder pub = new StringBuilder();
        // With a null parent loader, android.R$attr is loaded only from the android-all jar, and
        // passing false to forName skips static initialization.
        try (URLClassLoader loader = new URLClassLoader(new URL[] {androidAll.toUri().toURL()}, null)) {
            Class<?> attr = Class.forName("android.R$attr", false, loader);
            for (Field f : attr.getFields()) {
                if (!Modifier.isStatic(f.getModifiers()) || f.getType() != int.class) continue;
                int id = f.getInt(null);
                // Keeps only ids whose top 16 bits are 0x0101 and that are above the highest attr
                // in FRAMEWORK.
                if (id <= HIGHEST_FRAMEWORK_ATTR || (id >>> 16) != 0x0101) continue;
                attrs.append("  <attr name=\"").append(f.getName()).append("\"/>\n");
                pub.append(String.format("  <public type=\"attr\" name=\"%s\" id=\"0x%08x\"/>%n", f.getName(), id));
            }
        }
        // The public entries follow the attr declarations inside the same resources element, so
        // the stub defines each attr at its real android id.
        Files.writeString(dir.resolve("res/values/attrs.xml"), attrs + pub.toString() + "</resources>\n");
        Files.writeString(dir.resolve("AndroidManifest.xml"),
            "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"android\"/>\n");
        Path apk = dir.resolve("stub.apk");
        // -x makes aapt assign framework-package ids instead of app ids, and the manifest declares
        // package android, so the stub's attrs resolve as android attrs.
        run(List.of("aapt", "package", "-f", "-x", "-M", dir.resolve("AndroidManifest.xml").toString(),
            "-S", dir.resolve("res").toString(), "-F", apk.toString()));
        return apk;
    }

    /** type -> field -> id, from every checked-in R class (styleables left out). */
    static Map<String, Map<String, Integer>> checkedInIds() throws IOException {
        Map<String, Map<String, Integer>> ids = new TreeMap<>();
        Pattern cls = Pattern.compile("public static final class (\\w+)");
        // Reads only lines of the form public static int name = value;, with the value in hex or
        // decimal. Lines laid out any other way are ignored.
        Pattern field = Pattern.compile("public static int (\\w+)\\s*=\\s*(0x[0-9a-fA-F]+|\\d+)\\s*;");
        for (String r : CHECKED_IN_R) {
            String type = null;
            for (String line : Files.readAllLines(base.resolve("src/main/java").resolve(r))) {
                Matcher c = cls.matcher(line);
                // A field is filed under the most recent nested class seen, and lines before the
                // first class are skipped.
                if (c.find()) type = c.group(1);
                Matcher f = field.matcher(line);
                // styleable fields are left out because they hold indexes into attr arrays, not
                // resource ids.
                if (type == null || type.equals("styleable") || !f.find()) continue;
                int value = Integer.decode(f.group(2));
                Integer old = ids.computeIfAbsent(type, k -> new TreeMap<>()).put(f.group(1), value);
                // The same type and field in two R files must carry the same id. old is unboxed
                // here, so the ids are compared by value.
                if (old != null && old != value) throw new IllegalStateException(r + ": " + type + "." + f.group(1) + " differs");
            }
        }
        return ids;
    }

    static void compareSymbols(Path rTxt, Map<String, Map<String, Integer>> pinned) throws IOException {
        List<String> diff = new ArrayList<>();
        for (String line : Files.readAllLines(rTxt)) {
            // R.txt lines look like int type name 0x7f...; int[] lines fail the first-word check.
            // Styleable index lines pass this check but never match, because pinned holds no
            // styleables.
            String[] p = line.split(" ");
            if (p.length != 4 || !p[0].equals("int")) continue;
            Integer want = pinned.getOrDefault(p[1], Map.of()).get(p[2]);
            // Only pinned symbols are compared, so new resources that are missing from the
            // checked-in R are allowed. All mismatches are gathered into one exception.
            if (want != null && want.intValue() != Integer.decode(p[3]).intValue()) diff.add(p[1] + "." + p[2] + " " + p[3] + " != " + Integer.toHexString(want));
        }
        if (!diff.isEmpty()) throw new IllegalStateException("resource ids differ from the checked-in R: " + diff);
    }

    // ---- helpers ----

    static void run(List<String> cmd) throws Exception {
        // stderr is merged into stdout and read fully before waitFor, so aapt cannot stall on a
        // full output pipe.
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        int rc = p.waitFor();
        // Lines containing the entry count warning are dropped. The output is shown only when aapt
        // exits non-zero and is otherwise discarded.
        String shown = out.lines().filter(l -> !l.contains("entry count inconsistent")).collect(Collectors.joining("\n"));
        if (rc != 0) throw new IllegalStateException("aapt failed (" + rc + "):\n" + shown);
    }

    static List<Path> readList(Path file) throws IOException {
        String text = readOr(file, "").trim();
        List<Path> list = new ArrayList<>();
        // Splits on the platform path separator (':' or ';'). A missing or blank file gives an
        // empty list.
        if (!text.isEmpty()) for (String s : text.split(java.io.File.pathSeparator)) list.add(Paths.get(s));
        return list;
    }

    static String readOr(Path file, String fallback) throws IOException {
        return Files.exists(file) ? Files.readString(file) : fallback;
    }

    static long newest(List<Path> roots) throws IOException {
        long newest = 0;
        for (Path root : roots) {
            if (!Files.exists(root)) continue;
            try (Stream<Path> files = Files.walk(root)) {
                // Walks every file and folder under each root, and a root that is a single file
                // counts just itself. If no root exists the result is 0, which is older than any
                // apk.
                newest = Math.max(newest, files.mapToLong(f -> f.toFile().lastModified()).max().orElse(0));
            }
        }
        return newest;
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> files = Files.walk(dir)) {
            // Reverse path order visits children before their parent, so each directory is already
            // empty when it is deleted.
            for (Path f : (Iterable<Path>) files.sorted(Comparator.reverseOrder())::iterator) Files.delete(f);
        }
    }
}
