/*
 * Runs music downloads as a bound, foreground Android service. Clients use the binder to queue,
 * cancel or watch entities, and progress, completion and failure go back to every registered
 * DownloadListener2. downloadingTasks is the shared state: an id first maps to null as a
 * reservation while its URL is resolved, then to the okdownload task once startDownloadTask
 * enqueues it. Entities that need a resolved URL go through the presenter, which answers with
 * onUrlResolved or onUrlError; errors step through the fallback chain until a source succeeds or
 * notifyTaskFailed ends the attempt. Each path that removes an id calls stopIfIdle, which stops
 * the service once the map is empty.
 */
package com.sydetra.music;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.library.musicplay.R;
import com.library.musicplay.greendao.MusicEntity;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.dispatcher.DownloadDispatcher;
import com.safedk.android.utils.Logger;
import com.trello.rxlifecycle4.LifecycleTransformer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class DownloadService<T extends BaseRepository> extends RxLifecycleService implements PlayerCallback {
    /** The tag key that marks a task already retried once. */
    static final int RETRIED = 1;
    /**
     * Repository used on the io scheduler to update or delete an entity's download record.
     */
    public T model;
    public NotificationManager notificationManager;
    /**
     * Set when a URL lookup starts or moves to the next source; onUrlResolved logs the time since
     * then in tenths of a second.
     */
    public long requestStartTime;
    public SongUrlPresenter<T> presenter;
    /**
     * Each broadcast below pairs beginBroadcast with finishBroadcast in a finally block, as
     * RemoteCallbackList requires.
     */
    public RemoteCallbackList<DownloadListener2> callbacks = new RemoteCallbackList<>();
    /**
     * Keyed by entity id; a null value means the id is reserved while its URL is pending. Presence
     * of a key is also the duplicate guard in startDownload and the answer to isDownloading.
     */
    public Map<String, DownloadTask> downloadingTasks = new HashMap<>();

    /**
     * Bridges okdownload events to the service; events arrive on the UI thread because each task
     * is built with setAutoCallbackToUIThread(true).
     */
    public final DownloadTaskListener downloadListener = new DownloadTaskListener(new DownloadTaskListener.Callback() {
        @Override
        public void onProgress(String id, int progress, String path) {
            DownloadService.this.broadcastProgress(id, progress, path);
        }

        @Override
        public void onTaskFinished(DownloadTask downloadTask, String id) {
            if (DownloadService.this.downloadingTasks.containsKey(id)) {
                DownloadService.this.downloadingTasks.remove(id);
            }
            // Marks the entity as downloaded in the repository in the background and posts a
            // DownloadStateEvent.
            DownloadService.this.resolveDownloadUrl((MusicEntity) downloadTask.getTag(), true);
            DownloadService.this.stopIfIdle();
            int count = DownloadService.this.callbacks.beginBroadcast();
            try {
                for (int i = 0; i < count; i++) {
                    DownloadService.this.callbacks.getBroadcastItem(i).onDownloadComplete(id);
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            } finally {
                DownloadService.this.callbacks.finishBroadcast();
            }
        }

        @Override
        public void onTaskFailed(DownloadTask downloadTask, String id, String error) {
            // A task is retried once; the RETRIED tag marks it, and it stays tracked meanwhile.
            boolean firstFailure = downloadTask.getTag(RETRIED) == null;
            // Set before the checks, so a re-enqueued task that fails again finds the tag and
            // falls through to the final branch.
            downloadTask.addTag(RETRIED, true);
            // Transient connection errors: retry the same task
            if (firstFailure && error != null && error.contains("Failure in SSL library")) {
                downloadTask.enqueue(DownloadService.this.downloadListener);
                return;
            }
            if (firstFailure && error != null && error.contains("unexpected end of stream")) {
                downloadTask.enqueue(DownloadService.this.downloadListener);
                return;
            }
            // First failure of a tracked task: retry once
            if (firstFailure && DownloadService.this.downloadingTasks.containsKey(id)) {
                downloadTask.enqueue(DownloadService.this.downloadListener);
                AppLog.d(error + "===下载失败==1=" + id);
                return;
            }
            // Reached on a second failure, or a first failure of a task no longer tracked; for
            // example, SSL error then any error: first enqueues again, second ends here.
            DownloadService.this.downloadingTasks.remove(id);
            DownloadService.this.stopIfIdle();
            AppLog.d(error + "===下载失败==2=" + id);
            // The tag is the MusicEntity attached in startDownloadTask.
            MusicEntity musicEntity = (MusicEntity) downloadTask.getTag();
            musicEntity.setStartDownload(false);
            int count = DownloadService.this.callbacks.beginBroadcast();
            try {
                for (int i = 0; i < count; i++) {
                    DownloadService.this.callbacks.getBroadcastItem(i).onDownloadFailed(id);
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            } finally {
                DownloadService.this.callbacks.finishBroadcast();
            }
        }
    });

    public final DownloadService2.Stub binder = new DownloadService2.Stub() {
        @Override
        public void removeTaskQuietly(MusicEntity musicEntity) throws RemoteException {
            DownloadService.this.removeTask(musicEntity, false);
        }

        @Override
        public List<MusicEntity> getDownloads() throws RemoteException {
            return null;
        }

        @Override
        public void removeTask(MusicEntity musicEntity) throws RemoteException {
            DownloadService.this.removeTask(musicEntity, true);
        }

        @Override
        public boolean isDownloading(MusicEntity musicEntity) throws RemoteException {
            // Also true for a reserved id whose URL is still being resolved.
            return DownloadService.this.downloadingTasks.containsKey(musicEntity.getId());
        }

        @Override
        public void addDownloads(List<MusicEntity> list) throws RemoteException {
            DownloadService.this.addDownloads(list);
        }

        @Override
        public void downloadEntity(MusicEntity musicEntity) throws RemoteException {
            // A duplicate id is ignored by startDownload, but the event is still logged and the
            // quota still checked.
            DownloadService.this.startDownload(musicEntity, true);
            Analytics.logEvent("下载", "下载一次");
            // Reads the saved count with a default of 20; only exactly zero triggers the quota
            // handler, and nothing here changes the count.
            if (SpUtils.getInt(DownloadService.this, "DOWNLOAD_COUNT", 20) == 0) {
                Analytics.logEvent("下载", "下载次数用完");
                DownloadService.this.onDownloadQuotaExceeded();
            }
        }

        @Override
        public void register(DownloadListener2 downloadListener2) throws RemoteException {
            DownloadService.this.callbacks.register(downloadListener2);
        }

        @Override
        public void unregister(DownloadListener2 downloadListener2) throws RemoteException {
            DownloadService.this.callbacks.unregister(downloadListener2);
        }

        @Override
        public void stopAll() throws RemoteException {
            DownloadService.this.onStopAll();
        }

        @Override
        public void startDownloadFromIntent(MusicEntity musicEntity) throws RemoteException {
            DownloadService.this.startDownloadFromIntent(musicEntity);
        }
    };

    /**
     * Pauses every download: running tasks are cancelled (their records stay, so a later start
     * resumes them) and the reservations are dropped.
     */
    public final void onStopAll() {
        for (DownloadTask task : this.downloadingTasks.values()) {
            // Reserved ids hold null and have no task to cancel; clear() drops them with the rest.
            if (task != null) {
                ((MusicEntity) task.getTag()).setStartDownload(false);
                task.cancel();
            }
        }
        this.downloadingTasks.clear();
        stopIfIdle();
    }

    public abstract void onDownloadQuotaExceeded();

    public abstract void initPresenter();

    @Override
    public Context getContext() {
        return this;
    }

    public final void showForegroundNotification(boolean startForeground) {
        // The manager is cached in the field, which stopIfIdle checks before cancelling.
        NotificationManager manager = this.notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = MusicPlaybackService.MUSIC_NOTIFICATION_DOWNLOAD_CHANNEL;
            // The channel is created only when absent, so repeated starts reuse it.
            if (manager.getNotificationChannel(channelId) == null) {
                NotificationChannel notificationChannel = new NotificationChannel(channelId, "FM_MUSIC", NotificationManager.IMPORTANCE_DEFAULT);
                notificationChannel.setShowBadge(false);
                notificationChannel.enableLights(false);
                notificationChannel.enableVibration(false);
                notificationChannel.setVibrationPattern(new long[]{0});
                notificationChannel.setSound(null, null);
                this.notificationManager.createNotificationChannel(notificationChannel);
            }
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, MusicPlaybackService.MUSIC_NOTIFICATION_DOWNLOAD_CHANNEL).setSmallIcon(R.drawable.ic_download_small).setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher)).setShowWhen(false).setContentTitle(getString(R.string.download_notification_title)).setAutoCancel(false).setOngoing(true).setDefaults(8).setVibrate(new long[]{0}).setSound(null).setCategory("transport");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
        } else {
            builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
        }
        Notification notification = builder.build();
        // Id 2 is shared by notify, startForeground and the cancel in stopIfIdle.
        this.notificationManager.notify(2, notification);
        if (startForeground) {
            startForeground(2, notification);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.d("ButterKnife|SafeDK: Execution> Lcom/sydetra/ll/lgs;->onStartCommand(Landroid/content/Intent;II)I");
        return onStartCommandInternal(intent, flags, startId);
    }

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        Logger.d("ButterKnife|SafeDK: Execution> Lcom/sydetra/ll/lgs;->onBind(Landroid/content/Intent;)Landroid/os/IBinder;");
        return onBindInternal(intent);
    }

    public void onHandleWork(@NonNull Intent intent) {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        new Handler();
        // The presenter is attached with this service as its view, so lookup results can reach
        // onUrlResolved and onUrlError.
        initPresenter();
        BasePresenter basePresenter = this.presenter;
        if (basePresenter != null) {
            basePresenter.attach(this);
        }
        // Caps okdownload at five running tasks; further tasks wait in its queue.
        DownloadDispatcher.setMaxParallelRunningCount(5);
    }

    @Override
    public void onDestroy() {
        BasePresenter basePresenter = this.presenter;
        if (basePresenter != null) {
            // Detached before super.onDestroy so the presenter releases this service first.
            basePresenter.detach();
        }
        super.onDestroy();
    }

    public final void addDownloads(List<MusicEntity> list) {
        // Each entity goes through startDownload, so ids already tracked are skipped.
        for (MusicEntity musicEntity : list) {
            startDownload(musicEntity, true);
        }
    }

    public final void startDownloadFromIntent(MusicEntity musicEntity) {
        startDownload(musicEntity, true);
    }

    public final void startDownload(MusicEntity musicEntity, boolean fromUser) {
        if (this.downloadingTasks.containsKey(musicEntity.getId())) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The service starts itself so it outlives unbinding clients; on API 26+ it must then
            // call startForeground, which onStartCommandInternal does.
            startForegroundService(new Intent(this, getClass()));
        } else {
            startService(new Intent(this, getClass()));
        }
        // false records the entity as not yet downloaded.
        resolveDownloadUrl(musicEntity, false);
        // Reserves the id; startDownloadTask only builds a task for an id that is present with a
        // null value.
        this.downloadingTasks.put(musicEntity.getId(), null);
        // Clients see 0% with an empty path at once.
        broadcastProgress(musicEntity.getId(), 0, "");
        Math.random();
        if (!AppInfoUtils.isNetworkAvailable()) {
            ToastUtils.show(getString(R.string.network_unavailable));
            // Releases the reservation and tells clients, which may stop the service.
            notifyTaskFailed(musicEntity);
            return;
        }
        this.requestStartTime = System.currentTimeMillis();
        // Direct URLs are downloaded at once; videos and YouTube items need their URL resolved first
        if (musicEntity.getIs_mv() != 1 && (TextUtils.isEmpty(musicEntity.getPic()) || !musicEntity.getPic().contains("i.ytimg.com"))) {
            startDownloadTask(musicEntity);
        } else if (isFallbackMode()) {
            this.presenter.loadH5Song(false, musicEntity);
        } else {
            this.presenter.loadSong(false, musicEntity);
        }
    }

    /**
     * Builds a single-connection task saving into DOWNLOAD_DIR under the entity id, reporting
     * progress at most every 20 ms.
     */
    public final void startDownloadTask(MusicEntity musicEntity) {
        AppLog.d("===download=url==" + musicEntity.getUrl());
        // A late lookup result for an id already removed, stopped or given a task starts nothing.
        if (this.downloadingTasks.containsKey(musicEntity.getId()) && this.downloadingTasks.get(musicEntity.getId()) == null) {
            // Only audio (is_mv 0) passes when the file is already complete; videos are fetched
            // again.
            DownloadTask task = new DownloadTask.Builder(musicEntity.getUrl(), MusicListType.DOWNLOAD_DIR, musicEntity.getId()).setConnectionCount(1).setAutoCallbackToUIThread(true).setPassIfAlreadyCompleted(musicEntity.getIs_mv() == 0).setMinIntervalMillisCallbackProcess(20).build();
            task.setTag(musicEntity);
            task.enqueue(this.downloadListener);
            // Replaces the null reservation with the real task.
            this.downloadingTasks.put(musicEntity.getId(), task);
        }
    }

    /**
     * Records the download state (false at start, true on completion) in the repository on the io
     * scheduler; local music is skipped and the returned string is ignored.
     */
    public final void resolveDownloadUrl(MusicEntity musicEntity, boolean downloaded) {
        if (musicEntity.getIsLocalMusic()) {
            return;
        }
        // The map step runs loadDownloadUrl on the io thread; the subscriber only discards its
        // value.
        MusicObservable.just(musicEntity).map(item -> loadDownloadUrl(musicEntity, downloaded, item))
                .subscribeOn(SchedulerProvider.ioScheduler()).subscribe(new SubscriberBase<String>(null) {
            @Override
            public void onNext(String value) {
                super.onNext(value);
            }
        });
    }

    @Override
    public void onUrlResolved(MusicEntity musicEntity, String url, int source) {
        musicEntity.setUrl(url);
        if (source == SongUrlPresenter.SOURCE_YT5S) {
            Analytics.logEvent("获取URL时长", "YT5S方式" + String.valueOf((System.currentTimeMillis() - this.requestStartTime) / 100));
        } else if (source == SongUrlPresenter.SOURCE_YTCC) {
            Analytics.logEvent("获取URL时长", "YTCC方式" + String.valueOf((System.currentTimeMillis() - this.requestStartTime) / 100));
        } else if (source == SongUrlPresenter.SOURCE_MP3NOW) {
            Analytics.logEvent("获取URL时长", "MP3NOW方式" + String.valueOf((System.currentTimeMillis() - this.requestStartTime) / 100));
        } else if (source == SongUrlPresenter.SOURCE_H5) {
            Analytics.logEvent("获取URL时长", "H5方式" + String.valueOf((System.currentTimeMillis() - this.requestStartTime) / 100));
        }
        startDownloadTask(musicEntity);
    }

    @Override
    public void onUrlError(MusicEntity musicEntity, int source) {
        // Restarts timing so the next source's duration is measured from here.
        this.requestStartTime = System.currentTimeMillis();
        // Fallback chain. Normal mode: loadSong (code 0), then loadH5Song (1), then
        // loadBackupSong (4), then failure. Fallback mode: loadH5Song (1), then loadSong (0), then
        // loadBackupSong (4), then failure.
        if (source == SongUrlPresenter.SOURCE_MP3NOW) {
            Analytics.logEvent("获取URL时长", "MP3NOW方式失败");
            // MP3NOW ends both chains, so the reservation is released and clients are told.
            notifyTaskFailed(musicEntity);
        } else if (source == SongUrlPresenter.SOURCE_H5) {
            if (isFallbackMode()) {
                this.presenter.loadSong(false, musicEntity);
                Analytics.logEvent("获取URL时长", "H5方式第一级失败");
            } else {
                this.presenter.loadBackupSong(false, musicEntity);
                Analytics.logEvent("获取URL时长", "H5方式第二级失败");
            }
        } else if (source == SongUrlPresenter.SOURCE_YTCC) {
            if (isFallbackMode()) {
                this.presenter.loadBackupSong(false, musicEntity);
                Analytics.logEvent("获取URL时长", "YTCC方式第二级失败");
            } else {
                this.presenter.loadH5Song(false, musicEntity);
                Analytics.logEvent("获取URL时长", "YTCC方式第一级失败");
            }
        }
    }

    /**
     * Read again at each step of startDownload and onUrlError, so both the first source and the
     * chain order follow its current answer.
     */
    public abstract boolean isFallbackMode();

    @Override
    public void showLoading() {
    }

    @Override
    public void showMessage(String message) {
    }

    @Override
    public void hideLoading() {
    }

    @Nullable
    public IBinder onBindInternal(Intent intent) {
        // Every client receives the same binder instance.
        return this.binder;
    }

    public int onStartCommandInternal(Intent intent, int flags, int startId) {
        AppLog.d("====xiazai=ser=" + toString());
        // Posts the notification and enters the foreground on every start, which a
        // startForegroundService call requires.
        showForegroundNotification(true);
        // An intent without "INTENT_KEY" only refreshes the notification.
        // A service the system restarts gets a null intent.
        MusicEntity musicEntity = intent == null ? null : (MusicEntity) intent.getParcelableExtra("INTENT_KEY");
        if (musicEntity != null) {
            startDownloadFromIntent(musicEntity);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * deleteRecord is true from the binder's removeTask and false from removeTaskQuietly; only the
     * former deletes the repository record.
     */
    public final void removeTask(MusicEntity musicEntity, boolean deleteRecord) {
        if (musicEntity == null) {
            return;
        }
        musicEntity.setStartDownload(false);
        if (this.downloadingTasks.containsKey(musicEntity.getId())) {
            if (this.downloadingTasks.get(musicEntity.getId()) != null) {
                // Reserved ids hold null, so only a real task is cancelled before the key is
                // removed.
                this.downloadingTasks.get(musicEntity.getId()).cancel();
            }
            this.downloadingTasks.remove(musicEntity.getId());
        }
        stopIfIdle();
        if (deleteRecord) {
            fetchAndCacheUrl(musicEntity);
        }
    }

    public final void stopIfIdle() {
        // A single reserved id, even with no task yet, keeps the service running.
        if (this.downloadingTasks.isEmpty()) {
            // On API 26 and 27 the notification is cancelled explicitly as well as through
            // stopForeground(true).
            // The manager is null while no start has posted the notification.
            if ((Build.VERSION.SDK_INT == Build.VERSION_CODES.O || Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1) && this.notificationManager != null) {
                this.notificationManager.cancel(2);
            }
            // stopForeground(true) removes the notification; stopSelf ends the started state,
            // while clients still bound keep the service alive until they unbind.
            stopForeground(true);
            stopSelf();
        }
    }

    @Override
    public <V> LifecycleTransformer<V> bindToLifecycle() {
        // Observables bound through this are disposed when the service reaches DESTROY.
        return bindToLifecycle(LifecycleEvent.DESTROY);
    }

    /**
     * Runs on the io scheduler; item is the same entity passed to just(), and the empty result is
     * ignored.
     */
    private String loadDownloadUrl(MusicEntity musicEntity, boolean downloaded, MusicEntity item) throws Throwable {
        this.model.updateDownloadState(musicEntity, downloaded);
        EventBusManager.getInstance().post(new DownloadStateEvent());
        return "";
    }

    private String loadUrlForEntity(MusicEntity musicEntity, MusicEntity item) throws Throwable {
        // Deletes the entity's download record, then posts the event so observers refresh.
        this.model.deleteDownload(musicEntity);
        EventBusManager.getInstance().post(new DownloadStateEvent());
        return "";
    }

    /**
     * Deletes the entity's download record in the background through loadUrlForEntity; the result
     * is discarded.
     */
    public final void fetchAndCacheUrl(MusicEntity musicEntity) {
        MusicObservable.just(musicEntity).map(item -> loadUrlForEntity(musicEntity, item))
                .subscribeOn(SchedulerProvider.ioScheduler()).subscribe(new SubscriberBase<String>(null) {
            @Override
            public void onNext(String value) {
                super.onNext(value);
            }
        });
    }

    /**
     * Sends the id, percentage and file path to every registered listener.
     */
    public final void broadcastProgress(String id, int progress, String path) {
        int count = this.callbacks.beginBroadcast();
        try {
            for (int index = 0; index < count; index++) {
                this.callbacks.getBroadcastItem(index).onDownloadStateChanged(id, progress, path);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        } finally {
            this.callbacks.finishBroadcast();
        }
    }

    /**
     * Ends an attempt that never got a task (no network, or all URL sources failed): the flag is
     * cleared, the id released and clients told.
     */
    public final void notifyTaskFailed(MusicEntity musicEntity) {
        musicEntity.setStartDownload(false);
        if (this.downloadingTasks.containsKey(musicEntity.getId())) {
            this.downloadingTasks.remove(musicEntity.getId());
        }
        stopIfIdle();
        int count = this.callbacks.beginBroadcast();
        try {
            for (int i = 0; i < count; i++) {
                this.callbacks.getBroadcastItem(i).onDownloadFailed(musicEntity.getId());
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        } finally {
            this.callbacks.finishBroadcast();
        }
    }
}
