/*
 * Reports the free space usable on the app's internal files partition, in KB, and the external
 * storage state, or "N/A" if reading the state throws.
 */
package net.jalnevan.core.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class StorageUtil {
    public static long getFreeStorageKb(Context ctx) {
        File appDir = ctx.getFilesDir();
        long size = appDir.getUsableSpace();
        // The division truncates, so 1,500,000 bytes gives 1464.
        return size / 1024L;
    }

    public static String getStorageState() {
        String storageState = "N/A";
        try {
            storageState = Environment.getExternalStorageState();
        } catch (Exception x) {
        }
        return storageState;
    }

}
