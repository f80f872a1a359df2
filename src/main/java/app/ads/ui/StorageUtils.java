package app.ads.ui;

import android.os.Environment;

/**
 * Whether the shared external storage is there to write to.
 */
public class StorageUtils {

    public static boolean externalMemoryAvailable() {
        // Only MEDIA_MOUNTED counts; a read-only mount gives false.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
