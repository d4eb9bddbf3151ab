/*
 * Opens files from a fixed directory on external storage and reports whether that storage is
 * currently mounted.
 */
package com.billing;

import android.os.Environment;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

public final class AssetStorage {
    /**
     * Computed once when the class loads, from the external storage root followed by
     * "/.car2/assets".
     */
    public static String assetDir = new StringBuilder(String.valueOf(Environment.getExternalStorageDirectory().getAbsolutePath())).append("/.car2/assets").toString();

    public static InputStream openAsset(String fileName) {
        FileInputStream fis = null;
        try {
            String path = new StringBuilder(String.valueOf(assetDir)).append("/").append(fileName).toString();
            // A missing file is logged and null is returned, so the caller must check for null and
            // close the stream it gets.
            fis = new FileInputStream(path);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return fis;
    }

    public static boolean isExternalStorageMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }
}
