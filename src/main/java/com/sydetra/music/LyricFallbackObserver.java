/*
 * Handles the result of a lyric fetch. A lyric of two or more lines is shown on the music view. A
 * missing, empty or single-line lyric, or an error, instead falls back to the presenter's
 * fetchSongUrl for the owning LyricObserver's entity.
 */
package com.sydetra.music;

import android.text.TextUtils;

/**
 * 歌词为空或只有一行时改为按歌名查询
 */
public class LyricFallbackObserver extends BooleanObserver<LyricInfo> {
    private final LyricObserver observer;

    public LyricFallbackObserver(LyricObserver observer, BatchView view) {
        super(view);
        this.observer = observer;
    }

    @Override
    public void onNext(LyricInfo lyricInfo) {
        super.onNext(lyricInfo);
        if (lyricInfo == null || TextUtils.isEmpty(lyricInfo.getLyric())){
            observer.presenter.fetchSongUrl(observer.entity);
            return;
        }
        String lyric = lyricInfo.getLyric();
        // For example, "a\nb" splits into two parts and is shown, while "a" gives one part and
        // triggers the fallback.
        if (lyric.split("\\n").length <= 1){
            observer.presenter.fetchSongUrl(observer.entity);
            return;
        }
        ((MusicView) observer.presenter.view).showLyric(lyric);
    }

    @Override
    public void onError(Throwable e) {
        observer.presenter.fetchSongUrl(observer.entity);
    }
}
