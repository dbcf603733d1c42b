package com.sydetra.music;

import com.library.musicplay.greendao.MusicEntity;

import java.util.List;

/**
 * A genre page, as GenersPresenter reports to it.
 */
public interface GenersView extends BatchView {
    /** One page of the genre's songs. */
    void onSongsLoaded(List<MusicEntity> songs);

    /** The genre's sections of song lists; null when the request failed. */
    void onDataLoaded(SearchResult result);
}
