/*
 * Presenter that reports and clears the cache size for a MineView. Each public call wraps the
 * CacheUtil work in a MusicObservable, composes it with SchedulerProvider.io() and then ui(), and
 * passes the resulting size string to the view. Both emitters read the context from the
 * presenter's view, so the view must be non-null when they run.
 */
package com.sydetra.music;

import android.text.TextUtils;

import com.free.music.player.musicfm.jp.music.R;

public class CachePresenter extends BasePresenter<MineView, MusicRepository> {

    public CachePresenter(MusicRepository model, Dispatcher dispatcher) {
        super(model, dispatcher);
    }

    /**
     * Emits exactly one size string, then completes.
     */
    private void emitCacheSize(DisposableEmitter emitter) throws Throwable {
        emitter.onNext(CacheUtil.getSize(view.getContext()));
        emitter.onComplete();
    }

    public void loadCacheSize() {
        MusicObservable.<String>create(emitter -> {
            emitCacheSize(emitter);
        })
                .compose(SchedulerProvider.io())
                .compose(SchedulerProvider.ui())
                .subscribe(new SubscriberBase<String>(view) {
                    @Override
                    public void onNext(String value) {
                        super.onNext(value);

                        // Empty size strings are ignored, and the view is checked because it can
                        // be null here.
                        if (!TextUtils.isEmpty(value) && view != null) {
                            view.showCacheSize(value);
                        }
                    }
                });
    }

    private void clearCacheAndEmit(DisposableEmitter emitter) throws Throwable {
        // The cache is cleared before the size is measured, so the emitted value is the size left
        // after clearing.
        CacheUtil.clear(view.getContext());
        emitter.onNext(CacheUtil.getSize(view.getContext()));
        emitter.onComplete();
    }

    public void clearCache() {
        MusicObservable.<String>create(emitter -> {
            clearCacheAndEmit(emitter);
        })
                .compose(SchedulerProvider.io())
                .compose(SchedulerProvider.ui())
                .subscribe(new SubscriberBase<String>(view, true) {
                    @Override
                    public void onNext(String value) {
                        super.onNext(value);
                        // super.onNext runs first; the success message and the size update are
                        // skipped when the view is null.
                        if (view == null) return;

                        view.showMessage(view.getContext().getString(R.string.clear_success));
                        view.showCacheSize(value);
                    }
                });
    }
}
