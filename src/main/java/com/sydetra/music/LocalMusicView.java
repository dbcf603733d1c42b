package com.sydetra.music;

import com.library.musicplay.greendao.SongListEntity;

import java.util.List;

/**
 * The My Music tab, as LocalMusicPresenter reports to it.
 */
public interface LocalMusicView extends BatchView {
    /** The user's own song lists. */
    void showSonglists(List<SongListEntity> songListEntities);

    /** The song lists collected from the server, newest first. */
    void showRecentSonglists(List<SongListEntity> songListEntities);
}
