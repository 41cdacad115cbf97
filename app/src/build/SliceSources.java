import java.io.IOException;
import java.nio.file.*;
import java.util.*;
import java.util.stream.*;

/**
 * Build step: the slice of the first commit that compiles. Mirrors the source tree into the
 * output folder as symbolic links, leaving out the files named in the left-out list (one path
 * a line, relative to the source root; '#' starts a comment; a line ending in '/' names a folder).
 * The classes folder is emptied too, so that no class of a file that left the slice stays behind
 * (Kotlin recompiles every file on each build anyway).
 * Usage: java SliceSources.java SOURCE_ROOT LEFT_OUT_LIST OUTPUT_DIR CLASSES_DIR
 */
public class SliceSources {
    public static void main(String[] args) throws IOException {
        Path src = Paths.get(args[0]).toAbsolutePath().normalize(), out = Paths.get(args[2]);
        Set<String> files = new HashSet<>();
        List<String> folders = new ArrayList<>();
        for (String line : Files.readAllLines(Paths.get(args[1]))) {
            line = line.replaceAll("#.*", "").trim();
            if (line.isEmpty()) continue;
            if (line.endsWith("/")) folders.add(line); else files.add(line);
        }
        delete(out);
        delete(Paths.get(args[3]));
        int kept = 0, left = 0;
        try (Stream<Path> all = Files.walk(src)) {
            for (Path p : all.filter(Files::isRegularFile).collect(Collectors.toList())) {
                String rel = src.relativize(p).toString().replace('\\', '/');
                if (files.contains(rel) || folders.stream().anyMatch(rel::startsWith)) { left++; continue; }
                Path link = out.resolve(rel);
                Files.createDirectories(link.getParent());
                Files.createSymbolicLink(link, p);
                kept++;
            }
        }
        System.out.println("Slice: " + kept + " files compiled, " + left + " left out");
    }

    private static void delete(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> old = Files.walk(dir)) {
            for (Path p : old.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
    }
}
