/*
 * Handles a lyric search result by fetching the lyric with the found id. A LyricFallbackObserver,
 * stored as the presenter's urlObserver, receives that second result. A search error goes straight
 * to fetchSongUrl.
 */
package com.sydetra.music;

import com.library.musicplay.greendao.MusicEntity;

public class LyricObserver extends BooleanObserver<LyricInfo> {
    final LyricPresenter presenter;
    final MusicEntity entity;

    public LyricObserver(LyricPresenter presenter, BatchView view, MusicEntity entity) {
        super(view);
        this.presenter = presenter;
        this.entity = entity;
    }

    @Override
    public void onNext(LyricInfo lyricInfo) {
        super.onNext(lyricInfo);
        // Storing the observer on the presenter lets disposeSubscriptions cancel this follow-up
        // request.
        presenter.urlObserver = new LyricFallbackObserver(this, presenter.view);
        presenter.model.fetchLyric(lyricInfo.getId())
                .compose(SchedulerProvider.io())
                .compose(SchedulerProvider.ui())
                .subscribe(presenter.urlObserver);
    }

    @Override
    public void onError(Throwable e) {
        presenter.fetchSongUrl(entity);
    }
}
