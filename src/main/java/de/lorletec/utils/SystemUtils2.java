package de.lorletec.utils;

import de.lorletec.LorleTecApp;

import java.io.File;
import java.io.IOException;

import okhttp3.ResponseBody;
import okhttp3.internal.Util;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

public class SystemUtils2 {

    public static String getApiUrl() {
        return LorleTecApp.getCountryIfDebug();
    }

    public static String getWebUrl() {
        return LorleTecApp.getAppLanguage();
    }

    /**
     * Writes the contents of responseBody to the provided destination file.
     *
     * @return true only when the whole body was written; a partly written file is deleted
     */
    public static boolean writeResponseBodyToFile(ResponseBody responseBody, File destinationFile) {
        // Null input writes nothing. An existing file is deleted first; if it cannot be deleted,
        // nothing is written.
        if (responseBody == null || destinationFile == null) {
            return false;
        }

        if (destinationFile.exists() && !destinationFile.delete()) {
            // something went wrong - file can't be overwritten
            return false;
        }

        BufferedSource source = null;
        BufferedSink sink = null;
        try {
            sink = Okio.buffer(Okio.sink(destinationFile));
            source = responseBody.source();
            sink.writeAll(source);
            sink.flush();
        } catch (IOException e) {
            e.printStackTrace();
            Util.closeQuietly(sink);
            destinationFile.delete();
            return false;
        } finally {
            Util.closeQuietly(source);
            Util.closeQuietly(sink);
        }
        return true;
    }
}
