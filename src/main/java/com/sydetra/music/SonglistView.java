package com.sydetra.music;

import com.library.musicplay.greendao.SongListEntity;

import java.util.List;

/**
 * The song-list grid, as ASonglistPresenter reports to it.
 */
public interface SonglistView extends BatchView {
    /** A page of a category's song lists; nextPage is the cursor of the next page, empty on the last. */
    void showSongs(List<SongListEntity> songLists, String nextPage);

    /** A numbered page of song lists. */
    void showList(List<SongListEntity> songLists);
}
