/*
 * Reports and clears the app's internal and external cache folders together. getSize sums both
 * trees recursively and formats the byte total; clear empties both folders but keeps the folders
 * themselves. A null or missing folder counts as zero bytes and is skipped.
 */
package com.sydetra.music;

import android.content.Context;
import android.text.format.Formatter;

import java.io.File;

/**
 * The app's cache folders (internal and external): their size and clearing.
 */
public final class CacheUtil {
    private CacheUtil() {
    }

    /** The size as the settings show it, e.g. "1.20 MB". */
    public static String getSize(Context context) {
        return Formatter.formatFileSize(context, sizeOf(context.getCacheDir()) + sizeOf(context.getExternalCacheDir()));
    }

    public static void clear(Context context) {
        deleteChildren(context.getCacheDir());
        deleteChildren(context.getExternalCacheDir());
    }

    /**
     * A directory whose listing fails (listFiles returns null) also counts as zero.
     */
    private static long sizeOf(File file) {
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
                size += sizeOf(child);
            }
        }
        return size;
    }

    private static void deleteChildren(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Children go first because File.delete fails on a non-empty directory.
            deleteChildren(child);
            child.delete();
        }
    }
}
