/*
 * Prepares an Android app's resources and classes for a Maven build that uses aapt 1 and
 * Robolectric. main runs fixed steps: each AAR's jars are unpacked and its res/ is copied through
 * rewriteValues. Then expandMacros and writeIdsAndPublic edit those copies and write ids.xml and
 * public.xml into gen-res, and aapt runs over gen-res, the app's res and the copies. FRACTIONS is
 * shared state that rewriteValues fills while copying and expandMacros reads later, so all copying
 * must finish first. readR parses both the checked-in R.java and aapt's R of the app so that
 * checkIds can compare them before that generated R is deleted.
 */
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * Build helper run by exec-maven-plugin (there is no Android Gradle plugin here). It
 * 1. unpacks the classes of every AAR (main ones into target/classes, test ones into target/test-classes),
 * 2. copies each AAR's res/ with the rewrites Debian's aapt (1) needs,
 * 3. writes public.xml so that aapt keeps the ids of src/main/java/.../R.java,
 * 4. runs aapt: resources.ap_ for Robolectric, R classes of the libraries into target/generated-sources/aapt,
 *    and checks that aapt's R of the app agrees with R.java (which is compiled as it is),
 * 5. rewrites kotlin-parcelize-compiler for the non-embeddable compiler,
 * 6. writes Robolectric's test_config.properties.
 * Usage: java build/AndroidBuild.java &lt;project dir&gt; &lt;aapt -I framework jar&gt;
 */
public class AndroidBuild {
    /**
     * Used to find the R.java that aapt writes for the app, and given to Robolectric as the custom
     * package.
     */
    static final String APP_PACKAGE = "com.syvitia.app.music";
    static final Pattern R_CLASS = Pattern.compile("class (\\w+) \\{");
    /**
     * Matches only decimal values, optionally negative, with spaces around the equals sign; fields
     * written in another form are skipped. Styleable index fields match too.
     */
    static final Pattern R_FIELD = Pattern.compile("int (\\w+) = (-?\\d+);");

    public static void main(String[] args) throws Exception {
        // Made absolute so every path derived from it is absolute, including those written into
        // test_config.properties.
        Path root = Paths.get(args[0]).toAbsolutePath();
        Path target = root.resolve("target");
        Path framework = Paths.get(args[1]);
        Path classes = Files.createDirectories(target.resolve("classes"));
        Path testClasses = Files.createDirectories(target.resolve("test-classes"));
        Path libRes = target.resolve("aar-res");
        deleteTree(libRes);

        List<Path> resDirs = new ArrayList<>();
        Set<String> packages = new TreeSet<>();
        // Packages that already have an R.java in the sources stay out of --extra-packages, so
        // aapt writes no second R class for them.
        Set<String> ownPackages = sourcePackagesWithR(root.resolve("src/main/java"));
        // list sorts the AARs, so when two jars hold the same file, the copy from the later AAR
        // wins.
        for (Path aar : list(target.resolve("aars"))) {
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                unpackJars(zip, classes);
                Path res = libRes.resolve(name);
                if (copyRes(zip, res)) resDirs.add(res);
                ZipEntry rTxt = zip.getEntry("R.txt");
                ZipEntry manifest = zip.getEntry("AndroidManifest.xml");
                // A library gets a generated R only if it has a non-empty R.txt and a manifest;
                // its package is the first package attribute found in that manifest.
                if (rTxt != null && rTxt.getSize() > 0 && manifest != null) {
                    Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(read(zip, manifest));
                    if (m.find() && !ownPackages.contains(m.group(1))) packages.add(m.group(1));
                }
            }
        }
        for (Path aar : list(target.resolve("test-aars"))) {
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                unpackJars(zip, testClasses);
            }
        }

        Path appRes = root.resolve("src/main/res");
        // Ids of the checked-in R.java, keyed by nested class name and then by field name.
        Map<String, Map<String, Integer>> fixed = readR(root.resolve("src/main/java/com/syvitia/app/music/R.java"));
        Path genRes = target.resolve("gen-res");
        deleteTree(genRes);
        List<Path> all = new ArrayList<>();
        all.add(appRes);
        all.addAll(resDirs);
        // Only the library copies are edited, and only after every copyRes call has run, because
        // this step reads FRACTIONS, which those calls fill.
        expandMacros(resDirs);
        writeIdsAndPublic(fixed, all, genRes.resolve("values"));

        Path gen = target.resolve("generated-sources/aapt");
        deleteTree(gen);
        Files.createDirectories(gen);
        // -m puts each R.java under its package path, which the appR lookup below relies on;
        // --auto-add-overlay lets a later -S dir add resources that earlier ones lack.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--no-crunch", "--auto-add-overlay",
                "-M", root.resolve("src/main/AndroidManifest.xml").toString(), "-I", framework.toString(),
                "-F", target.resolve("resources.ap_").toString(), "-J", gen.toString(),
                "--extra-packages", String.join(":", packages)));
        cmd.add("-S");
        cmd.add(genRes.toString());
        cmd.add("-S");
        cmd.add(appRes.toString());
        for (Path dir : resDirs) {
            cmd.add("-S");
            cmd.add(dir.toString());
        }
        Process aapt = new ProcessBuilder(cmd).inheritIO().start();
        if (aapt.waitFor() != 0) throw new IllegalStateException("aapt failed");

        // aapt's R of the app is only checked against R.java and then deleted, so the checked-in
        // R.java is the app's only R class.
        Path appR = gen.resolve(APP_PACKAGE.replace('.', '/')).resolve("R.java");
        checkIds(fixed, readR(appR));
        Files.delete(appR);

        rewriteParcelize(target.resolve("parcelize/kotlin-parcelize-compiler.jar"));

        // Written onto the test class path at the resource path where Robolectric looks up these
        // settings.
        Path config = Files.createDirectories(testClasses.resolve("com/android/tools")).resolve("test_config.properties");
        Files.writeString(config, "android_merged_manifest=" + root.resolve("src/main/AndroidManifest.xml") + "\n"
                + "android_resource_apk=" + target.resolve("resources.ap_") + "\n"
                + "android_custom_package=" + APP_PACKAGE + "\n");
    }

    static List<Path> list(Path dir) throws IOException {
        if (!Files.isDirectory(dir)) return List.of();
        try (Stream<Path> s = Files.list(dir)) {
            return s.filter(p -> p.toString().endsWith(".aar")).sorted().toList();
        }
    }

    /**
     * Turns folder paths into package names: src/main/java/a/b/R.java gives "a.b".
     */
    static Set<String> sourcePackagesWithR(Path src) throws IOException {
        Set<String> out = new TreeSet<>();
        try (Stream<Path> s = Files.walk(src)) {
            s.filter(p -> p.getFileName().toString().equals("R.java"))
                    .forEach(p -> out.add(src.relativize(p.getParent()).toString().replace('/', '.')));
        }
        return out;
    }

    static String read(ZipFile zip, ZipEntry e) throws IOException {
        try (InputStream in = zip.getInputStream(e)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** classes.jar and libs/*.jar of an AAR, unpacked into a class folder. */
    static void unpackJars(ZipFile zip, Path out) throws IOException {
        for (ZipEntry e : zip.stream().toList()) {
            String n = e.getName();
            if (!(n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar")))) continue;
            try (ZipInputStream jar = new ZipInputStream(zip.getInputStream(e))) {
                for (ZipEntry c; (c = jar.getNextEntry()) != null; ) {
                    // Manifests and signature files are skipped, because all AARs share one class
                    // folder.
                    if (c.isDirectory() || c.getName().matches("META-INF/(MANIFEST\\.MF|.*\\.(SF|RSA|DSA))")) continue;
                    Path dest = out.resolve(c.getName()).normalize();
                    // Entries whose normalized path falls outside out, such as "../x", are
                    // dropped.
                    if (!dest.startsWith(out)) continue;
                    Files.createDirectories(dest.getParent());
                    // Copies only the current entry, because the stream ends where the entry ends.
                    Files.copy(jar, dest, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    /** Copies res/ of an AAR with aapt 1's rewrites; false when it has none. */
    static boolean copyRes(ZipFile zip, Path out) throws IOException {
        boolean any = false;
        for (ZipEntry e : zip.stream().toList()) {
            String n = e.getName();
            if (!n.startsWith("res/") || e.isDirectory()) continue;
            // "res/values/values.xml" is written to out/values/values.xml.
            Path dest = out.resolve(n.substring(4)).normalize();
            if (!dest.startsWith(out)) continue;
            Files.createDirectories(dest.getParent());
            if (n.endsWith(".xml")) {
                String text = read(zip, e);
                // Only XML in values* folders is rewritten; other XML is re-encoded as UTF-8, and
                // all other files are copied byte for byte.
                if (dest.getParent().getFileName().toString().startsWith("values")) text = rewriteValues(text);
                Files.writeString(dest, text);
            } else {
                try (InputStream in = zip.getInputStream(e)) {
                    Files.copy(in, dest, StandardCopyOption.REPLACE_EXISTING);
                }
            }
            any = true;
        }
        return any;
    }

    static final Pattern DECLARE_STYLEABLE = Pattern.compile("(?s)<declare-styleable.*?</declare-styleable>");
    static final Pattern ATTR_TAG = Pattern.compile("<attr\\b[^>]*>");
    static final Pattern PERCENT_DIMEN = Pattern.compile("<dimen name=\"([^\"]+)\">([^<]*%)</dimen>");

    static String rewriteValues(String text) {
        // <id name="x"/> becomes <item type="id" name="x"/>.
        text = text.replaceAll("<id name=", "<item type=\"id\" name=");
        Matcher m = DECLARE_STYLEABLE.matcher(text);
        StringBuilder sb = new StringBuilder();
        // Inside declare-styleable blocks, attr tags named android:... lose their format
        // attribute; quoteReplacement keeps any $ or backslash in the text literal.
        while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(ATTR_TAG.matcher(m.group()).replaceAll(a ->
                Matcher.quoteReplacement(a.group().contains("name=\"android:") ? a.group().replaceAll("\\s+format=\"[^\"]*\"", "") : a.group()))));
        m.appendTail(sb);
        // <dimen name="w">30%</dimen> becomes <item name="w" type="fraction">30%</item>, and "w"
        // joins FRACTIONS; replaceAll resets the matcher after the find loop.
        Matcher d = PERCENT_DIMEN.matcher(sb.toString());
        while (d.find()) FRACTIONS.add(d.group(1));
        return d.replaceAll("<item name=\"$1\" type=\"fraction\">$2</item>");
    }

    static final Set<String> FRACTIONS = new TreeSet<>();
    /**
     * Also consumes trailing whitespace, so a removed macro leaves no blank line.
     */
    static final Pattern MACRO = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>\\s*");

    /** aapt 1 knows no &lt;macro&gt;: every @macro/x is replaced by its value and the macros dropped; 30% dimens become fractions. */
    static void expandMacros(List<Path> dirs) throws IOException {
        // Gathers the macros of all files first; a later macro with the same name overwrites an
        // earlier one.
        Map<String, String> macros = new LinkedHashMap<>();
        List<Path> files = xmlFiles(dirs);
        for (Path f : files) {
            Matcher m = MACRO.matcher(Files.readString(f));
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
        }
        Pattern ref = Pattern.compile("@macro/([A-Za-z0-9_.]+)");
        for (Path f : files) {
            String text = Files.readString(f);
            String out = MACRO.matcher(text).replaceAll("");
            // Up to five passes resolve macros that refer to other macros; unknown names stay as
            // written, and the loop ends once no @macro/ is left.
            for (int i = 0; i < 5 && out.contains("@macro/"); i++) {
                out = ref.matcher(out).replaceAll(r -> Matcher.quoteReplacement(macros.getOrDefault(r.group(1), r.group())));
            }
            // Only a reference that ends at '<', such as <item>@dimen/w</item>, becomes @fraction;
            // a reference inside an attribute ends at a quote and stays as it is.
            for (String fraction : FRACTIONS) out = out.replace("@dimen/" + fraction + "<", "@fraction/" + fraction + "<");
            if (!out.equals(text)) Files.writeString(f, out);
        }
    }

    static List<Path> xmlFiles(List<Path> dirs) throws IOException {
        List<Path> files = new ArrayList<>();
        for (Path d : dirs) {
            if (!Files.isDirectory(d)) continue;
            try (Stream<Path> s = Files.walk(d)) {
                s.filter(p -> p.toString().endsWith(".xml")).forEach(files::add);
            }
        }
        return files;
    }

    static final Pattern ID_REF = Pattern.compile("@\\+?id/([A-Za-z0-9_.]+)");
    /**
     * type may come before or after name: group 1 is the element, groups 2 and 4 the type, group 3
     * the name.
     */
    static final Pattern VALUE_ENTRY = Pattern.compile("<(\\w+)(?: type=\"(\\w+)\")? name=\"([^\"]+)\"(?: type=\"(\\w+)\")?");

    /**
     * Declares every id up front (aapt 1 refuses forward @id/ references) and writes public.xml with the
     * ids of R.java for each of its names that the resources hold.
     */
    static void writeIdsAndPublic(Map<String, Map<String, Integer>> fixed, List<Path> dirs, Path out) throws IOException {
        // Starts with every id of R.java, so ids that the resources never mention are still
        // declared and keep their numbers.
        Set<String> ids = new TreeSet<>(fixed.getOrDefault("id", Map.of()).keySet());
        Map<String, Map<String, String>> present = new TreeMap<>();
        for (Path d : dirs) {
            if (!Files.isDirectory(d)) continue;
            try (Stream<Path> typeDirs = Files.list(d)) {
                for (Path typeDir : typeDirs.toList()) {
                    // "drawable-hdpi" gives "drawable", and "values-v21" gives "values".
                    String type = typeDir.getFileName().toString().split("-")[0];
                    try (Stream<Path> s = Files.list(typeDir)) {
                        for (Path f : s.toList()) {
                            String file = f.getFileName().toString();
                            String text = file.endsWith(".xml") ? Files.readString(f) : "";
                            Matcher m = ID_REF.matcher(text);
                            while (m.find()) ids.add(m.group(1));
                            if (type.equals("values")) {
                                Matcher v = VALUE_ENTRY.matcher(text);
                                while (v.find()) {
                                    // <item type="dimen" name="x"> counts as dimen, and <string
                                    // name="a"> as string.
                                    String t = v.group(2) != null ? v.group(2) : v.group(4) != null ? v.group(4) : v.group(1);
                                    if (t.equals("declare-styleable")) continue;
                                    if (t.endsWith("-array")) t = "array";
                                    // Keyed by the R field name, with dots as underscores, and
                                    // pointing to the real resource name: "Theme.App" is stored
                                    // under "Theme_App".
                                    present.computeIfAbsent(t, k -> new TreeMap<>()).put(v.group(3).replace('.', '_'), v.group(3));
                                }
                            } else {
                                // "ic_play.9.png" gives "ic_play".
                                String n = file.replaceAll("\\..*$", "");
                                present.computeIfAbsent(type, k -> new TreeMap<>()).put(n, n);
                            }
                        }
                    }
                }
            }
        }
        // Ids containing ':' or '.' go into neither ids.xml nor public.xml.
        ids.removeIf(i -> i.contains(":") || i.contains("."));
        for (String id : ids) present.computeIfAbsent("id", k -> new TreeMap<>()).put(id, id);
        Files.createDirectories(out);
        StringBuilder idXml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        for (String id : ids) idXml.append("    <item type=\"id\" name=\"").append(id).append("\"/>\n");
        Files.writeString(out.resolve("ids.xml"), idXml.append("</resources>\n").toString());
        StringBuilder pub = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        // Only names found both in R.java and in the resources are written; styleable names never
        // are, because declare-styleable entries are skipped above. The id 2131230720 prints as
        // 0x7f080000.
        for (Map.Entry<String, Map<String, Integer>> type : fixed.entrySet()) {
            String t = resType(type.getKey());
            for (Map.Entry<String, Integer> e : type.getValue().entrySet()) {
                String name = present.getOrDefault(t, Map.of()).get(e.getKey());
                if (name == null) continue;
                pub.append(String.format("    <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>%n", t, name, e.getValue()));
            }
        }
        Files.writeString(out.resolve("public.xml"), pub.append("</resources>\n").toString());
    }

    /** aapt 1 knows no res/navigation: the graph lives in res/xml, under the type number R.java gives navigation. */
    static String resType(String rClass) {
        return rClass.equals("navigation") ? "xml" : rClass;
    }

    /**
     * Fields before the first nested class are ignored; each later field goes under the latest
     * class seen.
     */
    static Map<String, Map<String, Integer>> readR(Path file) throws IOException {
        Map<String, Map<String, Integer>> out = new TreeMap<>();
        String type = null;
        for (String line : Files.readAllLines(file)) {
            Matcher c = R_CLASS.matcher(line);
            if (c.find() && !c.group(1).equals("R")) type = c.group(1);
            Matcher f = R_FIELD.matcher(line);
            if (type != null && f.find()) out.computeIfAbsent(type, k -> new TreeMap<>()).put(f.group(1), Integer.valueOf(f.group(2)));
        }
        return out;
    }

    /** Every name of R.java that aapt also made must have the same id there. */
    static void checkIds(Map<String, Map<String, Integer>> fixed, Map<String, Map<String, Integer>> made) {
        // Names that aapt did not make are not reported; all mismatches are listed together in one
        // exception.
        List<String> wrong = new ArrayList<>();
        fixed.forEach((type, fields) -> fields.forEach((name, id) -> {
            Integer got = made.getOrDefault(resType(type), Map.of()).get(name);
            if (got != null && !got.equals(id)) wrong.add(type + "." + name + ": R.java " + id + ", aapt " + got);
        }));
        if (!wrong.isEmpty()) throw new IllegalStateException("ids differ from R.java:\n" + String.join("\n", wrong));
    }

    /** kotlin-parcelize-compiler is built for the embeddable compiler: point its class files at com/intellij/. */
    static void rewriteParcelize(Path jar) throws IOException {
        if (!Files.exists(jar)) return;
        // The new jar is built in a sibling file and moved over the old one only once every entry
        // is written.
        Path tmp = jar.resolveSibling("rewritten.jar");
        try (ZipFile in = new ZipFile(jar.toFile()); ZipOutputStream out = new ZipOutputStream(Files.newOutputStream(tmp))) {
            for (ZipEntry e : in.stream().toList()) {
                byte[] data;
                try (InputStream is = in.getInputStream(e)) {
                    data = is.readAllBytes();
                }
                if (e.getName().endsWith(".class")) data = rewriteClass(data, "org/jetbrains/kotlin/com/intellij/", "com/intellij/");
                else if (e.getName().startsWith("META-INF/services/")) data = new String(data, StandardCharsets.UTF_8)
                        .replace("org.jetbrains.kotlin.com.intellij.", "com.intellij.").getBytes(StandardCharsets.UTF_8);
                // Only the name is kept, so sizes and checksums are computed for the new data.
                out.putNextEntry(new ZipEntry(e.getName()));
                out.write(data);
                out.closeEntry();
            }
        }
        Files.move(tmp, jar, StandardCopyOption.REPLACE_EXISTING);
    }

    static byte[] rewriteClass(byte[] data, String from, String to) throws IOException {
        // Pool entries vary in size, so each one must be parsed in turn to find where the pool
        // ends.
        DataInputStream in = new DataInputStream(new java.io.ByteArrayInputStream(data));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        java.io.DataOutputStream out = new java.io.DataOutputStream(bytes);
        out.writeInt(in.readInt());
        out.writeShort(in.readUnsignedShort());
        out.writeShort(in.readUnsignedShort());
        int count = in.readUnsignedShort();
        out.writeShort(count);
        // Pool indices run from 1 to count - 1.
        for (int i = 1; i < count; i++) {
            int tag = in.readUnsignedByte();
            out.writeByte(tag);
            switch (tag) {
                case 1 -> {
                    byte[] s = new byte[in.readUnsignedShort()];
                    in.readFully(s);
                    // ISO-8859-1 maps each byte to one char and back, so every byte outside the
                    // replaced prefix is kept; the new length is written before the bytes.
                    byte[] r = new String(s, StandardCharsets.ISO_8859_1).replace(from, to).getBytes(StandardCharsets.ISO_8859_1);
                    out.writeShort(r.length);
                    out.write(r);
                }
                case 3, 4, 9, 10, 11, 12, 17, 18 -> out.writeInt(in.readInt());
                case 5, 6 -> {
                    out.writeLong(in.readLong());
                    // Tags 5 and 6 hold eight bytes and take two pool slots, so one index is
                    // skipped.
                    i++;
                }
                case 7, 8, 16, 19, 20 -> out.writeShort(in.readUnsignedShort());
                case 15 -> {
                    out.writeByte(in.readUnsignedByte());
                    out.writeShort(in.readUnsignedShort());
                }
                // Any other tag makes the rewrite fail, and the build with it.
                default -> throw new IOException("constant pool tag " + tag);
            }
        }
        // The rest of the file refers to the pool by index; only string contents changed, so those
        // indices still hold.
        in.transferTo(out);
        return bytes.toByteArray();
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            // Reverse order deletes a/b/c before a/b, and a/b before a.
            for (Path p : s.sorted(Comparator.reverseOrder()).toList()) Files.delete(p);
        }
    }
}
