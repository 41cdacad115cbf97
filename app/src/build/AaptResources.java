/*
 * AaptResources: JDK-only (Java 17, single-file launcher) build tool that compiles the app's and
 * every unpacked AAR's Android resources with aapt 1 (Debian's /usr/bin/aapt) into one resource
 * apk, generates the R classes, and writes the test_config.properties Robolectric's binary
 * resource mode reads.
 *
 *   java AaptResources.java --manifest F --res DIR --aars DIR --android-jar JAR --gen DIR --out DIR
 *        [--assets DIR] [--packages FILE|pkg,pkg,...] [--work DIR] [--aapt PATH] [--api 34]
 *
 *   --manifest     app AndroidManifest.xml (its package attribute is the app R's package)
 *   --res          app res folder (may be missing or empty); wins over every library
 *   --aars         folder of unpacked AARs: <aar>/res, <aar>/AndroidManifest.xml
 *   --android-jar  framework for aapt -I: org.robolectric:android-all:14-robolectric-10818077 jar
 *   --gen          generated sources dir (owned by this tool: wiped and rewritten)
 *   --out          gets resources.ap_, R.txt, com/android/tools/test_config.properties
 *   --assets       app assets folder (used only if it exists)
 *   --packages     extra Java packages that need an R class: a file (one a line, # comments) or a
 *                  comma list
 *   --work         scratch folder for rewritten res copies (default <out>/aapt-work)
 *   --api          API level of --android-jar; res folders with a higher -vNN are dropped
 *
 * Steps: (1) copy every res folder into --work rewriting what aapt 1 rejects (see Rewriter);
 * (2) run one `aapt package` with the app res first; (3) make the app R's nested classes
 * non-final; (4) write for every AAR package and every --packages entry a tiny R whose nested
 * classes extend the app R's, so pkg.R.string.x inherits the app's constant; (5) write
 * test_config.properties. Inputs are fingerprinted, an unchanged rerun does nothing.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.MessageDigest;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.*;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.*;

public class AaptResources {
    static final String AAPT_NS = "http://schemas.android.com/aapt";
    static int api = 34;

    public static void main(String[] argv) throws Exception {
        long t0 = System.currentTimeMillis();
        Map<String, String> a = new HashMap<>();
        Set<String> known = Set.of("manifest", "res", "aars", "android-jar", "gen", "out", "assets", "packages", "work", "aapt", "api");
        for (int i = 0; i < argv.length; i += 2) {
            String k = argv[i].replaceFirst("^--", "");
            if (!known.contains(k) || i + 1 == argv.length) die("bad argument " + argv[i] + " (see the comment at the top of AaptResources.java)");
            a.put(k, argv[i + 1]);
        }
        for (String k : List.of("manifest", "res", "aars", "android-jar", "gen", "out"))
            if (!a.containsKey(k)) die("missing --" + k + " (see the comment at the top of AaptResources.java)");
        Path manifest = abs(a.get("manifest")), appRes = abs(a.get("res")), aars = abs(a.get("aars"));
        Path jar = abs(a.get("android-jar")), gen = abs(a.get("gen")), out = abs(a.get("out"));
        Path assets = a.containsKey("assets") ? abs(a.get("assets")) : null;
        Path work = a.containsKey("work") ? abs(a.get("work")) : out.resolve("aapt-work");
        String aapt = a.getOrDefault("aapt", "/usr/bin/aapt");
        api = Integer.parseInt(a.getOrDefault("api", "34"));
        if (!Files.isRegularFile(manifest)) die("no manifest " + manifest);
        if (!Files.isRegularFile(jar)) die("no android jar " + jar);
        String appPkg = manifestPackage(manifest);
        if (appPkg == null) die("no package attribute in " + manifest);

        // Libraries: every unpacked AAR with a manifest, sorted by name for a stable order.
        List<Path> libs = new ArrayList<>();
        if (Files.isDirectory(aars)) try (Stream<Path> s = Files.list(aars)) {
            s.filter(p -> Files.isRegularFile(p.resolve("AndroidManifest.xml"))).sorted().forEach(libs::add);
        }
        TreeSet<String> pkgs = new TreeSet<>();
        for (Path l : libs) { String p = manifestPackage(l.resolve("AndroidManifest.xml")); if (p != null) pkgs.add(p); }
        String extra = a.getOrDefault("packages", "");
        Path extraFile = extra.isEmpty() ? null : abs(extra);
        List<String> extraList = extraFile != null && Files.isRegularFile(extraFile)
            ? Files.readAllLines(extraFile) : Arrays.asList(extra.split(","));
        for (String p : extraList) { p = p.replaceAll("#.*", "").trim(); if (!p.isEmpty()) pkgs.add(p); }
        pkgs.remove(appPkg);
        pkgs.remove("android"); // the framework's android.R must not be shadowed

        List<Path> resDirs = new ArrayList<>();
        if (Files.isDirectory(appRes)) resDirs.add(appRes);
        for (Path l : libs) if (Files.isDirectory(l.resolve("res"))) resDirs.add(l.resolve("res"));
        boolean useAssets = assets != null && Files.isDirectory(assets);

        // Fingerprint of every input; skip everything when nothing changed.
        MessageDigest md = MessageDigest.getInstance("SHA-256");
        md.update((String.join("\n", argv) + "\n" + pkgs + "\n").getBytes(StandardCharsets.UTF_8));
        List<Path> stampFiles = new ArrayList<>(List.of(manifest, jar));
        for (String w : System.getProperty("sun.java.command", "").split(" ")) // this tool's own source
            if (w.endsWith("AaptResources.java") && Files.isRegularFile(Path.of(w))) stampFiles.add(Path.of(w));
        if (extraFile != null && Files.isRegularFile(extraFile)) stampFiles.add(extraFile);
        for (Path l : libs) stampFiles.add(l.resolve("AndroidManifest.xml"));
        for (Path d : resDirs) stampFiles.addAll(files(d));
        if (useAssets) stampFiles.addAll(files(assets));
        for (Path f : stampFiles) md.update((f + "|" + Files.size(f) + "|" + Files.getLastModifiedTime(f).toMillis() + "\n").getBytes(StandardCharsets.UTF_8));
        String stamp = HexFormat.of().formatHex(md.digest());
        Path stampFile = work.resolve("stamp");
        Path apk = out.resolve("resources.ap_"), props = out.resolve("com/android/tools/test_config.properties");
        if (Files.isRegularFile(stampFile) && Files.readString(stampFile).equals(stamp)
                && Files.isRegularFile(apk) && Files.isRegularFile(props) && Files.isRegularFile(gen.resolve(appPkg.replace('.', '/')).resolve("R.java"))) {
            System.out.println("AaptResources: up to date (" + resDirs.size() + " res folders, " + (System.currentTimeMillis() - t0) + " ms)");
            return;
        }

        // 1. Copy and rewrite.
        delete(work); delete(gen);
        Files.createDirectories(work); Files.createDirectories(gen); Files.createDirectories(out);
        Rewriter rw = new Rewriter();
        for (Path d : resDirs) rw.collectMacros(d);
        List<Path> copies = new ArrayList<>();
        int n = 0;
        for (Path d : resDirs) {
            Path dst = work.resolve(String.format("res%03d-%s", n++, d.equals(appRes) ? "app" : d.getParent().getFileName()));
            rw.copy(d, dst);
            copies.add(dst);
        }

        // 2. aapt.
        Path symbols = work.resolve("symbols");
        Files.createDirectories(symbols);
        List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m", "--auto-add-overlay",
            "--no-version-vectors", "--output-text-symbols", symbols.toString(), "-M", manifest.toString()));
        for (Path c : copies) { cmd.add("-S"); cmd.add(c.toString()); }
        if (useAssets) { cmd.add("-A"); cmd.add(assets.toString()); }
        cmd.addAll(List.of("-I", jar.toString(), "-F", apk.toString(), "-J", gen.toString()));
        long ta = System.currentTimeMillis();
        Process pr = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String log = new String(pr.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        int rc = pr.waitFor();
        ta = System.currentTimeMillis() - ta;
        if (rc != 0) {
            for (int i = 0; i < copies.size(); i++) log = log.replace(copies.get(i) + "/", resDirs.get(i) + "/");
            System.err.println(log.strip());
            Files.writeString(work.resolve("aapt-command.txt"), String.join(" ", cmd) + "\n");
            System.err.println("AaptResources: aapt failed (exit " + rc + "), command in " + work.resolve("aapt-command.txt"));
            System.exit(rc);
        }
        Files.copy(symbols.resolve("R.txt"), out.resolve("R.txt"), StandardCopyOption.REPLACE_EXISTING);

        // 3. App R: nested classes non-final, comments dropped.
        Path appR = gen.resolve(appPkg.replace('.', '/')).resolve("R.java");
        String r = Files.readString(appR).replaceAll("(?s)/\\*\\*.*?\\*/\\s*", "")  // javadoc: most of the size
            .replaceAll("public static final class (\\w+)", "public static class $1");
        if (!rw.navigation.isEmpty()) {  // R.navigation: the graphs compiled as xml under their own type
            StringBuilder nav = new StringBuilder("    public static class navigation {\n");
            for (String g : new TreeSet<>(rw.navigation)) nav.append("        public static final int ").append(g).append(" = xml.").append(g).append(";\n");
            r = r.substring(0, r.lastIndexOf('}')) + nav.append("    }\n}\n");
        }
        Files.writeString(appR, r);
        List<String> nested = new ArrayList<>();
        Matcher m = Pattern.compile("public static class (\\w+)").matcher(r);
        while (m.find()) nested.add(m.group(1));

        // 4. Library and extra packages: R classes inheriting the app R's fields.
        for (String p : pkgs) {
            StringBuilder sb = new StringBuilder("/* Generated by AaptResources: fields inherited from ")
                .append(appPkg).append(".R */\npackage ").append(p).append(";\n\npublic final class R {\n    private R() {}\n");
            for (String c : nested)
                sb.append("    public static class ").append(c).append(" extends ").append(appPkg).append(".R.").append(c).append(" {}\n");
            Path f = gen.resolve(p.replace('.', '/')).resolve("R.java");
            Files.createDirectories(f.getParent());
            Files.writeString(f, sb.append("}\n").toString());
        }

        // 5. Robolectric's test_config.properties.
        Path mergedAssets = useAssets ? assets : Files.createDirectories(out.resolve("empty-assets"));
        Files.createDirectories(props.getParent());
        Files.writeString(props, "android_resource_apk=" + esc(apk) + "\nandroid_merged_manifest=" + esc(manifest)
            + "\nandroid_merged_assets=" + esc(mergedAssets) + "\nandroid_custom_package=" + appPkg + "\n");
        Files.writeString(stampFile, stamp);

        long genBytes = 0; for (Path f : files(gen)) genBytes += Files.size(f);
        long warnings = log.lines().filter(l -> l.contains("arning")).count();
        System.out.printf("AaptResources: %s + %d libraries (%d res folders, %d rewritten files, %d dropped folders) -> %s (%d KB), R for %d packages, %d KB sources, %d aapt warnings, aapt %d ms, total %d ms%n",
            appPkg, libs.size(), resDirs.size(), rw.rewritten, rw.dropped, apk.getFileName(), Files.size(apk) / 1024,
            pkgs.size() + 1, genBytes / 1024, warnings, ta, System.currentTimeMillis() - t0);
    }

    /**
     * Copies res folders (unchanged files hard-linked), rewriting what aapt 1 rejects:
     * {@code <macro>} definitions dropped and {@code @macro/x} replaced by their value;
     * {@code <id name=".."/>} becomes {@code <item type="id" name=".."/>};
     * {@code <dimen>30%</dimen>} becomes {@code <item type="dimen" format="fraction">} (still R.dimen);
     * in a declare-styleable, {@code format} dropped from android:* attrs and repeated attrs dropped;
     * outside values, {@code "@id/} becomes {@code "@+id/} (forward references);
     * inline {@code <aapt:attr>} extracted to {@code <file>__aapt_N.xml} in the same folder, as aapt2 does;
     * folders with a -vNN qualifier above --api skipped.
     */
    static class Rewriter {
        final Map<String, String> macros = new HashMap<>();
        int rewritten, dropped;
        /** Names of the navigation graphs: aapt 1 knows no navigation type, so they go in as xml. */
        final List<String> navigation = new ArrayList<>();
        static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>\\s*", Pattern.DOTALL);
        static final Pattern MACRO_REF = Pattern.compile("@macro/([\\w.]+)");
        static final Pattern ID_TAG = Pattern.compile("<id(\\s[^>]*?)\\s*(/>|>\\s*</id>)");
        static final Pattern PCT_DIMEN = Pattern.compile("<dimen(\\s+name=\"[^\"]+\")\\s*>\\s*([-\\d.]+%p?)\\s*</dimen>");
        static final Pattern STYLEABLE = Pattern.compile("<declare-styleable\\b.*?</declare-styleable>", Pattern.DOTALL);
        static final Pattern ATTR_TAG = Pattern.compile("<attr\\b([^>]*?)\\s*(/>|>.*?</attr>)\\s*", Pattern.DOTALL);
        static final Pattern NAME = Pattern.compile("\\bname=\"([^\"]+)\"");
        static final Pattern NAV_ALIAS = Pattern.compile("<item type=\"navigation\" name=\"(\\w+)\">@navigation/");

        static final DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        static final TransformerFactory TF = TransformerFactory.newInstance();
        static { dbf.setNamespaceAware(true); }

        void collectMacros(Path res) throws IOException {
            for (Path f : files(res)) if (isValues(res.relativize(f)) && f.toString().endsWith(".xml")) {
                String s = Files.readString(f);
                if (s.contains("<macro")) { Matcher m = MACRO.matcher(s); while (m.find()) macros.put(m.group(1), m.group(2).trim()); }
            }
        }

        static boolean isValues(Path rel) { return rel.getNameCount() > 1 && rel.getName(0).toString().startsWith("values"); }

        void copy(Path src, Path dst) throws Exception {
            for (Path f : files(src)) {
                Path rel = src.relativize(f);
                if (rel.getNameCount() != 2) continue; // res/<type-qualifiers>/<file> only
                String dir = rel.getName(0).toString();
                if (Arrays.stream(dir.split("-")).anyMatch(q -> q.matches("v\\d+") && Integer.parseInt(q.substring(1)) > api)) {
                    dropped++; continue;
                }
                if (dir.split("-")[0].equals("navigation")) {
                    rel = Paths.get(dir.replaceFirst("^navigation", "xml"), rel.getName(1).toString());
                    navigation.add(rel.getName(1).toString().replaceFirst("\\.xml$", ""));
                }
                Path t = dst.resolve(rel);
                Files.createDirectories(t.getParent());
                if (!f.toString().endsWith(".xml")) { link(f, t); continue; }
                String s = Files.readString(f), o = s;
                s = subst(s);
                if (isValues(rel)) {
                    // A graph under another name (<item type="navigation">): an xml alias, listed in R.navigation.
                    for (Matcher m = NAV_ALIAS.matcher(s); m.find(); ) navigation.add(m.group(1));
                    s = NAV_ALIAS.matcher(s).replaceAll("<item type=\"xml\" name=\"$1\">@xml/");
                    s = MACRO.matcher(s).replaceAll("");
                    s = ID_TAG.matcher(s).replaceAll("<item type=\"id\"$1/>");
                    s = PCT_DIMEN.matcher(s).replaceAll("<item$1 type=\"dimen\" format=\"fraction\">$2</item>");
                    s = rewriteStyleables(s);
                } else {
                    s = s.replace("\"@id/", "\"@+id/");
                    s = s.replace("\"@navigation/", "\"@xml/");
                }
                if (s.contains(AAPT_NS)) { extractInline(s, t); rewritten++; continue; }
                if (s.equals(o)) { link(f, t); continue; }
                rewritten++;
                Files.writeString(t, s);
            }
        }

        /** Unchanged files are hard-linked (aapt only reads them), copied if linking fails. */
        static void link(Path f, Path t) throws IOException {
            try { Files.createLink(t, f); } catch (IOException | UnsupportedOperationException e) { Files.copy(f, t); }
        }

        String subst(String s) {
            for (int i = 0; i < 10 && s.contains("@macro/"); i++)
                s = MACRO_REF.matcher(s).replaceAll(m -> Matcher.quoteReplacement(macros.getOrDefault(m.group(1), m.group())));
            return s;
        }

        /** In declare-styleable: drop format on android:* attrs and repeated attrs. */
        static String rewriteStyleables(String s) {
            if (!s.contains("<declare-styleable")) return s;
            return STYLEABLE.matcher(s).replaceAll(m -> {
                Set<String> seen = new HashSet<>();
                String b = ATTR_TAG.matcher(m.group()).replaceAll(a -> {
                    Matcher n = NAME.matcher(a.group(1));
                    String name = n.find() ? n.group(1) : "";
                    if (!seen.add(name)) return "";
                    String t = a.group();
                    return Matcher.quoteReplacement(name.startsWith("android:") ? t.replaceFirst("\\s+format=\"[^\"]*\"", "") : t);
                });
                return Matcher.quoteReplacement(b);
            });
        }

        /** Moves each inline <aapt:attr name="ns:attr"><x/></aapt:attr> into its own file next to t. */
        void extractInline(String xml, Path t) throws Exception {
            Document doc = dbf.newDocumentBuilder().parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
            Element root = doc.getDocumentElement();
            String base = t.getFileName().toString().replaceFirst("\\.xml$", ""), type = t.getParent().getFileName().toString().split("-")[0];
            NodeList nl = doc.getElementsByTagNameNS(AAPT_NS, "attr");
            List<Element> inl = new ArrayList<>();
            for (int i = 0; i < nl.getLength(); i++) inl.add((Element) nl.item(i));
            int k = 0;
            for (Element e : inl) {
                Node up = e; while (up != null && up != doc) up = up.getParentNode();
                if (up == null) continue; // inside an already extracted element: handled in its file
                Element child = null;
                for (Node c = e.getFirstChild(); c != null; c = c.getNextSibling()) if (c instanceof Element) { child = (Element) c; break; }
                String name = e.getAttribute("name"), prefix = name.contains(":") ? name.substring(0, name.indexOf(':')) : null;
                Element parent = (Element) e.getParentNode();
                parent.removeChild(e);
                if (child == null) continue;
                String newName = base + "__aapt_" + k++;
                Document sub = dbf.newDocumentBuilder().newDocument();
                Element r = (Element) sub.importNode(child, true);
                sub.appendChild(r);
                NamedNodeMap at = root.getAttributes();
                for (int i = 0; i < at.getLength(); i++) {
                    Attr x = (Attr) at.item(i);
                    if ("xmlns".equals(x.getPrefix())) r.setAttributeNS("http://www.w3.org/2000/xmlns/", x.getName(), x.getValue());
                }
                String subXml = write(sub);
                Path subFile = t.resolveSibling(newName + ".xml");
                if (subXml.contains(AAPT_NS) && sub.getElementsByTagNameNS(AAPT_NS, "attr").getLength() > 0) extractInline(subXml, subFile);
                else Files.writeString(subFile, subXml);
                String ns = prefix == null ? null : e.lookupNamespaceURI(prefix);
                if (ns == null && prefix != null) ns = root.lookupNamespaceURI(prefix);
                parent.setAttributeNS(ns, name, "@" + type + "/" + newName);
            }
            Files.writeString(t, write(doc));
        }

        static String write(Document d) throws Exception {
            Transformer tr = TF.newTransformer();
            tr.setOutputProperty(OutputKeys.ENCODING, "utf-8");
            StringWriter w = new StringWriter();
            tr.transform(new DOMSource(d), new StreamResult(w));
            return w.toString();
        }
    }

    static String manifestPackage(Path m) throws IOException {
        Matcher x = Pattern.compile("<manifest\\b[^>]*?\\spackage\\s*=\\s*\"([^\"]+)\"", Pattern.DOTALL).matcher(Files.readString(m));
        return x.find() ? x.group(1) : null;
    }

    static List<Path> files(Path d) throws IOException {
        if (!Files.isDirectory(d)) return List.of();
        try (Stream<Path> s = Files.walk(d)) { return s.filter(Files::isRegularFile).sorted().collect(Collectors.toList()); }
    }

    static void delete(Path d) throws IOException {
        if (!Files.exists(d)) return;
        try (Stream<Path> s = Files.walk(d)) {
            for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
    }

    static Path abs(String s) { return Path.of(s).toAbsolutePath().normalize(); }
    static String esc(Path p) { return p.toString().replace("\\", "\\\\"); }
    static void die(String msg) { System.err.println("AaptResources: " + msg); System.exit(2); }
}
