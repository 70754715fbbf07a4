/*
 * Saves a JSON string as a file in a named subfolder of the app-specific external files directory
 * and reports the outcome through optional callbacks. writeJson builds the path from
 * getExternalDir and creates the folder when it is absent. It then passes the file and the text to
 * FilesKt.writeText, and calls onSuccess with the path or onError with the caught IOException.
 * writeJson$default lets callers omit either callback.
 */
package app.storage;

import android.content.Context;

import java.io.File;
import java.io.IOException;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import kotlin.io.FilesKt;
import kotlin.text.Charsets;

/**
 * Writes JSON strings to files under the app's external files directory.
 */
public final class JsonFileWriter {

    private final Context context;

    public JsonFileWriter(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    /**
     * Default-argument bridge: bit 8 of the mask drops onSuccess, bit 16 drops onError.
     */
    public static void writeJson$default(JsonFileWriter jsonFileWriter, String json, String folderName, String fileName, Function1 onSuccess, Function1 onError, int mask, Object marker) {
        // Mask value 8 marks onSuccess as omitted and 16 marks onError. A mask of 24 passes both
        // as null, so writeJson runs without reporting anything.
        if ((mask & 8) != 0) {
            onSuccess = null;
        }
        if ((mask & 16) != 0) {
            onError = null;
        }
        jsonFileWriter.writeJson(json, folderName, fileName, onSuccess, onError);
    }

    /**
     * Returns the root external files directory for this app.
     */
    public final File getExternalDir() {
        return context.getExternalFilesDir(null);
    }


    /**
     * Writes a JSON string to a file under the app's external directory.
     *
     * @param json The JSON string to write.
     * @param folderName Subfolder inside the external directory; created if missing.
     * @param fileName The file name to write to.
     * @param onSuccess Callback with the full path of the saved file.
     * @param onError Callback if an IOException occurs.
     */
    public final void writeJson(String json, String folderName, String fileName, Function1<? super String, Unit> onSuccess, Function1<? super Exception, Unit> onError) {
        Intrinsics.checkNotNullParameter(json, "json");
        Intrinsics.checkNotNullParameter(folderName, "folderName");
        Intrinsics.checkNotNullParameter(fileName, "fileName");

        // The path ends in a separator so the file name can be appended directly. With external
        // dir D, folder "exports" and file "a.json", the folder is D/exports/ and the file is
        // D/exports/a.json.
        String directory = getExternalDir() + File.separator + folderName + File.separator;
        File fileDirectory = new File(directory);
        // The folder, including any missing parents, is created before the write so the file can
        // go into a directory that did not exist yet.
        if (!fileDirectory.exists()) {
            fileDirectory.mkdirs();
        }

        String fullPath = (directory + fileName);
        // A failed write is caught and routed to onError. onSuccess runs only after writeText
        // returns without throwing.
        try {
            FilesKt.writeText(new File(fullPath), json, Charsets.UTF_8);
            if (onSuccess != null) {
                onSuccess.invoke(fullPath);
            }
        } catch (Exception e) {
            if (onError != null) {
                onError.invoke(e);
            }
        }
    }


    /** Writes without reporting the outcome, as writeJson$default does with both callbacks left out. */
    public final void writeJson(String json, String folderName, String fileName) {
        writeJson(json, folderName, fileName, null, null);
    }
}
