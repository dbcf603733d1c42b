package com.sydetra.music;

import com.library.musicplay.greendao.MusicEntity;
import com.library.musicplay.greendao.SongListEntity;

import java.util.List;

/**
 * The FM tab and its pages, as FmPresenter reports to them.
 */
public interface SongListView extends BatchView {
    /** One page of a song list's songs. */
    void showSongs(List<MusicEntity> songs);

    /** The song lists the FM tab shows, one tab each. */
    void onSongListLoaded(List<SongListEntity> songLists);
}
