package com.sydetra.music;

import com.library.musicplay.greendao.MusicEntity;
import com.library.musicplay.greendao.SongListEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the FM tab's song lists and, for each of its pages, the songs of one list.
 */
public class FmPresenter extends BasePresenter<SongListView, MusicRepository> {

    public FmPresenter(MusicRepository model, Dispatcher dispatcher) {
        super(model, dispatcher);
    }

    /** The first page of song lists; nothing is shown when the request fails. */
    public void loadSongLists() {
        model.fetchSongListPage(1)
                .compose(SchedulerProvider.applyScheduler())
                .compose(SchedulerProvider.applyResultTransformer())
                .compose(view.bindToLifecycle())
                .subscribe(new SubscriberBase<List<SongListEntity>>(view) {
                    @Override
                    public void onNext(List<SongListEntity> songLists) {
                        super.onNext(songLists);
                        view.onSongListLoaded(songLists);
                    }
                });
    }

    /**
     * One page of a song list's songs, the same request the song-list details make. A failed
     * request shows an empty page, which ends the paging.
     */
    public void loadSongList(String songListId, int page, int isMv) {
        model.fetchSearchResults(songListId, isMv, page)
                .compose(SchedulerProvider.applyScheduler())
                .compose(SchedulerProvider.applyResultTransformer())
                .compose(view.bindToLifecycle())
                .subscribe(new SubscriberBase<List<MusicEntity>>(view) {
                    @Override
                    public void onNext(List<MusicEntity> songs) {
                        super.onNext(songs);
                        view.showSongs(songs);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.showSongs(new ArrayList<>());
                    }
                });
    }
}
