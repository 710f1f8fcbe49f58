/*
 * Measures and empties the internal and external cache folders. Both walks recurse through
 * subfolders. A null or missing folder counts as size zero and as already cleared. The two cache
 * folders themselves stay; only what is inside them goes.
 */
package com.garvenia.baselibrary.utils;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * Size and clearing of the app's cache folders (cacheDir and externalCacheDir).
 */
public class CacheHelp {

    public static String getTotalCacheSize(Context context) {
        long size = folderSize(context.getCacheDir()) + folderSize(context.getExternalCacheDir());
        return formatSize(size);
    }

    /**
     * Deletes everything inside both cache folders; true when nothing is left.
     */
    public static boolean clearAllCache(Context context) {
        boolean internal = clearFolder(context.getCacheDir());
        boolean external = clearFolder(context.getExternalCacheDir());
        return internal && external;
    }

    /**
     * A folder's size is the sum of its files' lengths, found by recursion. If listFiles returns
     * null, the folder counts as empty.
     */
    private static long folderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += folderSize(child);
            }
        }
        return size;
    }

    private static boolean clearFolder(File dir) {
        if (dir == null || !dir.exists()) {
            return true;
        }
        boolean ok = true;
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                // &= keeps deleting after a failure, while the result stays false.
                ok &= delete(child);
            }
        }
        return ok;
    }

    private static boolean delete(File file) {
        if (file.isDirectory()) {
            // A folder must be emptied before delete can remove it. If emptying fails, delete then
            // fails too.
            clearFolder(file);
        }
        return file.delete();
    }

    /**
     * e.g. 0B, 512B, 1.50KB, 12.34MB.
     */
    static String formatSize(long size) {
        if (size < 1024) {
            return size + "B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = size;
        int unit = -1;
        // Divides by 1024 per unit, stopping at TB. 1536 gives 1.50KB and 1048576 gives 1.00MB.
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.2f%s", value, units[unit]);
    }
}
