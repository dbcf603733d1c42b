/*
 * Runs lyric and file lookups for a music entity and reports the results to the MusicView.
 * fetchLyricByTitle disposes earlier subscriptions, then chains a search, a lyric fetch by id and,
 * when that yields no usable lyric, fetchSongUrl's song-info and by-id lookups. The observers of
 * these steps are kept in public fields that disposeSubscriptions cancels. Each local or remote
 * check emits a single Boolean to the view, and downloadFile reports a finished download.
 */
package com.sydetra.music;

import android.text.TextUtils;

import com.library.musicplay.greendao.MusicEntity;
import com.liulishuo.okdownload.DownloadTask;

public class LyricPresenter  extends BasePresenter<MusicView, MusicRepository>{
    /**
     * Each field holds the latest subscription of one step in the lyric chain;
     * disposeSubscriptions handles any of them being null or already disposed.
     */
    public BooleanObserver<LyricInfo> lyricObserver;
    public BooleanObserver<LyricInfo> urlObserver;
    public BooleanObserver<SongInfo> titleObserver;
    public BooleanObserver<SongInfo> lyricFallbackObserver;

    public LyricPresenter(MusicRepository dataSource, Dispatcher scheduler) {
        super(dataSource, scheduler);
    }

    /**
     * Called at the start of fetchLyricByTitle so that results from an earlier chain no longer
     * reach the view.
     */
    public final void disposeSubscriptions(){
        if (lyricObserver != null && !lyricObserver.isDisposed()){
            lyricObserver.dispose();
        }
        if (urlObserver != null && !urlObserver.isDisposed()){
            urlObserver.dispose();
        }
        if (titleObserver != null && !titleObserver.isDisposed()){
            titleObserver.dispose();
        }
        if (lyricFallbackObserver != null && !lyricFallbackObserver.isDisposed()){
            lyricFallbackObserver.dispose();
        }
    }

    /**
     * Emits exactly one Boolean and then completes, so each check produces a single result.
     */
    private void emitHasLocalLyric( MusicEntity entity,  DisposableEmitter emitter) throws Throwable {
        emitter.onNext(LocalSource.hasLocalLyric(entity));
        emitter.onComplete();
    }

    public void checkLocalLyric(final MusicEntity entity){
        MusicObservable.<Boolean>create(emitter -> emitHasLocalLyric(entity,emitter))
                .compose(SchedulerProvider.io())
                .compose(SchedulerProvider.ui())
                .subscribe(new BooleanObserver<Boolean>(view) {
                    @Override
                    public void onNext(Boolean value) {
                        super.onNext(value);
                        // The view can be detached before the result arrives; in that case the
                        // result is dropped.
                        if (LyricPresenter.this.view == null) {
                            return;
                        }
                        LyricPresenter.this.view.onLocalChecked(value);
                    }
                });
    }

    public void fetchLyricByTitle(final MusicEntity entity){
        disposeSubscriptions();
        lyricObserver = new LyricObserver(LyricPresenter.this, view,entity);
        // The query joins title and author with a space, for example title "Rain" and author "Lee"
        // give "Rain Lee".
        model.searchLyric(entity.getTitle() + " " + entity.getAuthor())
                .compose(SchedulerProvider.io())
                .compose(SchedulerProvider.ui())
                .subscribe(lyricObserver);
    }

    public void downloadFile(String path, String url){
        // okdownload's Builder takes the url, a parent directory and a file name. A task that
        // already completed is downloaded again, and progress callbacks are delivered on the UI
        // thread at most every 20 ms.
        DownloadTask task = new DownloadTask.Builder(url, MusicListType.LYRIC,path)
                .setAutoCallbackToUIThread(true)
                .setPassIfAlreadyCompleted(false)
                .setMinIntervalMillisCallbackProcess(20)
                .build();
        task.enqueue(new DownloadTaskListener(new DownloadTaskListener.Callback() {
            @Override
            public void onTaskFinished(DownloadTask task, String filename) {
                // Only a finished download reaches the view; the failure and progress callbacks
                // ignore their events.
                view.onDownloaded(filename);
            }

            @Override
            public void onTaskFailed(DownloadTask task, String realCause, String retryingTimes) {
            }
            @Override
            public void onProgress(String tag, int currentOffset, String totalLength) {
            }


        }));
    }

    private void emitHasLocalFile(MusicEntity entity,DisposableEmitter emitter) throws Throwable {
        emitter.onNext(LocalSource.hasLocalFile(entity));
        emitter.onComplete();
    }
    public void checkLocalFile(final MusicEntity entity){
        MusicObservable.<Boolean>create(emitter -> emitHasLocalFile(entity,emitter))
                .compose(SchedulerProvider.io())
                .compose(SchedulerProvider.ui())
                .subscribe(new BooleanObserver<Boolean>(view) {
                    @Override
                    public void onNext(Boolean value) {
                        super.onNext(value);
                        if (LyricPresenter.this.view == null) {
                            return;
                        }
                        LyricPresenter.this.view.onLocalChecked(value);
                    }
                });
    }

    private void emitHasRemoteFile(MusicEntity entity,DisposableEmitter emitter) throws Throwable {
        emitter.onNext(LocalSource.hasRemoteFile(entity));
        emitter.onComplete();
    }
    public void checkRemoteFile(final MusicEntity entity){
        MusicObservable.<Boolean>create(emitter -> emitHasRemoteFile(entity,emitter))
                .compose(SchedulerProvider.io())
                .compose(SchedulerProvider.ui())
                .subscribe(new BooleanObserver<Boolean>(view) {
                    @Override
                    public void onNext(Boolean value) {
                        super.onNext(value);
                        if (LyricPresenter.this.view == null) {
                            return;
                        }
                        LyricPresenter.this.view.onRemoteChecked(value);
                    }
                });
    }

    /**
     * Searches song info by title and author, then fetches by the found id. The lyric is shown
     * only when it has more than one line, and errors in either step are ignored.
     */
    public void fetchSongUrl(final MusicEntity entity){
        titleObserver = new BooleanObserver<SongInfo>(view) {
            @Override
            public void onNext(SongInfo s) {
                super.onNext(s);
                // A new observer replaces the field each time song info arrives, so
                // disposeSubscriptions only reaches the latest one.
                lyricFallbackObserver = new BooleanObserver<SongInfo>(LyricPresenter.this.view) {
                    @Override
                    public void onNext(SongInfo s) {
                        super.onNext(s);
                        if (s == null || TextUtils.isEmpty(s.getLyric())){
                            return;
                        }
                        String lyric = s.getLyric();
                        // For example, a lyric "x\ny" has two lines and is shown, while "x" is
                        // skipped silently, with no further fallback.
                        if (lyric.split("\\n").length <= 1){
                            return;
                        }
                        LyricPresenter.this.view.showLyric(lyric);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                };
                model.fetchUrl(s.getId())
                        .compose(SchedulerProvider.io())
                        .compose(SchedulerProvider.ui())
                        .subscribe(lyricFallbackObserver);
            }

            @Override
            public void onError(Throwable e) {
            }
        };
        model.fetchSongInfo(entity.getTitle() + " " + entity.getAuthor())
                .compose(SchedulerProvider.io())
                .compose(SchedulerProvider.ui())
                .subscribe(titleObserver);
    }
}
