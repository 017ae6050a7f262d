import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;

/**
 * Copies src/main/java into BUILDDIR/generated-sources/app, leaving out the files that README.md lists
 * under "## Files left out" (lines "- `src/main/java/...`: reason"). Both compilers read the copy, so
 * the README's list is the one the build uses. JDK only:
 * java scripts/Sources.java BASEDIR BUILDDIR
 */
public class Sources {
    public static void main(String[] a) throws IOException {
        Path base = Paths.get(a[0]).toAbsolutePath(), src = base.resolve("src/main/java");
        Path dst = Paths.get(a[1]).toAbsolutePath().resolve("generated-sources/app");
        Set<String> out = leftOut(base.resolve("README.md"));
        Set<Path> keep = new HashSet<>();
        int copied = 0;
        try (Stream<Path> s = Files.walk(src)) {
            for (Path f : (Iterable<Path>) s.filter(Files::isRegularFile)::iterator) {
                String rel = base.relativize(f).toString().replace('\\', '/');
                if (out.remove(rel)) continue;
                Path t = dst.resolve(src.relativize(f).toString());
                keep.add(t);
                if (Files.exists(t) && Files.size(t) == Files.size(f)
                        && Files.getLastModifiedTime(t).equals(Files.getLastModifiedTime(f))) continue;
                Files.createDirectories(t.getParent());
                Files.copy(f, t, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.COPY_ATTRIBUTES);
                copied++;
            }
        }
        if (!out.isEmpty()) {
            System.err.println("Sources: README lists files that do not exist: " + out);
            System.exit(1);
        }
        if (Files.isDirectory(dst)) try (Stream<Path> s = Files.walk(dst)) {
            for (Path f : s.filter(Files::isRegularFile).filter(f -> !keep.contains(f)).collect(Collectors.toList()))
                Files.delete(f);
        }
        // classes of an earlier build would stand in for sources that are left out now: keep only
        // the AARs' classes (AndroidPrep lists them)
        Path classes = dst.getParent().getParent().resolve("classes");
        Path aarClasses = classes.getParent().resolve("aars/extracted-classes.txt");
        if (Files.exists(aarClasses)) {
            Set<String> aar = new HashSet<>(Files.readAllLines(aarClasses));
            try (Stream<Path> s = Files.walk(classes)) {
                for (Path f : s.filter(f -> f.toString().endsWith(".class") && !aar.contains(f.toString()))
                        .collect(Collectors.toList()))
                    Files.delete(f);
            }
        }
        System.out.printf("Sources: %d files compiled (%d copied anew)%n", keep.size(), copied);
    }

    static Set<String> leftOut(Path readme) throws IOException {
        Set<String> out = new TreeSet<>();
        boolean in = false;
        Pattern item = Pattern.compile("^- `([^`]+)`");
        for (String line : Files.readAllLines(readme)) {
            if (line.startsWith("## ")) in = line.startsWith("## Files left out");
            else if (in) {
                Matcher m = item.matcher(line);
                if (m.find()) out.add(m.group(1));
            }
        }
        return out;
    }
}
