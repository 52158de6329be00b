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
}
