package com.sydetra.music;

import com.library.musicplay.greendao.MusicEntity;
import com.sydetra.music.DownloadListener2;

// The download service's binder.
interface DownloadService2 {
    void removeTaskQuietly(in MusicEntity musicEntity);
    List<MusicEntity> getDownloads();
    void removeTask(in MusicEntity musicEntity);
    boolean isDownloading(in MusicEntity musicEntity);
    void addDownloads(in List<MusicEntity> list);
    void downloadEntity(in MusicEntity musicEntity);
    void register(DownloadListener2 listener);
    void unregister(DownloadListener2 listener);
    void stopAll();
    void startDownloadFromIntent(in MusicEntity musicEntity);
}
