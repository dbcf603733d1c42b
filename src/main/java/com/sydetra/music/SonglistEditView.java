package com.sydetra.music;

import com.library.musicplay.greendao.SongListEntity;

/**
 * The create/rename song list screen, as SonglistEditPresenter reports to it.
 */
public interface SonglistEditView extends BatchView {
    void onSongListCreated(SongListEntity songList);

    void onSongListRenamed(SongListEntity songList);
}
