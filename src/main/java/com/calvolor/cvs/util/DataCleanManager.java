/*
 * Measures and empties the app's cache folders. Both public methods walk the same roots, and share
 * recursive helpers that descend through listFiles() and treat a null listing as a file or a
 * missing dir.
 */
package com.calvolor.cvs.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.text.DecimalFormat;

/**
 * 应用缓存: internal cache dir plus, when mounted, the external cache dir
 */
public class DataCleanManager {

    /**
     * 缓存大小, e.g. "0B", "512B", "1.5KB", "12.34MB"
     */
    public static String getTotalCacheSize(Context context) {
        long size = getFolderSize(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            size += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(size);
    }

    /**
     * 清除缓存: deletes everything inside the cache dirs, the dirs themselves stay
     */
    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteContents(context.getExternalCacheDir());
        }
    }

    private static void deleteContents(File dir) {
        // A null dir (for example no external cache) or a plain file gives null, which ends the
        // recursion.
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            // Children are removed first so that each directory is already empty when delete() is
            // called on it; the result of delete() is ignored.
            deleteContents(file);
            file.delete();
        }
    }

    private static long getFolderSize(File file) {
        File[] files = file == null ? null : file.listFiles();
        if (files == null) {
            // Gives a file's own length, or 0 for a null root.
            return file == null ? 0 : file.length();
        }
        long size = 0;
        for (File child : files) {
            size += getFolderSize(child);
        }
        return size;
    }

    private static String getFormatSize(double size) {
        String[] units = {"B", "KB", "MB", "GB"};
        int unit = 0;
        // The loop divides by 1024 until the size is below 1024 or the unit reaches GB. For
        // example, 1572864 bytes becomes 1536 and then 1.5, printed as "1.5MB".
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        return new DecimalFormat("0.##").format(size) + units[unit];
    }
}
