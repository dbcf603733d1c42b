package com.sydetra.music;

// What the download service tells the screens bound to it.
interface DownloadListener2 {
    void onDownloadComplete(String id);
    void onDownloadFailed(String id);
    void onDownloadStateChanged(String id, int progress, String path);
}
