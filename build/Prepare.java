// Build step (generate-resources): puts the AARs' classes on the class paths, makes R with Debian's aapt
// from the app's res and the libraries' res (rewritten where aapt 1 needs it), and writes the resource apk
// and Robolectric's test_config.properties.  Run by exec-maven-plugin: java build/Prepare.java <basedir>
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * A script run once per build; main performs every step in order, and the helpers share the paths
 * held in the static fields.
 */
public class Prepare {
    /**
     * Both are set at the start of main, before any helper reads target.
     */
    static Path base, target;

    public static void main(String[] args) throws Exception {
        base = Paths.get(args[0]).toAbsolutePath();
        target = base.resolve("target");
        // readList keeps only the .aar entries. An AAR listed in aars-test.txt but not in aars.txt
        // is test-only: its classes go to test-classes and its resources are skipped.
        List<String> main = readList(target.resolve("aars.txt"));
        List<String> all = readList(target.resolve("aars-test.txt"));
        Path libres = target.resolve("libres");
        List<String> resDirs = new ArrayList<>();
        List<String> packages = new ArrayList<>();
        int i = 0;
        Path stamp = target.resolve("aars.stamp");
        // The stamp holds all.toString() from the last completed run. When the lists match,
        // extraction and resource copying are skipped, but package names and resDirs are still
        // collected, so aapt gets the same arguments.
        boolean fresh = !(Files.exists(stamp) && Files.readString(stamp).equals(all.toString()));
        for (String aar : all) {
            boolean isMain = main.contains(aar);
            Path out = target.resolve(isMain ? "classes" : "test-classes");
            try (ZipFile zip = new ZipFile(aar)) {
                for (ZipEntry e : Collections.list(zip.entries())) {
                    String n = e.getName();
                    if (fresh && (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar")))) {
                        unjar(zip.getInputStream(e), out);
                    }
                }
                if (!isMain) continue;
                ZipEntry manifest = zip.getEntry("AndroidManifest.xml");
                if (manifest != null) {
                    // Reads the manifest as plain text and takes the first package attribute; a
                    // package already seen is not added again.
                    Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(read(zip.getInputStream(manifest)));
                    if (m.find() && !packages.contains(m.group(1))) packages.add(m.group(1));
                }
                // Each main AAR gets its own folder: libres/000, libres/001 and so on, in list
                // order. The index advances even when the AAR has no resources, so numbers can
                // skip.
                Path dir = libres.resolve(String.format("%03d", i++));
                boolean any = false;
                for (ZipEntry e : Collections.list(zip.entries())) {
                    String n = e.getName();
                    if (!n.startsWith("res/") || e.isDirectory()) continue;
                    String folder = n.split("/")[1];
                    // Drops whole folders with a -v3 qualifier followed by a digit, such as
                    // values-v31.
                    if (folder.matches(".*-v3\\d.*")) continue;
                    // Set even on a stale run, so the folder copied by an earlier run is passed to
                    // aapt again.
                    any = true;
                    if (!fresh) continue;
                    Path f = dir.resolve(n);
                    Files.createDirectories(f.getParent());
                    byte[] data = zip.getInputStream(e).readAllBytes();
                    // Only XML files go through fixXml; every other file is copied byte for byte.
                    if (n.endsWith(".xml")) data = fixXml(new String(data, "UTF-8")).getBytes("UTF-8");
                    Files.write(f, data);
                }
                // Entries keep their res/ prefix, so the resource root aapt needs is dir/res.
                if (any) resDirs.add(dir.resolve("res").toString());
            }
        }
        // Runs only on a fresh run, because it rewrites the copied files in place and the results
        // persist.
        if (fresh) inlineMacros(resDirs);
        // Written only after extraction succeeds; if an exception is thrown earlier, the stamp
        // stays old and the next run is fresh again.
        Files.writeString(stamp, all.toString());
        // aapt needs a res directory, so ids.xml goes in target/ids/res/values, and
        // ids.getParent() is passed as -S.
        Path ids = target.resolve("ids/res/values");
        Files.createDirectories(ids);
        // The app's own res comes first, then each library in AAR order.
        List<String> all2 = new ArrayList<>();
        all2.add(base.resolve("src/main/res").toString());
        all2.addAll(resDirs);
        Files.writeString(ids.resolve("ids.xml"), idsXml(all2));
        Path lstar = makeLStarApk();
        Path gen = target.resolve("generated-sources/r");
        Files.createDirectories(gen);
        // -m creates package folders under -J for R. --auto-add-overlay lets the later -S folders
        // add resources the first one lacks. -F writes the compiled resources to resources.ap_.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--no-version-vectors", "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", "/usr/share/android-framework-res/framework-res.apk", "-I", lstar.toString(),
                "-J", gen.toString(), "-F", target.resolve("resources.ap_").toString(),
                "--custom-package", "com.launcher.launcher2022"));
        // The app's package is already the custom package, so it is removed here to avoid
        // generating its R twice. Each remaining package gets its own R with the same ids.
        packages.remove("com.launcher.launcher2022");
        if (!packages.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", packages)); }
        Path assets = base.resolve("src/main/assets");
        if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
        // With several -S folders, aapt lets the leftmost match win, so the app's res overrides
        // the libraries'.
        for (String r : all2) { cmd.add("-S"); cmd.add(r); }
        cmd.add("-S"); cmd.add(ids.getParent().toString());
        run(cmd);
        // Robolectric reads com/android/tools/test_config.properties from the test class path.
        Path cfg = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(cfg.getParent());
        // The assets path is written even when that folder does not exist.
        Files.writeString(cfg, "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml")
                + "\nandroid_resource_apk=" + target.resolve("resources.ap_")
                + "\nandroid_merged_assets=" + assets
                + "\nandroid_custom_package=com.launcher.launcher2022\n");
    }

    /**
     * Plain regex rewrites of resource XML. <id name="x"/> becomes <item type="id" name="x"/>, and
     * <dimen name="w">50%</dimen> becomes a fraction item holding 50%. A format attribute is
     * removed from attr declarations named android:..., whichever order format and name appear in.
     */
    static String fixXml(String s) {
        s = s.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
        s = s.replaceAll("<id name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
        s = s.replaceAll("<dimen name=\"([^\"]+)\">([0-9.]+%)</dimen>",
                "<item type=\"dimen\" format=\"fraction\" name=\"$1\">$2</item>");
        s = s.replaceAll("(<attr name=\"android:[^\"]+\") format=\"[^\"]+\"", "$1");
        s = s.replaceAll("(<attr) format=\"[^\"]+\" (name=\"android:[^\"]+\")", "$1 $2");
        return s;
    }

    static void inlineMacros(List<String> dirs) throws IOException {
        Map<String, String> macros = new HashMap<>();
        // [^<]* means only macros whose body contains no tags are recognised.
        Pattern p = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>");
        List<Path> files = new ArrayList<>();
        for (String d : dirs) try (Stream<Path> w = Files.walk(Paths.get(d))) {
            w.filter(f -> f.toString().endsWith(".xml")).forEach(files::add);
        }
        for (Path f : files) {
            Matcher m = p.matcher(Files.readString(f));
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
        }
        // With no macros defined, no file is rewritten.
        if (macros.isEmpty()) return;
        Pattern use = Pattern.compile("@macro/([A-Za-z0-9_.]+)");
        for (Path f : files) {
            String s = Files.readString(f), o = s;
            s = p.matcher(s).replaceAll("");
            // Up to five rounds resolve macros whose values use other macros. The limit also ends
            // the loop for names with no definition, which stay as they are.
            for (int k = 0; k < 5 && s.contains("@macro/"); k++) {
                Matcher m = use.matcher(s);
                StringBuilder sb = new StringBuilder();
                while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(macros.getOrDefault(m.group(1), m.group())));
                m.appendTail(sb);
                s = sb.toString();
            }
            // Only files that actually changed are written back.
            if (!s.equals(o)) Files.writeString(f, s);
        }
    }

    // Every id referenced anywhere, defined in values, so that forward @id references and public ids resolve.
    static String idsXml(List<String> dirs) throws IOException {
        // The TreeSet keeps the output sorted, so the same inputs always give the same ids.xml.
        Set<String> names = new TreeSet<>(), defined = new HashSet<>();
        // Matches both @id/name and @+id/name; dots are allowed in the name.
        Pattern ref = Pattern.compile("@\\+?id/([A-Za-z0-9_.]+)");
        // Accepts type and name in either order within an item tag.
        Pattern def = Pattern.compile("<item[^>]*type=\"id\"[^>]*name=\"([^\"]+)\"|<item[^>]*name=\"([^\"]+)\"[^>]*type=\"id\"");
        for (String d : dirs) try (Stream<Path> w = Files.walk(Paths.get(d))) {
            for (Path f : w.filter(x -> x.toString().endsWith(".xml")).collect(Collectors.toList())) {
                String s = Files.readString(f);
                Matcher m = ref.matcher(s);
                while (m.find()) names.add(m.group(1));
                // Only files in values folders, including qualified ones such as values-v21, count
                // as defining ids.
                if (f.getParent().getFileName().toString().startsWith("values")) {
                    m = def.matcher(s);
                    while (m.find()) defined.add(m.group(1) != null ? m.group(1) : m.group(2));
                }
            }
        }
        // Names already defined elsewhere are left out.
        names.removeAll(defined);
        StringBuilder sb = new StringBuilder("<resources>\n");
        // For example, a reference @+id/foo becomes <item type="id" name="foo"/>.
        for (String n : names) sb.append("<item type=\"id\" name=\"").append(n).append("\"/>\n");
        return sb.append("</resources>\n").toString();
    }

    // android:lStar (API 31) is missing from the API 29 framework that aapt 1 knows: a small apk supplies it.
    static Path makeLStarApk() throws Exception {
        // The apk declares the package "android". It is built with -x as an extending package, so
        // that -I can add its attr alongside the framework's.
        Path dir = target.resolve("lstar");
        Files.createDirectories(dir.resolve("res/values"));
        Files.writeString(dir.resolve("AndroidManifest.xml"),
                "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"android\"/>\n");
        Files.writeString(dir.resolve("res/values/attrs.xml"), "<resources>\n<attr name=\"lStar\" format=\"float\"/>\n"
                + "<public type=\"attr\" name=\"lStar\" id=\"0x01010647\"/>\n</resources>\n");
        Path apk = dir.resolve("android.apk");
        run(List.of("aapt", "package", "-f", "-x", "-M", dir.resolve("AndroidManifest.xml").toString(),
                "-S", dir.resolve("res").toString(), "-F", apk.toString()));
        return apk;
    }

    /**
     * Copies every file entry of the jar stream under out, keeping its path. META-INF entries are
     * not copied.
     */
    static void unjar(InputStream in, Path out) throws IOException {
        ZipInputStream z = new ZipInputStream(in);
        for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
            if (e.isDirectory() || e.getName().startsWith("META-INF/")) continue;
            Path f = out.resolve(e.getName());
            Files.createDirectories(f.getParent());
            // Copies only the current entry: the stream reports its end at the entry boundary.
            Files.copy(z, f, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    /**
     * A missing or empty file gives an empty list. Entries are split on the platform path
     * separator, and anything not ending in .aar is dropped.
     */
    static List<String> readList(Path f) throws IOException {
        String s = Files.exists(f) ? Files.readString(f).trim() : "";
        List<String> l = new ArrayList<>();
        for (String x : s.split(File.pathSeparator)) if (x.endsWith(".aar")) l.add(x);
        return l;
    }

    static String read(InputStream in) throws IOException { return new String(in.readAllBytes(), "UTF-8"); }

    /**
     * inheritIO sends aapt's output to the build log. A non-zero exit throws with the first three
     * words of the command, e.g. "failed: aapt package -f".
     */
    static void run(List<String> cmd) throws Exception {
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new RuntimeException("failed: " + String.join(" ", cmd.subList(0, 3)));
    }
}
