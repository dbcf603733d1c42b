/*
 * Receives a song list's collected state and its songs, as a page or whole.
 */
package com.sydetra.music;

import com.library.musicplay.greendao.MusicEntity;

import java.util.List;

public interface MusicListView extends BatchView {
    void setCollected(boolean collected);
    void showSongs(List<MusicEntity> songs, String pageInfo);

    void showList(List<MusicEntity> songs);
}
