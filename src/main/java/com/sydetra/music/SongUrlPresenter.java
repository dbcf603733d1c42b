package com.sydetra.music;

import android.text.TextUtils;

import com.library.musicplay.greendao.MusicEntity;

import java.util.List;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

/**
 * Finds the play address of an online song. Each load asks the server to resolve the song through
 * one source; the answer goes to the view's onUrlResolved, a failure to its onUrlError with that
 * source, so the view can move on to another source.
 *
 * @param <T> the repository the requests go through
 */
public class SongUrlPresenter<T extends BaseRepository> extends BasePresenter<PlayerCallback, T> {
    /** The sources a song's address can come from. */
    public static final int SOURCE_YTCC = 0;
    public static final int SOURCE_H5 = 1;
    public static final int SOURCE_YT5S = 2;
    public static final int SOURCE_FASTCONV = 3;
    public static final int SOURCE_MP3NOW = 4;

    /** The requests running now; disposeSubscriptions drops them before a new song is looked up. */
    public final CompositeDisposable subscriptions = new CompositeDisposable();

    public SongUrlPresenter(T model, Dispatcher dispatcher) {
        super(model, dispatcher);
    }

    /** The first source. */
    public void loadSong(boolean showLoading, MusicEntity entity) {
        load(showLoading, entity, SOURCE_YTCC);
    }

    /** The web-page source. */
    public void loadH5Song(boolean showLoading, MusicEntity entity) {
        load(showLoading, entity, SOURCE_H5);
    }

    /** The last source, tried when the others failed. */
    public void loadBackupSong(boolean showLoading, MusicEntity entity) {
        load(showLoading, entity, SOURCE_MP3NOW);
    }

    public void disposeSubscriptions() {
        subscriptions.clear();
    }

    @Override
    public void detach() {
        disposeSubscriptions();
        super.detach();
    }

    private void load(boolean showLoading, MusicEntity entity, int source) {
        SubscriberBase<String> observer = new SubscriberBase<String>(view, showLoading) {
            @Override
            public void onNext(String url) {
                super.onNext(url);
                if (view != null) {
                    view.onUrlResolved(entity, url, source);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (view != null) {
                    view.onUrlError(entity, source);
                }
            }
        };
        subscriptions.add(observer);
        model.fetchSongUrl(entity.getId(), source)
                .compose(SchedulerProvider.io())
                .map(answer -> {
                    // The first address found plays the song; none is the source failing.
                    List<String> urls = answer.getData();
                    if (urls == null || urls.isEmpty() || TextUtils.isEmpty(urls.get(0))) {
                        throw new MusicException(answer.getError());
                    }
                    return urls.get(0);
                })
                .compose(SchedulerProvider.ui())
                .subscribe(observer);
    }
}
