import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.zip.*;

/**
 * Build step: unpacks every AAR of a folder (copied there by maven-dependency-plugin).
 * Classes of classes.jar and libs/*.jar are merged into the module's classes folder; res/, R.txt,
 * AndroidManifest.xml and assets/ go to a folder per AAR, read later by the resource step.
 * Usage: java UnpackAars.java AAR_DIR CLASSES_DIR UNPACKED_DIR
 */
public class UnpackAars {
    public static void main(String[] args) throws IOException {
        Path aarDir = Paths.get(args[0]), classes = Paths.get(args[1]), unpacked = Paths.get(args[2]);
        Files.createDirectories(classes);
        File[] aars = aarDir.toFile().listFiles((d, n) -> n.endsWith(".aar"));
        // The sort fixes which AAR wins when two contain the same class path, since later copies
        // overwrite earlier ones.
        Arrays.sort(aars);
        int entries = 0;
        for (File aar : aars) {
            // Only a trailing .aar is removed, so lib-a.aar unpacks to UNPACKED_DIR/lib-a.
            String name = aar.getName().replaceAll("\\.aar$", "");
            Path out = unpacked.resolve(name);
            try (ZipFile zip = new ZipFile(aar)) {
                for (ZipEntry e : Collections.list(zip.entries())) {
                    String n = e.getName();
                    if (e.isDirectory()) continue;
                    // A nested jar is read straight from the AAR's entry stream and is never
                    // written to disk itself.
                    if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                        try (InputStream in = zip.getInputStream(e)) { entries += mergeJar(in, classes); }
                    } else if (n.startsWith("res/") || n.startsWith("assets/") || n.equals("R.txt")
                            || n.equals("AndroidManifest.xml")) {
                        // The entry path is kept, so res/values/values.xml of lib-a.aar lands at
                        // UNPACKED_DIR/lib-a/res/values/values.xml.
                        Path target = out.resolve(n);
                        Files.createDirectories(target.getParent());
                        try (InputStream in = zip.getInputStream(e)) {
                            Files.copy(in, target, StandardCopyOption.REPLACE_EXISTING);
                        }
                    }
                }
            }
        }
        System.out.println("Unpacked " + aars.length + " AARs, " + entries + " class entries");
    }

    private static int mergeJar(InputStream jar, Path classes) throws IOException {
        int count = 0;
        ZipInputStream zin = new ZipInputStream(jar);
        for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
            String n = e.getName();
            // && binds tighter than ||, so directories are skipped, and META-INF entries are
            // skipped unless they are service registrations or .kotlin_module files.
            if (e.isDirectory() || n.startsWith("META-INF/") && !n.startsWith("META-INF/services/")
                    && !n.endsWith(".kotlin_module")) continue;
            Path target = classes.resolve(n);
            Files.createDirectories(target.getParent());
            // Copies only the current entry, because the ZipInputStream reports end of stream at
            // the entry's end.
            Files.copy(zin, target, StandardCopyOption.REPLACE_EXISTING);
            count++;
        }
        return count;
    }
}
