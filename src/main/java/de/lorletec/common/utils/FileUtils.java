package de.lorletec.common.utils;

import android.content.Context;

import java.io.File;

/**
 * The app's files.
 */
public class FileUtils {

    /**
     * @return the file of that name in the app's private files folder
     */
    public static File getFile(Context context, String name) {
        return new File(context.getFilesDir(), name);
    }

    /**
     * Copies a file to the app's shared folder (the cache's "shared"), where other apps may read
     * it through the app's FileProvider.
     *
     * @return the copy, or null when it could not be made
     */
    public static File copyForSharing(Context context, File file) {
        File dir = new File(context.getCacheDir(), "shared");
        // REPLACE_EXISTING means files with the same name from different folders overwrite one
        // another here, and the last one shared wins.
        File copy = new File(dir, file.getName());
        try {
            // The result of mkdirs is ignored because it is also false when the folder already
            // exists. If the folder can't be made, the copy throws and null is returned.
            dir.mkdirs();
            java.nio.file.Files.copy(file.toPath(), copy.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            return copy;
        } catch (java.io.IOException e) {
            return null;
        }
    }
}
