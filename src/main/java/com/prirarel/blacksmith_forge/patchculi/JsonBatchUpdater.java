/*
 * Copies a Patchouli book's language folder from a run directory back into the resources tree. It
 * then rewrites the JSON files there so that Patchouli-namespaced categories and two template
 * types point at blacksmith_forge. main hands the work to a new thread. copyDirectory mirrors the
 * tree, findJsonFilesRecursive lists the target's .json files, and updateCategoryInFile edits each
 * file in place, printing counts and errors to the console.
 */
package com.prirarel.blacksmith_forge.patchculi;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.List;

public class JsonBatchUpdater {

    //COPY changed books back
    public static void main(String[] args) {

        updateJsonCategories();
    }

    public static void updateJsonCategories() {
        // The source and target are fixed absolute paths. The work runs on a separate thread, so
        // this method returns at once.
        new Thread(() ->     updateJsonCategories(
                "C:\\Users\\devuser\\Documents\\0-CODING\\blacksmith_forge\\Blacksmith_Forge\\run\\patchouli_books\\guide_book_2\\en_us",
                "C:\\Users\\devuser\\Documents\\0-CODING\\blacksmith_forge\\Blacksmith_Forge\\src\\main\\resources\\data\\blacksmith_forge\\patchouli_books\\guide_book\\en_us"
        )).start();
    }

        /**
         * Copying first means the rewrite also covers the freshly copied files. Target files that
         * are not in the source are kept and rewritten too.
         */
        private static void updateJsonCategories (String runPath, String directoryPath){

        copyDirectory(runPath,directoryPath);

            List<Path> jsonFiles = findJsonFilesRecursive(directoryPath);

            // Reached both when the target directory is missing and when it has no .json files,
            // since findJsonFilesRecursive returns an empty list in either case.
            if (jsonFiles.isEmpty()) {
                System.out.println("No JSON files found in: " + directoryPath);
                return;
            }

            int updatedCount = 0;

            for (Path jsonFile : jsonFiles) {
                if (updateCategoryInFile(jsonFile)) {
                    updatedCount++;
                }
            }

            System.out.println("Updated " + updatedCount + " out of " + jsonFiles.size() + " JSON files");
        }


    public static void copyDirectory(String source, String target) {
        Path sourcePath = Paths.get(source);
        Path targetPath = Paths.get(target);
        VersionUtil.err("copyDirectory " + sourcePath + " " + targetPath);

        try {
            // Each path is resolved relative to the source root, which mirrors the folder layout
            // under the target. The walk's order is kept, so a folder is made before its files are
            // copied. A per-file IOException is logged and the walk carries on.
            Files.walk(sourcePath).parallel().forEachOrdered(sourceFile -> {
                try {
                    Path targetFile = targetPath.resolve(sourcePath.relativize(sourceFile));
                    if (Files.isDirectory(sourceFile)) {
                        Files.createDirectories(targetFile);
                    } else {
                        Files.copy(sourceFile, targetFile, StandardCopyOption.REPLACE_EXISTING);
                    }
                } catch (IOException e) {
                    VersionUtil.err( e.getMessage());
                }
            });
        } catch (IOException e) {
            VersionUtil.err( e.getMessage());
        }
    }

    private static List<Path> findJsonFilesRecursive(String directoryPath) {
        List<Path> jsonFiles = new ArrayList<>();
        Path dir = Paths.get(directoryPath);

        // A missing path, or a path that is a plain file, gives an empty list rather than an
        // exception.
        if (!Files.exists(dir) || !Files.isDirectory(dir)) {
            return jsonFiles;
        }

        try {
            Files.walk(dir)
                    .filter(path -> path.toString().endsWith(".json"))
                    .filter(Files::isRegularFile)
                    .forEach(jsonFiles::add);
        } catch (IOException e) {
            System.err.println("Error reading directory recursively: " + e.getMessage());
        }

        return jsonFiles;
    }

    private static boolean updateCategoryInFile(Path file) {
        try {
            String content = Files.readString(file);

            String originalContent = content;

            // Replace category field
            content = content.replaceAll(
                    "\"category\": \"patchouli",
                    "\"category\": \"blacksmith_forge"
            );

            // Replace type field for recipe_template
            content = content.replace(
                    "\"type\": \"patchouli:recipe_template\"",
                    "\"type\": \"blacksmith_forge:recipe_template\""
            );

            // Replace type field for grid_display
            content = content.replace(
                    "\"type\": \"patchouli:grid_display\"",
                    "\"type\": \"blacksmith_forge:grid_display\""
            );

            // Only write if content changed
            if (!content.equals(originalContent)) {
                Files.writeString(file, content, StandardOpenOption.TRUNCATE_EXISTING);
                System.out.println("✓ Updated: " + file.getFileName());
                return true;
            }
        } catch (IOException e) {
            System.err.println("✗ Error processing " + file.getFileName() + ": " + e.getMessage());
        }

        return false;
    }
}
