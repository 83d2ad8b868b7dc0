/*
 * Runs the book updater two ways, each inside a fresh folder under target/. First as a separate
 * java process with a non-UTF-8 default charset, to check the full copy and the id rewrite. Then
 * by calling copyDirectory directly on a deep tree of 1200 files. Every input file is written as
 * UTF-8 through write, and each test deletes its folder at the end.
 */
package com.prirarel.blacksmith_forge.patchculi;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Comparator;
import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;
import org.junit.jupiter.api.Test;

/**
 * JsonBatchUpdater.main copies the edited book into the mod's book folder and rewrites its ids.
 * Its folders are fixed Windows paths, which elsewhere name a folder in the working directory, so
 * main runs in its own JVM inside a folder under target/ that the test makes.
 */
class JsonBatchUpdaterTest {
    /**
     * Resolved against dir, these give the folders main reads from and writes to when dir is its
     * working directory.
     */
    private static final String EDITED = "C:\\Users\\devuser\\Documents\\0-CODING\\blacksmith_forge\\Blacksmith_Forge"
            + "\\run\\patchouli_books\\guide_book_2\\en_us";
    private static final String BOOK = "C:\\Users\\devuser\\Documents\\0-CODING\\blacksmith_forge\\Blacksmith_Forge"
            + "\\src\\main\\resources\\data\\blacksmith_forge\\patchouli_books\\guide_book\\en_us";

    @Test
    void theEditedBookIsCopiedWithItsIdsRewritten() throws Exception {
        Files.createDirectories(Paths.get("target"));
        // A new, uniquely named folder per run, so files from earlier runs are not in it.
        Path dir = Files.createTempDirectory(Paths.get("target").toAbsolutePath(), "book");
        Path edited = dir.resolve(EDITED);
        // Two patchouli template ids must become blacksmith_forge ones, patchouli:text must stay,
        // and the non-ASCII name catches a change of charset.
        String entry = "{\"category\": \"patchouli:tools\", \"name\": \"Spitzhacke für Erz\","
                + " \"pages\": [{\"type\": \"patchouli:recipe_template\"},"
                + " {\"type\": \"patchouli:grid_display\"}, {\"type\": \"patchouli:text\"}]}";
        String category = "{\"name\": \"Tools\", \"icon\": \"minecraft:iron_ingot\"}";
        write(edited.resolve("entries/tools/pickaxe.json"), entry);
        write(edited.resolve("categories/tools.json"), category);
        // The same text in a .txt file, to show that only .json files are rewritten.
        write(edited.resolve("notes.txt"), entry);

        // a system whose default charset is not UTF-8
        Process p = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
                "-Dfile.encoding=ISO-8859-1", "-cp", System.getProperty("java.class.path"), JsonBatchUpdater.class.getName())
                .directory(dir.toFile()).redirectErrorStream(true).redirectOutput(dir.resolve("log.txt").toFile()).start();
        // If the process has not ended within 60 seconds, exitValue throws and the test fails
        // there.
        p.waitFor(60, TimeUnit.SECONDS);
        assertEquals(0, p.exitValue());

        Path book = dir.resolve(BOOK);
        assertEquals("{\"category\": \"blacksmith_forge:tools\", \"name\": \"Spitzhacke für Erz\","
                + " \"pages\": [{\"type\": \"blacksmith_forge:recipe_template\"},"
                + " {\"type\": \"blacksmith_forge:grid_display\"}, {\"type\": \"patchouli:text\"}]}",
                Files.readString(book.resolve("entries/tools/pickaxe.json")));
        // The category has no ids to rewrite, so it is copied unchanged.
        assertEquals(category, Files.readString(book.resolve("categories/tools.json")));
        // only .json files are rewritten, and the edited book stays as it was
        assertEquals(entry, Files.readString(book.resolve("notes.txt")));
        assertEquals(entry, Files.readString(edited.resolve("entries/tools/pickaxe.json")));
        // Two .json files were copied and only the entry changed, hence 1 out of 2.
        assertEquals("Updated 1 out of 2 JSON files", Files.readAllLines(dir.resolve("log.txt")).stream()
                .filter(l -> l.startsWith("Updated")).findFirst().orElse(""));
        try (Stream<Path> files = Files.walk(dir)) {
            // Reverse order puts each path before its parent, so files and subfolders are deleted
            // before the folders that hold them.
            files.sorted(Comparator.reverseOrder()).forEach(f -> f.toFile().delete());
        }
    }

    @Test
    void aBookWithManyNestedFoldersIsCopiedWhole() throws Exception {
        Path dir = Files.createTempDirectory(Files.createDirectories(Paths.get("target")).toAbsolutePath(), "nested");
        // i / 10 names the folder and i % 10 the file, giving 120 folders e0 to e119 with ten
        // files each; i = 1199 gives e119/p9.json.
        for (int i = 0; i < 1200; i++) {
            write(dir.resolve("edited/entries/e" + i / 10 + "/p" + i % 10 + ".json"), "{}");
        }
        // Called in this JVM without main, so only the copy is tested.
        JsonBatchUpdater.copyDirectory(dir.resolve("edited").toString(), dir.resolve("book").toString());
        try (Stream<Path> files = Files.walk(dir.resolve("book"))) {
            assertEquals(1200, files.filter(Files::isRegularFile).count());
        }
        try (Stream<Path> files = Files.walk(dir)) {
            files.sorted(Comparator.reverseOrder()).forEach(f -> f.toFile().delete());
        }
    }

    private static void write(Path file, String text) throws Exception {
        Files.createDirectories(file.getParent());
        // Files.writeString writes UTF-8 whatever the platform default is, so the inputs are the
        // same bytes the forked JVM has to read.
        Files.writeString(file, text);
    }
}
