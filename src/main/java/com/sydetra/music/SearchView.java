package com.sydetra.music;

import com.library.musicplay.greendao.HistoryEntity;
import com.library.musicplay.greendao.MusicEntity;
import com.library.musicplay.greendao.SongListEntity;

import java.util.List;

/**
 * A search screen, as MusicPresenter reports to it. A null list or answer means the request failed.
 */
public interface SearchView extends BatchView {
    void showHotSearch(List<String> keywords);

    void showSearchResult(List<ListResult<SongItem>> sections);

    void showMusicList(List<MusicEntity> songs);

    void showHistory(List<HistoryEntity> history);

    void showSongLists(List<SongListEntity> songLists);

    void onPlayUrlResult(ErrorEvent answer);

    void onTrackResult(LoadErrorEvent answer);
}
