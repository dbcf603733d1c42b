package com.sydetra.music;

import android.content.Context;

import java.io.File;

/**
 * Start-up work of the app: makes the folders downloads and lyrics are saved in.
 */
public final class AppInitializer {

    private AppInitializer() {
    }

    public static void init(Context context) {
        for (String dir : new String[]{MusicListType.DOWNLOAD_DIR, MusicListType.LRC_DIR}) {
            File folder = new File(dir);
            if (!folder.isDirectory() && !folder.mkdirs()) {
                AppLog.log("cannot make " + folder);
            }
        }
    }
}
