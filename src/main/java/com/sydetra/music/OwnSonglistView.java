package com.sydetra.music;

import com.library.musicplay.greendao.SongListEntity;

import java.util.List;

/**
 * A screen of the user's song lists, as SongListPresenter reports to it.
 */
public interface OwnSonglistView extends BatchView {
    void showSongLists(List<SongListEntity> songLists);

    void success();
}
