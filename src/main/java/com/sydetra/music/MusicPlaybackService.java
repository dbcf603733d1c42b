/*
 * Runs background music playback: it keeps a playlist and plays each track either through its own
 * ExoPlayer or through the floating player from AccountManager.getInstance().getMusicPlayer(). It
 * mirrors the state to a MediaSessionCompat, a media-style notification and every registered
 * PlaybackCallback. Track changes from the binder, notification broadcasts, media buttons, the
 * session and the floating-player callback all go through playNextTrack, playPreviousTrack or
 * setPlaylistInternal and then prepareAndPlay. prepareAndPlay picks a source: a local file, a
 * download, a direct URL, the cache, or URL resolution by remoteController, which answers in
 * onUrlResolved or onUrlError. A main-thread Handler runs a once-a-second progress loop and a
 * sleep-timer countdown. Subclasses supply foreground setup, views, the notification tap action
 * and the H5 resolver choice.
 */
package com.sydetra.music;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.ContentMetadata;
import com.library.musicplay.R;
import com.library.musicplay.greendao.MusicEntity;
import com.trello.rxlifecycle4.LifecycleTransformer;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Abstract service, generic over the repository type V that lyrics lookups bind entities to. It
 * acts as the PlayerCallback of remoteController, so URL lookups report back into onUrlResolved
 * and onUrlError. Subclasses must implement onNotificationAction, initForeground, initViews,
 * onPlaylistCleared and isH5Mode.
 */
public abstract class MusicPlaybackService<V extends BaseRepository> extends RxLifecycleService implements PlayerCallback {


    /**
     * URL resolver for remote tracks. onCreate attaches the service to it only if it is already
     * non-null at that point. prepareAndPlay starts lookups with it, and disposeSubscriptions
     * cancels them at each track change.
     */
    public SongUrlPresenter<V> remoteController;
    /**
     * fetchLyrics binds each current entity to this repository.
     */
    public V repository;
    /**
     * Created in initMediaPlayer, which onCreate runs before initMediaSession, because the session
     * connector is handed this player.
     */
    public ExoPlayer exoPlayer;
    /**
     * Names this class for AudioManager media-button registration. It is registered each time an
     * ExoPlayer item is prepared and unregistered in onDestroy.
     */
    public ComponentName mediaButtonReceiver;
    /**
     * Main-looper handler that runs progressUpdater and broadcastUpdater. onDestroy clears all of
     * its pending work.
     */
    public Handler mainHandler;
    public MediaSessionCompat mediaSession;
    /**
     * Every broadcast in this class pairs beginBroadcast with finishBroadcast, including when the
     * count is zero, because RemoteCallbackList allows only one broadcast at a time.
     */
    public final RemoteCallbackList<PlaybackCallback> callbackList = new RemoteCallbackList<>();
    /**
     * The same list object is kept for the service's lifetime. setPlaylistInternal clears and
     * refills it instead of replacing it, and the binder's getPlaylist returns this object.
     */
    public List<MusicEntity> playlist = new ArrayList<>();
    /**
     * Persisted under "PLAY_MODE". In modes 0 and 1 playNextTrack moves to the next index, and
     * mode 2 picks a random index. Mode 1 also sets ExoPlayer to REPEAT_MODE_ALL, and when nothing
     * is queued it restarts the track at its end instead of advancing.
     */
    public int playMode = 0;
    /**
     * Sleep-timer countdown. broadcastUpdater takes one off per 1000 ms tick, so the value counts
     * seconds. It starts at -1.
     */
    public long seekPosition = -1;
    /**
     * Number of tracks that addToPlaylist placed after the current one and that have not yet been
     * reached. While it is positive, playNextTrack steps to the next index even in random mode and
     * uses up one per step.
     */
    public int queuedCount = 0;
    /**
     * Holds at most one entry: the entity whose URL was last resolved, mapped to the resolver
     * source that produced it. onPlayerError reads it to choose the fallback source.
     * prepareAndPlay and onUrlResolved clear it.
     */
    public Map<MusicEntity, Integer> urlSourceMap = new HashMap<>();
    /**
     * Reused for every session state. Each setState call overwrites the previous state, position
     * and speed.
     */
    public PlaybackStateCompat.Builder playbackStateBuilder;
    /**
     * Wall-clock time in ms when a URL lookup starts. onUrlResolved logs the time since then
     * divided by 100, so 2350 ms is logged as 23.
     */
    public long requestStartTime;
    /**
     * Index of currentMusic in playlist. addToPlaylist, removeFromPlaylist and movePlaylistItem
     * shift it as entries move.
     */
    public int currentIndex;
    /**
     * play and seekToPosition compare this with the current ExoPlayer item's tag by reference, so
     * it has to be the same object that was put into the MediaItem.
     */
    public MusicEntity currentMusic;
    public AudioManager audioManager;
    public NotificationManager notificationManager;
    /**
     * Large notification icon. It starts as the default cover, is replaced when loadCover's Glide
     * load finishes, and becomes null when that load is cleared.
     */
    public Bitmap albumArt;
    public PaletteColorExtractor notificationHelper;
    public Intent contentIntent;
    public MediaSessionConnector mediaSessionConnector;
    /**
     * Set when the sleep timer expires in end-of-track mode. The next media item transition,
     * playback end or play call then pauses and clears it.
     */
    public boolean isPausedByTimer;
    /**
     * Channel and action names carry the package name from AccountManager as a prefix, read once
     * when the class is initialized.
     */
    public static final String MUSIC_NOTIFICATION_DOWNLOAD_CHANNEL =
            AccountManager.getInstance().getPackageName() + ".music_notification.channel_for_download";
    public static final String MUSIC_NOTIFICATION_CHANNEL =
            AccountManager.getInstance().getPackageName() + ".music_notification.channel_for";
    public static final String ACTION_NEXT = AccountManager.getInstance().getPackageName() + ".ACTION_NEXT";
    public static final String ACTION_PREV = AccountManager.getInstance().getPackageName() + ".ACTION_PRE";
    public static final String ACTION_CHANGE_PLAY =
            AccountManager.getInstance().getPackageName() + ".ACTION_CHANGE_PLAY";
    public static final String ACTION_CONTENT = AccountManager.getInstance().getPackageName() + ".ACTION_CONTENT";
    public static final String ACTION_SHARE = AccountManager.getInstance().getPackageName() + ".ACTION_SHARE";
    /**
     * The four notification actions are built once, on the first updateNotification call while
     * notificationBuilder is still null, and reused after that.
     */
    public NotificationCompat.Action closeAction;
    public NotificationCompat.Action prevAction;
    public NotificationCompat.Action pauseAction;
    public NotificationCompat.Action playAction;
    /**
     * Channel for the track notification from updateNotification. createNotification's placeholder
     * uses MUSIC_NOTIFICATION_CHANNEL. Both post under id 1, so each replaces the other.
     */
    public static final String CHANNEL_ID = AccountManager.getInstance().getPackageName() + ".channel";
    /**
     * Set when a screen-off pause happens, and cleared on AUDIOFOCUS_LOSS. ACTION_USER_PRESENT
     * resumes playback only while it is set.
     */
    public boolean isResumeAfterFocus;
    /**
     * The binder's playNext and togglePlay ignore requests while this is true.
     */
    public boolean isLoading;
    /**
     * Built again on every updateNotification. Its being null before the first call is what
     * triggers the one-time action setup.
     */
    public NotificationCompat.Builder notificationBuilder;
    /**
     * play returns immediately while this is true. Only ACTION_USER_PRESENT clears it.
     */
    public boolean isScreenOff;
    /**
     * True while a remote URL is being resolved. play, pausePlayback and seekToPosition do nothing
     * then, and the binder reports a duration and position of 0.
     */
    public boolean isPreparing;

    /**
     * Rx streams bound through this method end at the service's DESTROY event. The method's type
     * parameter V is separate from the class's V.
     */
    @Override
    public <V> LifecycleTransformer<V> bindToLifecycle() {
        return bindToLifecycle(LifecycleEvent.DESTROY);
    }

    /**
     * Runs once. The handler and system services come first, because initMediaPlayer and the
     * receiver depend on them. The player is created before the session so the simple-mode
     * connector can be handed exoPlayer.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        this.audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        this.notificationHelper = new PaletteColorExtractor(this);
        this.mediaButtonReceiver = new ComponentName(getPackageName(), MusicPlaybackService.class.getName());
        // Also installs the floating-player callback, so from here on its progress and end events
        // drive this service.
        initMediaPlayer();
        registerScreenReceiver();
        initViews();
        if (remoteController != null) {
            remoteController.attach(this);
        }
        // Default cover used as the notification icon until loadCover delivers art.
        this.albumArt = BitmapFactory.decodeResource(getResources(), R.mipmap.default_cover);
        initMediaSession();
    }

    @Override
    public void onDestroy() {
        // Unregisters the receiver added by registerScreenReceiver in onCreate. Skipping this
        // would leave the registration behind after the service ends.
        unregisterReceiver(playbackReceiver);
        // Ends the progress and sleep-timer loops and the player with the service.
        mainHandler.removeCallbacksAndMessages(null);
        // Released after the handler is cleared, so no pending progress tick touches the released
        // player.
        exoPlayer.release();
        if (remoteController != null) {
            remoteController.detach();
        }
        if (audioManager != null) {
            audioManager.unregisterMediaButtonEventReceiver(mediaButtonReceiver);
        }
        if (mediaSession != null) {
            mediaSession.setCallback(null);
            mediaSession.setActive(false);
            mediaSession.release();
        }
        // On API 26 and 27 only, notification id 1 is cancelled explicitly before
        // stopForeground(true).
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O || Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1) {
            notificationManager.cancel(1);
        }
        stopForeground(true);
        super.onDestroy();
    }

    /**
     * Sets up the session that lock screens, headsets and controllers talk to. In simple mode a
     * MediaSessionConnector also ties the session to exoPlayer, supplies metadata from
     * MusicMetadataProvider and sends media buttons to handleKeyEvent. Any exception is printed
     * and swallowed, which can leave mediaSession null or partly configured. updateNotification
     * checks for null before using it.
     */
    public void initMediaSession() {
        try {
            mediaSession = new MediaSessionCompat(this, "MediaSessionManager");
            // These flags make the session receive hardware media buttons, transport controls and
            // queue commands.
            mediaSession.setFlags(
                    MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS
                            | MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS
                            | MediaSessionCompat.FLAG_HANDLES_QUEUE_COMMANDS);
            // Advertised actions: play, pause, next, previous and seek. Controllers use this mask
            // to show or hide their buttons.
            playbackStateBuilder = new PlaybackStateCompat.Builder().setActions(
                    PlaybackStateCompat.ACTION_PLAY |
                            PlaybackStateCompat.ACTION_PAUSE |
                            PlaybackStateCompat.ACTION_SKIP_TO_NEXT |
                            PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS |
                            PlaybackStateCompat.ACTION_SEEK_TO);
            mediaSession.setPlaybackState(playbackStateBuilder.build());
            mediaSession.setCallback(mediaSessionCallback);
            mediaSession.setActive(true);
            if (AccountManager.getInstance().isSimpleMode()) {
                mediaSessionConnector = new MediaSessionConnector(mediaSession);
                mediaSessionConnector.setMediaMetadataProvider(new MusicMetadataProvider(this));
                mediaSessionConnector.setMediaButtonEventHandler(this::handleKeyEvent);
                mediaSessionConnector.setPlayer(exoPlayer);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Media-button handler for the simple-mode connector. It acts only on ACTION_UP, so a press
     * with both a down and an up event acts once. Every pause path abandons audio focus before
     * pausing. Returning true always marks the event as handled, including ACTION_DOWN and keys
     * with no case here.
     */
    private boolean handleKeyEvent(Player player, Intent intent) {
        KeyEvent event = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
        AppLog.d("==在这里处理单击事件==" + event.getKeyCode());
        if (event.getAction() == KeyEvent.ACTION_UP) {
            int keyCode = event.getKeyCode();
            switch (keyCode) {
                case KeyEvent.KEYCODE_MEDIA_PLAY:
                    if (!isPlaying()) {
                        play();
                    }
                    break;
                case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                    if (!isPlaying()) {
                        play();
                    } else {
                        audioManager.abandonAudioFocus(audioFocusListener);
                        pausePlayback();
                    }
                    break;
                case KeyEvent.KEYCODE_MEDIA_PAUSE:
                    if (isPlaying()) {
                        audioManager.abandonAudioFocus(audioFocusListener);
                        pausePlayback();
                    }
                    break;
                case KeyEvent.KEYCODE_MEDIA_NEXT:
                    playNextTrack();
                    break;
                case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                    playPreviousTrack();
                    break;
            }
        }
        return true;
    }

    public final void checkMvState() {
        if (currentMusic.getIs_mv() != 1 && currentMusic.getIsLocalMusic()) {

        }
    }

    /**
     * Returns null when ExoPlayer has no current item, or when that item has no MusicEntity tag.
     * The duration comes from the player unless the window is dynamic or the duration is
     * C.TIME_UNSET. In those cases the entity's length in seconds is converted: 215 becomes 215000
     * ms.
     */
    private MediaMetadataCompat buildMetadata(Player player) {
        if (exoPlayer.getCurrentMediaItem() == null) {
            return null;
        }
        MusicEntity firstItem = (MusicEntity) exoPlayer.getCurrentMediaItem().playbackProperties.tag;
        if (firstItem == null) {
            return null;
        }

        MediaMetadataCompat.Builder metadataBuilder = new MediaMetadataCompat.Builder();
        if (player.isPlayingAd()) {
            metadataBuilder.putLong(MediaMetadataCompat.METADATA_KEY_ADVERTISEMENT, 1);
        }
        metadataBuilder.putLong(
                MediaMetadataCompat.METADATA_KEY_DURATION,
                player.isCurrentWindowDynamic() || player.getDuration() == C.TIME_UNSET
                        ? firstItem.getDuration() * 1000L
                        : player.getDuration());
        metadataBuilder.putString(MediaMetadataCompat.METADATA_KEY_TITLE, firstItem.getTitle());
        metadataBuilder.putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE, firstItem.getTitle());
        metadataBuilder.putLong(MediaMetadataCompat.METADATA_KEY_NUM_TRACKS, playlist.size());
        metadataBuilder.putString(MediaMetadataCompat.METADATA_KEY_ARTIST, firstItem.getAuthor());
        metadataBuilder.putString(MediaMetadataCompat.METADATA_KEY_ALBUM, firstItem.getAlbum());
        AppLog.d("=========title2=" + firstItem.getTitle());
        return metadataBuilder.build();
    }

    /**
     * Public access to buildMetadata, so callers must allow for a null result.
     */
    public MediaMetadataCompat getMetadata(Player player) {
        return buildMetadata(player);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {

    }

    /**
     * The service itself serves as the Context for the resolver callback.
     */
    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Fallback chain after a failed lookup. An H5 failure tries loadSong in H5 mode and
     * loadBackupSong otherwise. FASTCONV and YTCC failures try the backup in H5 mode and H5
     * otherwise. An MP3NOW failure ends the chain: a toast, isPreparing cleared, and a skip to the
     * next track. Other sources get no fallback here. requestStartTime restarts so the next
     * success logs only its own wait.
     */
    @Override
    public void onUrlError(MusicEntity entity, int curSource) {
        requestStartTime = System.currentTimeMillis();
        if (curSource == SongUrlPresenter.SOURCE_MP3NOW) {
            Analytics.logEvent("获取URL时长", "MP3NOW方式失败");
            ToastUtils.show(getString(R.string.play_url_failed));
            isPreparing = false;
            Analytics.logEvent("获取URL失败", entity.getId());
            playNextTrack();
        } else if (curSource == SongUrlPresenter.SOURCE_H5) {
            if (isH5Mode()) {
                remoteController.loadSong(true, entity);
                Analytics.logEvent("获取URL时长", "H5方式第一级失败");
            } else {
                remoteController.loadBackupSong(true, entity);
                Analytics.logEvent("获取URL时长", "H5方式第二级失败");
            }

        } else if (curSource == SongUrlPresenter.SOURCE_FASTCONV) {
            if (isH5Mode()) {
                remoteController.loadBackupSong(true, entity);
                Analytics.logEvent("获取URL时长", "FASTCONV方式第二级失败");
            } else {
                remoteController.loadH5Song(true, entity);
                Analytics.logEvent("获取URL时长", "FASTCONV方式第一级失败");
            }
        } else if (curSource == SongUrlPresenter.SOURCE_YTCC) {
            if (isH5Mode()) {
                remoteController.loadBackupSong(true, entity);
                Analytics.logEvent("获取URL时长", "YTCC方式第二级失败");
            } else {
                remoteController.loadH5Song(true, entity);
                Analytics.logEvent("获取URL时长", "YTCC方式第一级失败");
            }
        }
    }

    /**
     * Called when a lookup succeeds. It logs the wait per source and records which source was
     * used, so a later playback error can fall back. It then loads the resolved URL into
     * ExoPlayer, tagged with the entity and cached under the entity id, and starts it.
     */
    @Override
    public void onUrlResolved(MusicEntity entity, String url, int curSource) {

        currentMusic.setUrl(url);
        AppLog.d("url=" + url);
        if (curSource == SongUrlPresenter.SOURCE_YT5S) {
            Analytics.logEvent("获取URL时长", "YT5S方式" + String.valueOf((System.currentTimeMillis() - requestStartTime) / 100));
        } else if (curSource == SongUrlPresenter.SOURCE_MP3NOW) {
            Analytics.logEvent("获取URL时长", "MP3NOW" + String.valueOf((System.currentTimeMillis() - requestStartTime) / 100));
        } else if (curSource == SongUrlPresenter.SOURCE_YTCC) {
            Analytics.logEvent("获取URL时长", "YTCC方式" + String.valueOf((System.currentTimeMillis() - requestStartTime) / 100));
        } else if (curSource == SongUrlPresenter.SOURCE_H5) {
            Analytics.logEvent("获取URL时长", "H5方式" + String.valueOf((System.currentTimeMillis() - requestStartTime) / 100));
        } else if (curSource == SongUrlPresenter.SOURCE_FASTCONV) {
            Analytics.logEvent("获取URL时长", "FASTCONV方式" + String.valueOf((System.currentTimeMillis() - requestStartTime) / 100));
        }
        // Clearing first keeps only the latest resolved entity in the map.
        urlSourceMap.clear();
        urlSourceMap.put(entity, curSource);
        exoPlayer.setMediaItem(new MediaItem.Builder().setUri(entity.getUrl())
                .setCustomCacheKey(entity.getId())
                .setTag(entity).build());
        exoPlayer.prepare();
        // isPreparing must be false before play, because play returns early while it is set.
        isPreparing = false;
        play();
        // Routes hardware media buttons to this service once the track can play.
        audioManager.registerMediaButtonEventReceiver(mediaButtonReceiver);
    }


    /**
     * The lookup runs on the io scheduler; fetchLyrics binds the entity to the repository from there.
     */
    public final void loadLyrics(MusicEntity entity) {
        MusicObservable.load(entity)
                .map(localMusicEntity -> fetchLyrics(entity, localMusicEntity))
                .subscribeOn(SchedulerProvider.ioScheduler())
                .subscribe(new BooleanObserver<String>(null) {
                    @Override
                    public void onNext(@NonNull String s) {
                        super.onNext(s);
                    }
                });
    }

    /**
     * Runs the same io-scheduler lookup as loadLyrics but maps to an empty string without binding
     * the repository. prepareAndPlay uses it for local tracks that are skipped.
     */
    public final void loadRemoteLyrics(MusicEntity entity) {
        MusicObservable.load(entity)
                .map(localMusicEntity -> "")
                .subscribeOn(SchedulerProvider.ioScheduler())
                .subscribe(new BooleanObserver<String>(null) {
                    @Override
                    public void onNext(@NonNull String s) {
                        super.onNext(s);
                    }
                });
    }


    /**
     * Binds the current entity, not the loaded local copy, to the repository. If bindEntity
     * throws, the throwable becomes an error on the stream.
     */
    private String fetchLyrics(MusicEntity curEntity, MusicEntity localEntity) throws Throwable {
        repository.bindEntity(curEntity);
        return "";
    }


    /**
     * Handles ACTION_SHARE; it only writes a log line.
     */
    public final void logLaunch() {
        Log.e("jsdklunch", "-================a==");
    }

    /**
     * Posts a placeholder notification under id 1, with the default cover and a generic title,
     * creating the silent MUSIC_NOTIFICATION_CHANNEL on first use. Only isLocal true, passed from
     * onStartCommand, promotes the service to the foreground. handleEmptyPlaylist passes false to
     * replace the notification without entering the foreground again.
     */
    public final void createNotification(boolean isLocal) {
        initForeground();
        // 创建通知栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel is created only if missing, because channel settings cannot be changed
            // in code after creation.
            if (notificationManager.getNotificationChannel(MUSIC_NOTIFICATION_CHANNEL) == null) {
                NotificationChannel notificationChannel = new NotificationChannel(MUSIC_NOTIFICATION_CHANNEL,
                        "FM_MUSIC",
                        NotificationManager.IMPORTANCE_DEFAULT);
                notificationChannel.setShowBadge(false);
                notificationChannel.enableLights(false);
                notificationChannel.enableVibration(false);
                notificationChannel.setVibrationPattern(new long[]{0});
                notificationChannel.setSound(null, null);
                notificationManager.createNotificationChannel(notificationChannel);
            }
        }

        NotificationCompat.Builder builder =
                new NotificationCompat.Builder(this, MUSIC_NOTIFICATION_CHANNEL)
                        .setSmallIcon(R.drawable.ic_notification_small)
                        .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.default_cover))
                        .setShowWhen(false)
                        .setContentTitle(getString(R.string.notification_title))
                        .setAutoCancel(false)
                        .setOngoing(true)
                        .setDefaults(8)
                        .setVibrate(new long[]{0})
                        .setSound(null)
                        .setCategory(NotificationCompat.CATEGORY_TRANSPORT);
        // contentIntent must be set before this runs, because it becomes the notification's tap
        // action.
        PendingIntent contentIntentPending = PendingIntent.getActivity(
                this, 0, contentIntent,
                PendingIntent.FLAG_IMMUTABLE);
        builder.setContentIntent(contentIntentPending);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            builder.setPriority(Notification.PRIORITY_DEFAULT);
        } else {
            builder.setPriority(Notification.PRIORITY_DEFAULT);
        }
        Notification n = builder.build();
        // Posted before startForeground, so the notification also shows when isLocal is false.
        notificationManager.notify(1, n);
        if (isLocal) {
            startForeground(1, n);
        }
    }


    /**
     * Rebuilds the track notification from currentMusic and albumArt. It does nothing without a
     * current track or a session. Its callers include loadCover, the palette callback, timeline
     * changes, every play and pause, and the floating player's playing changes.
     */
    public void updateNotification() {
        if (currentMusic == null) {
            return;
        }
        if (mediaSession == null) {
            return;
        }
        // Each broadcast PendingIntent uses request code 0, but they stay distinct because their
        // intent actions differ. setPackage limits delivery to this app's receiver.
        if (notificationBuilder == null) {
            Intent Nextintent = new Intent(ACTION_PREV).setPackage(getPackageName());
            Intent PauseIntent = new Intent(ACTION_CHANGE_PLAY).setPackage(getPackageName());
            Intent NextIntent = new Intent(ACTION_NEXT).setPackage(getPackageName());
            initForeground();
            // This action broadcasts ACTION_PREV, and closeAction broadcasts ACTION_NEXT.
            prevAction = new NotificationCompat.Action.Builder(R.drawable.ic_notification_prev, "",
                    PendingIntent.getBroadcast(this, 0,
                            Nextintent, PendingIntent.FLAG_IMMUTABLE)).build();
            pauseAction = new NotificationCompat.Action.Builder(R.drawable.ic_notification_pause, "",
                    PendingIntent.getBroadcast(this, 0,
                            PauseIntent, PendingIntent.FLAG_IMMUTABLE)).build();
            playAction = new NotificationCompat.Action.Builder(R.drawable.ic_notification_play, "",
                    PendingIntent.getBroadcast(this, 0,
                            PauseIntent, PendingIntent.FLAG_IMMUTABLE)).build();
            closeAction = new NotificationCompat.Action.Builder(R.drawable.ic_notification_next, "",
                    PendingIntent.getBroadcast(this, 0,
                            NextIntent, PendingIntent.FLAG_IMMUTABLE)).build();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (notificationManager.getNotificationChannel(CHANNEL_ID) == null) {
                NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID,
                        "Music_fm_play",
                        NotificationManager.IMPORTANCE_DEFAULT);
                notificationChannel.setShowBadge(false);
                notificationChannel.enableLights(false);
                notificationChannel.enableVibration(false);
                notificationChannel.setVibrationPattern(new long[]{0});
                notificationChannel.setSound(null, null);
                notificationManager.createNotificationChannel(notificationChannel);
            }
        }

        // A new builder on every call keeps addAction from piling up buttons across updates. The
        // compact-view indexes 0, 1 and 2 match the order prev, play/pause, next added below.
        this.notificationBuilder =
                new NotificationCompat.Builder(this, CHANNEL_ID)
                        .setSmallIcon(R.drawable.ic_notification_small)
                        .setLargeIcon(albumArt)
                        .setShowWhen(false)
                        .setContentTitle(currentMusic.getTitle())
                        .setContentText(currentMusic.getAuthor())
                        .setSubText(currentMusic.getAlbum())
                        .setTicker(currentMusic.getTitle())
                        .setAutoCancel(false)
                        .setStyle(new androidx.media.app.NotificationCompat.MediaStyle()
                                .setShowActionsInCompactView(0, 1, 2)
                                .setMediaSession(mediaSession.getSessionToken()))
                        .setOngoing(true)
                        .setDefaults(8)
                        .setVibrate(new long[]{0})
                        .setSound(null)
                        .setCategory(NotificationCompat.CATEGORY_TRANSPORT)
                        .setVisibility(NotificationCompat.VISIBILITY_PUBLIC);

        AppLog.d("====title=" + currentMusic.getTitle());
        PendingIntent contentIntentPending = PendingIntent.getActivity(
                this, 0, contentIntent,
                PendingIntent.FLAG_IMMUTABLE);
        notificationBuilder.setContentIntent(contentIntentPending);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            notificationBuilder.setPriority(Notification.PRIORITY_DEFAULT);
        } else {
            notificationBuilder.setPriority(Notification.PRIORITY_DEFAULT);
        }
        notificationBuilder.addAction(prevAction);
        // Shows a pause button while playing and a play button otherwise. Both send the same
        // ACTION_CHANGE_PLAY broadcast.
        if (isPlaying()) {
            notificationBuilder.addAction(pauseAction);
        } else {
            notificationBuilder.addAction(playAction);
        }
        notificationBuilder.addAction(closeAction);

        Notification n = notificationBuilder.build();
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O || Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1) {
            notificationManager.notify(1, n);
        } else {
            notificationManager.notify(1, n);
        }
    }

    /**
     * One receiver for screen, headset, audio-route and notification broadcasts. The prev, toggle
     * and next actions first call handleEmptyPlaylist. With an empty list it resets state and
     * returns true, and the subclass's onNotificationAction runs instead of a track change.
     */
    public final BroadcastReceiver playbackReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // ACTION_SCREEN_ON and ACTION_TIME_TICK are in the filter, but no branch here acts on
            // them.
            if (TextUtils.equals(action, Intent.ACTION_SCREEN_OFF)) {
                onScreenOff();
            } else if (TextUtils.equals(action, Intent.ACTION_USER_PRESENT)) {
                // The flag is cleared before play because play refuses to start while isScreenOff
                // is set.
                isScreenOff = false;
                if (isResumeAfterFocus) {
                    isResumeAfterFocus = false;
                    play();
                }
            } else if (TextUtils.equals(action, ACTION_PREV)) {
                if (handleEmptyPlaylist()) {
                    onNotificationAction();
                } else {
                    playPreviousTrack();
                }
            } else if (TextUtils.equals(action, ACTION_CHANGE_PLAY)) {
                if (handleEmptyPlaylist()) {
                    onNotificationAction();
                } else {
                    if (isPlaying()) {
                        audioManager.abandonAudioFocus(audioFocusListener);
                        pausePlayback();
                    } else {
                        play();
                    }
                }
            } else if (TextUtils.equals(action, ACTION_NEXT)) {
                if (handleEmptyPlaylist()) {
                    onNotificationAction();
                } else {
                    playNextTrack();
                }
            } else if (TextUtils.equals(action, ACTION_CONTENT)) {
                onNotificationAction();
            } else if (TextUtils.equals(action, ACTION_SHARE)) {
                logLaunch();
            } else if (TextUtils.equals(action, Intent.ACTION_MEDIA_BUTTON)) {
                AppLog.d("===ACTION_MEDIA_BUTTON====");
                KeyEvent event = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
                if (event == null) {
                    return;
                }
                int keyCode = event.getKeyCode();
                switch (keyCode) {
                    case KeyEvent.KEYCODE_HEADSETHOOK:
                        togglePlayPause();
                        break;
                    case KeyEvent.KEYCODE_MEDIA_NEXT:
                        playNextTrack();
                        break;
                    case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                        playPreviousTrack();
                        break;
                    default:
                        break;
                }
            } else if (TextUtils.equals(action, AudioManager.ACTION_AUDIO_BECOMING_NOISY)) {
                // Audio is about to move to the speaker, so playback pauses and focus is given up.
                audioManager.abandonAudioFocus(audioFocusListener);
                pausePlayback();
            }
        }
    };

    /**
     * Called when the notification is tapped, or when a notification control is used while the
     * playlist is empty.
     */
    public abstract void onNotificationAction();

    /**
     * Called before every notification post and by onStartCommand, so the subclass can prepare
     * foreground state.
     */
    public abstract void initForeground();

    /**
     * Called once from onCreate, after the receiver is registered and before the cover and session
     * are set up.
     */
    public abstract void initViews();

    /**
     * Called after removeFromPlaylist removes the last entry and the state has been reset.
     */
    public abstract void onPlaylistCleared();

    /**
     * Focus gain restores full volume and calls play, which still applies its own gates. Ducking
     * lowers the volume to 0.3 until the next gain. Transient loss pauses without abandoning
     * focus, so a later gain can resume. Permanent loss also clears isResumeAfterFocus, and for
     * this case pausePlayback runs a second time below.
     */
    private void onAudioFocusChange(int focusChange) {

        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                exoPlayer.setVolume(1);
                play();
                AppLog.d("重新获得焦点=========");
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                AppLog.d("瞬间丢失焦点=========");
                exoPlayer.setVolume(.3f);
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
                isResumeAfterFocus = false;
                AppLog.d("永久丢失焦点=========");
                pausePlayback();
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                AppLog.d("短暂丢失焦点=========");
                pausePlayback();

                break;
        }
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
            AppLog.d("瞬间不知道为啥丢失=========");
            pausePlayback();
        }
    }


    /**
     * A single listener instance, because AudioManager matches abandonAudioFocus to the listener
     * passed to requestAudioFocus.
     */
    public final AudioManager.OnAudioFocusChangeListener audioFocusListener = this::onAudioFocusChange;


    /**
     * progressUpdater calls this once per tick, so the stored count grows by one per second of the
     * ExoPlayer progress loop. An absent value reads as 1, so the first call stores 2.
     */
    public final void increaseOneDayCount() {
        SpUtils.put(this, "ONE_DAY_TIME",
                SpUtils.getInt(this, "ONE_DAY_TIME", 1) + 1);
    }

    /**
     * Transport controls from lock screens and controllers are sent to the same methods the
     * notification uses.
     */
    public final MediaSessionCompat.Callback mediaSessionCallback = new MediaSessionCompat.Callback() {
        @Override
        public void onPlay() {
            super.onPlay();
            AppLog.d("=======sessionCb======suopingplay");
            play();
        }

        @Override
        public void onPause() {
            super.onPause();
            pausePlayback();
        }

        @Override
        public void onSkipToNext() {
            super.onSkipToNext();
            playNextTrack();
        }

        @Override
        public void onSkipToPrevious() {
            super.onSkipToPrevious();
            playPreviousTrack();
        }

        @Override
        public void onSeekTo(long pos) {
            super.onSeekTo(pos);
            seekToPosition(pos);
            AppLog.d("========sessionCb=====onSeekTo" + pos);
        }

        // Same key handling as handleKeyEvent, acting only on ACTION_UP. Returning true stops the
        // base callback from turning the button into onPlay or onPause calls.
        @Override
        public boolean onMediaButtonEvent(Intent mediaButtonEvent) {
            AppLog.d("=============onMediaButtonEvent==");
            KeyEvent event = mediaButtonEvent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
            AppLog.d("==在这里处理单击事件==" + event.getKeyCode());
            if (event.getAction() == KeyEvent.ACTION_UP) {
                int keyCode = event.getKeyCode();
                switch (keyCode) {
                    case KeyEvent.KEYCODE_MEDIA_PLAY:
                        if (!isPlaying()) {
                            play();
                        }
                        break;
                    case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                        if (!isPlaying()) {
                            play();
                        } else {
                            audioManager.abandonAudioFocus(audioFocusListener);
                            pausePlayback();
                        }
                        break;
                    case KeyEvent.KEYCODE_MEDIA_PAUSE:
                        if (isPlaying()) {
                            audioManager.abandonAudioFocus(audioFocusListener);
                            pausePlayback();
                        }
                        break;
                    case KeyEvent.KEYCODE_MEDIA_NEXT:
                        playNextTrack();
                        break;
                    case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                        playPreviousTrack();
                        break;
                }
            }
            return true;
        }
    };

    /**
     * Queues an entity right after the current track. With an empty list it becomes a one-item
     * playlist and starts at once. If the id is already the current track, that track just plays.
     * Otherwise the entity is moved or inserted to currentIndex + 1 and queuedCount grows. isNext
     * then plays it at once; if not, the floating player receives the new order.
     */
    public final void addToPlaylist(MusicEntity entity, boolean isNext) {
        if (playlist == null || playlist.size() == 0) {
            List<MusicEntity> temps = new ArrayList<>();
            temps.add(entity);
            setPlaylistInternal(temps, 0);
        } else {
            // Worked example: currentIndex 3, entity at 1. Removing index 1 moves the current
            // track to 2, so the index becomes 2 and the entity goes in at 3. With the entity at 5
            // instead, it is removed there and inserted at 4.
            boolean isInList = false;
            for (MusicEntity item : playlist) {
                if (TextUtils.equals(item.getId(), entity.getId())) {
                    isInList = true;
                    int index = playlist.indexOf(item);
                    if (currentIndex > index) {
                        currentIndex = currentIndex - 1;
                        playlist.remove(index);
                        playlist.add(currentIndex + 1, entity);
                    } else if (currentIndex == index) {
                        play();
                        return;
                    } else {
                        playlist.remove(index);
                        playlist.add(currentIndex + 1, entity);
                    }
                    // Counting the queued track makes the next playNextTrack step to it even in
                    // random mode.
                    queuedCount++;
                    // playNextTrack advances to currentIndex + 1, which is where the entity was
                    // just placed.
                    if (isNext) {
                        playNextTrack();
                    } else {
                        AccountManager.getInstance().getMusicPlayer().setPlaylist(playlist);
                    }
                    break;
                }
            }
            // The in-list loop breaks right after changing the list, so iteration never continues
            // over the changed list.
            if (!isInList) {
                playlist.add(currentIndex + 1, entity);
                queuedCount++;
                if (isNext) {
                    playNextTrack();
                } else {
                    AccountManager.getInstance().getMusicPlayer().setPlaylist(playlist);
                }
            }
        }

    }

    /**
     * Removes the first entry whose id matches. If the list becomes empty, state is reset through
     * handleEmptyPlaylist and onPlaylistCleared. Otherwise currentIndex is shifted, and either the
     * next track plays because the current one was removed, or the floating player gets the new
     * list. currentMusic must be non-null on that branch.
     */
    public final void removeFromPlaylist(MusicEntity entity) {
        if (playlist == null) {
            return;
        }
        if (entity == null) {
            return;
        }
        // i tracks the position of the item being checked, so the index adjustment knows where the
        // removal happened.
        int i = 0;
        for (MusicEntity item : playlist) {
            if (TextUtils.equals(item.getId(), entity.getId())) {
                playlist.remove(item);
                if (playlist.size() == 0) {
                    currentIndex = 0;
                    handleEmptyPlaylist();
                    onPlaylistCleared();
                } else {
                    AppLog.d(currentIndex + "removePlayResouse====" + i);
                    // Example: currentIndex 4, entry 1 removed, so the index becomes 3 and still
                    // points at the same track. If the current entry 2 is removed, the index
                    // becomes 1, and playNextTrack then steps to 2, the track that followed the
                    // removed one.
                    if (currentIndex >= i) {
                        currentIndex -= 1;
                    }
                    AppLog.d(currentMusic.getId() + "==removePlayResouse====" + entity.getId());
                    if (TextUtils.equals(currentMusic.getId(), entity.getId())) {
                        playNextTrack();
                    } else {
                        AccountManager.getInstance().getMusicPlayer().setPlaylist(playlist);
                    }

                }
                break;
            }
            i++;
        }
    }

    /**
     * Moves one entry and keeps currentIndex on the same track. Both indexes must be below the
     * list size, or nothing happens. Example: currentIndex 3. Moving 1 to 5 shifts it to 2, moving
     * 3 to 0 makes it 0, and moving 5 to 1 makes it 4. The floating player is not told about the
     * new order here.
     */
    public final void movePlaylistItem(int from, int to) {
        if (playlist == null) {
            return;
        }
        if (playlist.size() > from && playlist.size() > to) {
            MusicEntity item = playlist.remove(from);
            playlist.add(to, item);
            if (from < currentIndex && to >= currentIndex) {
                currentIndex = currentIndex - 1;
            } else if (currentIndex == from) {
                this.currentIndex = to;
            } else if (from > currentIndex && to <= currentIndex) {
                currentIndex = currentIndex + 1;
            }
        }
    }

    /**
     * When the screen turns off during playback, the lock-screen activity may be shown. With
     * repeat mode setting 1, the screen-off flag is set and playing audio is paused with a resume
     * mark, so ACTION_USER_PRESENT can start it again. The flag is set even if nothing was
     * playing.
     */
    public void onScreenOff() {
        if (isPlaying()) {
            com.sydetra.ll.ui.activity.ScreenLockActivity.showIfEnabled(this);
        }
        if (AccountManager.getInstance().getSettings().getRepeatMode() == 1) {
            isScreenOff = true;
            if (isPlaying()) {
                isResumeAfterFocus = true;
                pausePlayback();
            }
        }
    }

    /**
     * Once-a-second ExoPlayer progress loop. play starts it with post after removing any pending
     * run, so only one chain exists. pausePlayback, prepareAndPlay and onDestroy stop it.
     */
    public final Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            if (exoPlayer != null) {
                updatePlaybackState(false);
            }
            increaseOneDayCount();
            // Reposting itself is what keeps the loop going. A removeCallbacks call ends it.
            mainHandler.postDelayed(this, 1000);
        }
    };

    /**
     * Sleep-timer countdown, started by the binder's setSeekPosition. Example: setting 3 posts at
     * once and broadcasts 2, then 1 a second later, then 0 after two seconds, where the timer
     * fires. It then either pauses now or, if "TIMEING_TYPE_END" is set, marks the pause for the
     * end of the track.
     */
    public final Runnable broadcastUpdater = new Runnable() {
        @Override
        public void run() {
            --seekPosition;
            if (exoPlayer != null) {
                // The repost happens before the broadcast, so a RemoteException from a client
                // cannot stop the countdown.
                mainHandler.postDelayed(this, 1000);
                int n = callbackList.beginBroadcast();
                if (n != 0) {
                    try {
                        for (int i = 0; i < n; i++) {
                            callbackList.getBroadcastItem(i).onPositionChanged(seekPosition);
                        }
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    } finally {
                        callbackList.finishBroadcast();
                    }
                } else {
                    callbackList.finishBroadcast();
                }
                // Resets the stored timer type to 0 so the timer is shown as off.
                if (seekPosition <= 0) {
                    SpUtils.put(AccountManager.getInstance(), "TIMEING_TYPE", 0);

                    if (SpUtils.getBoolean(AccountManager.getInstance(), "TIMEING_TYPE_END", false)) {
                        isPausedByTimer = true;
                    } else {
                        audioManager.abandonAudioFocus(audioFocusListener);
                        pausePlayback();
                    }
                    // Cancels the repost queued above, so the countdown stops at zero.
                    mainHandler.removeCallbacks(this);
                }
            }
        }
    };

    /**
     * A negative index replaces the list but keeps the current track by finding currentMusic's id,
     * falling back to 0, and does not start playback; currentMusic must be non-null then.
     * Otherwise the lists are compared by id, position by position. If they match, only the index
     * changes, and playback is ensured. If they differ, the list is replaced and the track at
     * index is prepared.
     */
    public final void setPlaylistInternal(List<MusicEntity> playlist, int index) {
        if (index < 0) {
            this.playlist.clear();
            this.playlist.addAll(playlist);
            for (int i = 0; i < playlist.size(); i++) {
                if (TextUtils.equals(currentMusic.getId(), playlist.get(i).getId())) {
                    this.currentIndex = i;
                    return;
                }
            }
            this.currentIndex = 0;
        } else {
            // 判断列表是否全等
            int curlistSize = this.playlist.size();
            // Example: same ten ids, index 4 and currentIndex 4. No track change happens, and play
            // runs only if paused.
            boolean isSame = true;
            if (curlistSize == playlist.size()) {
                for (int i = 0; i < curlistSize; i++) {
                    if (!TextUtils.equals(this.playlist.get(i).getId(), playlist.get(i).getId())) {
                        isSame = false;
                        break;
                    }
                }
            } else {
                isSame = false;
            }
            if (isSame) {
                if (this.currentIndex != index) {
                    this.currentIndex = index;
                    this.currentMusic = playlist.get(index);
                    prepareAndPlay();
                }
                if (!isPlaying()) {
                    play();
                }
                return;
            }
            // The index and currentMusic are set before prepareAndPlay, which reads both.
            this.currentIndex = index;
            this.playlist.clear();
            this.playlist.addAll(playlist);
            currentMusic = this.playlist.get(currentIndex);
            AppLog.d("======setMediaItem=====");
            prepareAndPlay();
        }
    }

    /**
     * Loads the cover through Glide. With no picture URL it uses the AudioCover model for the
     * track's audio URL, otherwise the picture URL. A ready bitmap becomes albumArt and refreshes
     * the notification. On API 26+ a palette is also extracted, and its callback refreshes it
     * again. A cleared load drops the art.
     */
    @SuppressLint("CheckResult")
    public final void loadCover() {

        if (TextUtils.isEmpty(currentMusic.getPic())) {
            Glide.with(this)
                    .asBitmap()
                    .load(new AudioCover(AccountManager.getInstance(), currentMusic.getUrl()))
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource,
                                                    @Nullable Transition<? super Bitmap> transition) {
                            albumArt = resource;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                notificationHelper.extractFromBitmap(b -> onPaletteReady(b), albumArt);
                            }
                            updateNotification();
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                            albumArt = null;
                            updateNotification();
                        }
                    });
        } else {
            Glide.with(this)
                    .asBitmap()
                    .load(currentMusic.getPic())
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource,
                                                    @Nullable Transition<? super Bitmap> transition) {
                            albumArt = resource;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                notificationHelper.extractFromBitmap(b -> onPaletteReady(b), albumArt);
                            }
                            updateNotification();
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                            albumArt = null;
                            updateNotification();
                        }
                    });
        }
    }

    /**
     * The extractor result is not read here; palette completion only triggers another notification
     * refresh.
     */
    private void onPaletteReady(@NonNull PaletteColorExtractor extractor) {
        updateNotification();
    }

    /**
     * Starts currentMusic. Outside simple mode, non-local tracks go to the floating player, after
     * ExoPlayer and its progress loop are paused. Local tracks are also handed to the floating
     * player and then continue on the ExoPlayer path. That path tries, in order: a local URI, a
     * downloaded file, the stored URL, and a complete cache entry. If none applies, the URL is
     * resolved remotely.
     */
    public final void prepareAndPlay() {
        // Clears the previous track's URL source and cancels pending lookups, so a late answer
        // cannot override this track.
        urlSourceMap.clear();
        remoteController.disposeSubscriptions();
        isPreparing = false;
        if (!AccountManager.getInstance().isSimpleMode()) {
            if (!AccountManager.getInstance().isLocalEntity(currentMusic)) {
                loadLyrics(currentMusic);
                loadCover();
                notifyMusicChanged(currentMusic);
                MediaMetadataCompat.Builder metadataBuilder = new MediaMetadataCompat.Builder();
                // The entity stores its duration in seconds, and the session expects ms: 180
                // becomes 180000.
                metadataBuilder.putLong(MediaMetadataCompat.METADATA_KEY_DURATION, currentMusic.getDuration() * 1000L);
                metadataBuilder.putString(MediaMetadataCompat.METADATA_KEY_TITLE, currentMusic.getTitle());
                metadataBuilder.putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE, currentMusic.getTitle());
                metadataBuilder.putLong(MediaMetadataCompat.METADATA_KEY_NUM_TRACKS, playlist.size());
                metadataBuilder.putString(MediaMetadataCompat.METADATA_KEY_ARTIST, currentMusic.getAuthor());
                metadataBuilder.putString(MediaMetadataCompat.METADATA_KEY_ALBUM, currentMusic.getAlbum());

                AppLog.d("=========title2=" + currentMusic.getTitle());
                mediaSession.setMetadata(metadataBuilder.build());
                // Focus is given up because the floating player now produces the sound.
                audioManager.abandonAudioFocus(audioFocusListener);
                if (exoPlayer != null) {
                    // 暂停
                    mainHandler.removeCallbacks(progressUpdater);
                    exoPlayer.pause();
                }
                AccountManager.getInstance().getMusicPlayer().setPlaylistAndPlay(playlist, currentMusic);
                return;
            } else {
                AccountManager.getInstance().getMusicPlayer().setPlaylistAndPlay(playlist, currentMusic);
            }
        }
        // A local track plays only if its URL is non-empty and LocalMediaUtils.query still finds
        // it through the content resolver.
        if (currentMusic.getIsLocalMusic()) {

            if (!TextUtils.isEmpty(currentMusic.getUrl())
                    && LocalMediaUtils.query(AccountManager.getInstance().getContentResolver(), Uri.parse(currentMusic.getUrl())) != null) {
                exoPlayer.setMediaItem(new MediaItem.Builder().setUri(currentMusic.getUrl())
                        .setCustomCacheKey(currentMusic.getId())
                        .setTag(currentMusic).build());
                exoPlayer.prepare();
                play();
                audioManager.registerMediaButtonEventReceiver(mediaButtonReceiver);
                return;
            }
            // A local track whose URL is empty, or no longer found by the content resolver, is
            // skipped, while the list still has a track that can play.
            loadRemoteLyrics(currentMusic);
            // The skip happens only if some entry is non-local or still resolvable. Without that
            // check, a list made only of missing local files would recurse through playNextTrack
            // and prepareAndPlay without end.
            for (MusicEntity entity : playlist) {
                if (!entity.getIsLocalMusic() || (!TextUtils.isEmpty(entity.getUrl())
                        && LocalMediaUtils.query(AccountManager.getInstance().getContentResolver(), Uri.parse(entity.getUrl())) != null)) {
                    playNextTrack();
                    break;
                }
            }
            return;
        }
        // Downloads are stored under DOWNLOAD_DIR plus the track id. A flag set without the file
        // falls through to the next source.
        if (currentMusic.getIsDownloadSuccess()) {
            if (new File(MusicListType.DOWNLOAD_DIR + currentMusic.getId()).exists()) {
                exoPlayer.setMediaItem(new MediaItem.Builder().setUri(MusicListType.DOWNLOAD_DIR + currentMusic.getId())
                        .setCustomCacheKey(currentMusic.getId())
                        .setTag(currentMusic).build());
                exoPlayer.prepare();
                play();
                audioManager.registerMediaButtonEventReceiver(mediaButtonReceiver);
                return;
            }
        }
        // Non-MV tracks whose picture is empty or not on i.ytimg.com play their stored URL
        // directly. Other tracks go to the cache check or to remote resolution.
        if (currentMusic.getIs_mv() != 1 && (TextUtils.isEmpty(currentMusic.getPic()) || !currentMusic.getPic().contains("i.ytimg.com"))) {
            exoPlayer.setMediaItem(new MediaItem.Builder().setUri(currentMusic.getUrl())
                    .setCustomCacheKey(currentMusic.getId())
                    .setTag(currentMusic).build());
            exoPlayer.prepare();
            play();
            audioManager.registerMediaButtonEventReceiver(mediaButtonReceiver);
            return;
        }
        Cache mCache = CacheUtils.getCache(this);
        // ContentMetadata.getContentLength gives C.LENGTH_UNSET, which is -1, when nothing is
        // recorded, so only a known length passes the check below.
        long length = ContentMetadata.getContentLength(mCache.getContentMetadata(currentMusic.getId()));
        AppLog.d(currentMusic.getId() + "====cache====" + length);
        if (length >= 0 && mCache.isCached(currentMusic.getId(), 0, length)) {
            // The URI and cache key are both the id, so this relies on the cache-backed data
            // source factory from initMediaPlayer to serve the cached bytes.
            exoPlayer.setMediaItem(new MediaItem.Builder().setUri(currentMusic.getId())
                    .setCustomCacheKey(currentMusic.getId())
                    .setTag(currentMusic).build());
            exoPlayer.prepare();
            play();
            audioManager.registerMediaButtonEventReceiver(mediaButtonReceiver);
            return;
        }
        // Drops any partial cache for the id, so the freshly resolved URL is cached from the
        // start.
        mCache.removeResource(currentMusic.getId());
        // pausePlayback has to run before isPreparing is set, because it does nothing while
        // preparing.
        pausePlayback();
        isPreparing = true;
        notifyMusicChanged(currentMusic);
        // With clear set, clients receive a progress of 0, 0, 0 while the lookup is running.
        updatePlaybackState(true);
        Math.random();
        // Without a network, isPreparing is cleared again so play, pause and seek work afterwards.
        if (!AppInfoUtils.isNetworkAvailable()) {
            ToastUtils.show(getString(R.string.network_unavailable));
            isPreparing = false;
            return;
        }
        requestStartTime = System.currentTimeMillis();
        // The answer arrives later in onUrlResolved or onUrlError.
        if (isH5Mode()) {
            remoteController.loadH5Song(true, currentMusic);
        } else {
            remoteController.loadSong(true, currentMusic);
        }
    }

    /**
     * Decides which resolver prepareAndPlay tries first, and how onUrlError orders the fallbacks.
     */
    public abstract boolean isH5Mode();


    /**
     * Binding always returns the binder field, unless a subclass overrides onBindImpl.
     */
    @Override
    public IBinder onBind(final Intent intent) {
        return onBindImpl(intent);
    }

    public IBinder onBindImpl(final Intent intent) {
        return this.binder;
    }

    @Override
    public int onStartCommand(final Intent intent, final int flags, final int startid) {
        return onStartCommandImpl(intent, flags, startid);
    }

    /**
     * Every start command enters the foreground with the placeholder notification, then returns
     * the superclass's start mode.
     */
    public int onStartCommandImpl(final Intent intent, final int flags, final int startid) {
        initForeground();
        createNotification(true);
        return super.onStartCommand(intent, flags, startid);
    }



    /**
     * Returns false when the first entry exists and is non-null; only index 0 is checked.
     * Otherwise it resets the service: lookups are cancelled, playback pauses, the placeholder
     * notification replaces the track one, and the floating player is released when not in simple
     * mode. currentMusic becomes null, and listeners hear about a null track. play, the track
     * steps and updatePlaybackState call it first, so they become resets when the list is empty.
     */
    public final boolean handleEmptyPlaylist() {
        if (playlist.size() != 0) {
            if (playlist.get(0) != null) {
                return false;
            }
        }
        // remoteController is used without a null check here.
        remoteController.disposeSubscriptions();
        pausePlayback();
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O || Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1) {
            createNotification(false);
        } else {
            createNotification(false);
        }
        if (!AccountManager.getInstance().isSimpleMode()) {
            AccountManager.getInstance().getMusicPlayer().release();
        }
        // currentMusic is cleared after pausePlayback, which still needs it to choose the player
        // to pause.
        currentMusic = null;
        // With no registered callbacks it returns early, so the EventBus post happens only when at
        // least one client is registered.
        int n = callbackList.beginBroadcast();
        if (n == 0) {
            callbackList.finishBroadcast();
            return true;
        }
        try {
            EventBusManager.getInstance().post(new MusicChangeEvent(null, false));
            for (int i = 0; i < n; i++) {
                callbackList.getBroadcastItem(i).onMusicChanged(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            callbackList.finishBroadcast();
        }
        return true;
    }

    /**
     * Registers playbackReceiver for screen, media-button, noisy-audio and notification actions.
     * onDestroy unregisters it.
     */
    public final void registerScreenReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        filter.addAction(Intent.ACTION_MEDIA_BUTTON);
        filter.addAction(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
        filter.addAction(ACTION_NEXT);
        filter.addAction(ACTION_PREV);
        filter.addAction(ACTION_CHANGE_PLAY);
        filter.addAction(ACTION_CONTENT);
        filter.addAction(ACTION_SHARE);
        filter.addAction(Intent.ACTION_TIME_TICK);
        // From API 33 the receiver is registered with RECEIVER_NOT_EXPORTED.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(playbackReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(playbackReceiver, filter);
        }
    }


    /**
     * Reads the saved play mode first, because both the repeat mode below and playNextTrack depend
     * on it. It then installs the floating-player callback, builds ExoPlayer on the cache-backed
     * data source factory, and adds the listener that follows item changes, state and errors.
     */
    public final void initMediaPlayer() {
        playMode = SpUtils.getInt(this, "PLAY_MODE", 0);
        AppLog.d("===initMediaPlayer=");
        // The floating player reports progress, track ends, controls and list edits through this
        // callback. Each one is sent to the matching service method.
        AccountManager.getInstance().getMusicPlayer().setPlayerCallback(new FloatPlayerManager.PlayerCallback() {
            private float lastProgress;
            private float lastTotal;

            @Override
            public void onProgress(float progress, float total) {
                // lastProgress is stored even when the update is otherwise ignored, so
                // onPlayingChanged can report the latest position to the session. lastTotal is
                // the duration the position ticks of onSeek are reported against.
                lastProgress = progress;
                lastTotal = total;
                // Progress is ignored while there is no playlist or track, so nothing is published
                // for a reset service.
                if (playlist.size() == 0 || currentMusic == null) {
                    return;
                }
                notifyProgress(progress, total);
                // In simple mode the connector keeps the session state, so only the
                // floating-player path updates it here, at speed 1.
                if (AccountManager.getInstance().isSimpleMode()) {

                } else {

                    mediaSession.setPlaybackState(
                            playbackStateBuilder.setState(isPlaying() ? PlaybackStateCompat.STATE_PLAYING : PlaybackStateCompat.STATE_PAUSED, (long) progress, 1).build());
                }
            }

            // The floating player's track ended. Mode 1 with nothing queued restarts the same
            // track; otherwise playback moves on. A pending timer pause is applied after the
            // change.
            @Override
            public void onPlaybackEnded() {
                if (playMode == 1 && queuedCount <= 0) {
                    prepareAndPlay();
                } else {
                    playNextTrack();
                }
                if (isPausedByTimer) {
                    isPausedByTimer = false;
                    pausePlayback();
                }
            }

            @Override
            public void onPlayPause() {
                togglePlayPause();
            }

            // Removes the given entity from the playlist.
            @Override
            public void onShowEntity(MusicEntity entity) {
                removeFromPlaylist(entity);
            }

            @Override
            public void onNextTrack() {
                playNextTrack();
            }

            @Override
            public void onPreviousTrack() {
                playPreviousTrack();
            }

            // The session is updated here only for floating-player tracks, using the last reported
            // position, because notifyPlaybackState already updates it for local entities.
            @Override
            public void onPlayingChanged(boolean isPlaying) {
                updateNotification();
                notifyPlaybackState(isPlaying);
                if (AccountManager.getInstance().isSimpleMode() ||
                        AccountManager.getInstance().isLocalEntity(currentMusic)) {
                } else {
                    mediaSession.setPlaybackState(
                            playbackStateBuilder.setState(isPlaying ? PlaybackStateCompat.STATE_PLAYING : PlaybackStateCompat.STATE_PAUSED, (long) lastProgress, 1).build());
                }
            }

            // The floating player's time update becomes a seek, which seekToPosition handles per
            // mode.
            @Override
            public void onTimeUpdate(float time) {
                seekToPosition((long) time);
            }

            // Index -1 empties the playlist and resets the service. The current index only resumes
            // playback, and any other index switches to that entry and prepares it.
            @Override
            public void onShrink(int index) {
                if (index == -1) {
                    playlist.clear();
                    currentIndex = 0;
                    handleEmptyPlaylist();
                } else {
                    if (currentIndex == index) {
                        play();
                    } else {
                        currentIndex = index;
                        currentMusic = playlist.get(currentIndex);
                        prepareAndPlay();
                    }
                }
            }

            // The floating player sends its position here every second: it is reported as the
            // progress, against the last duration it reported (the entity's until then).
            @Override
            public void onSeek(float toPos) {
                // Example: lastTotal is 0 and the entity lasts 200 s, so the total is 200000 ms.
                // The metadata below is published again on every call.
                float total = lastTotal > 0 ? lastTotal : currentMusic.getDuration() * 1000f;
                onProgress(toPos, total);
                MediaMetadataCompat.Builder metadataBuilder = new MediaMetadataCompat.Builder();
                metadataBuilder.putLong(MediaMetadataCompat.METADATA_KEY_DURATION, (long) total);
                metadataBuilder.putString(MediaMetadataCompat.METADATA_KEY_TITLE, currentMusic.getTitle());
                metadataBuilder.putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE, currentMusic.getTitle());
                metadataBuilder.putLong(MediaMetadataCompat.METADATA_KEY_NUM_TRACKS, playlist.size());
                metadataBuilder.putString(MediaMetadataCompat.METADATA_KEY_ARTIST, currentMusic.getAuthor());
                metadataBuilder.putString(MediaMetadataCompat.METADATA_KEY_ALBUM, currentMusic.getAlbum());

                AppLog.d("=========title2=" + currentMusic.getTitle());
                mediaSession.setMetadata(metadataBuilder.build());
            }

            // Despite its name, this cycles the mode 0, 1, 2 and back to 0, the same way the
            // binder's switchPlayMode does. It saves the mode, updates ExoPlayer's repeat mode and
            // tells every client. Example: 2 becomes 3, which wraps to 0.
            @Override
            public int getPlayMode() {
                playMode += 1;
                if (playMode > 2) {
                    playMode = 0;
                }
                SpUtils.put(MusicPlaybackService.this, "PLAY_MODE", playMode);

                if (playMode == 1) {
                    exoPlayer.setRepeatMode(Player.REPEAT_MODE_ALL);
                } else {
                    exoPlayer.setRepeatMode(Player.REPEAT_MODE_OFF);
                }
                int n = callbackList.beginBroadcast();
                if (n == 0) {
                    callbackList.finishBroadcast();
                    return playMode;
                }
                try {
                    for (int i = 0; i < n; i++) {
                        callbackList.getBroadcastItem(i).onPlayModeChanged(playMode);
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                } finally {
                    callbackList.finishBroadcast();
                }
                return playMode;
            }

            // The floating player's reorder uses the same index adjustment as the binder.
            @Override
            public void onSizeChanged(int from, int to) {
                movePlaylistItem(from, to);
            }
        });
        DefaultTrackSelector selector = new DefaultTrackSelector(this);
        // The data source factory from CacheUtils is what lets the id-keyed items in
        // prepareAndPlay play from the cache.
        DataSource.Factory mDataSourceFactory = CacheUtils.getDataSourceFactory(this);
        exoPlayer = new ExoPlayer.Builder(this)
                .setMediaSourceFactory(new DefaultMediaSourceFactory(mDataSourceFactory))
                .setUsePlatformDiagnostics(false)
                .setTrackSelector(selector).build();
        // Only mode 1 repeats at the ExoPlayer level. onMediaItemTransition and
        // onPlaybackStateChanged rely on this to restart or advance.
        if (playMode == 1) {
            exoPlayer.setRepeatMode(Player.REPEAT_MODE_ALL);
        } else {
            exoPlayer.setRepeatMode(Player.REPEAT_MODE_OFF);
        }
        // WAKE_MODE_NETWORK keeps the CPU and Wi-Fi awake while ExoPlayer plays or buffers.
        exoPlayer.setWakeMode(C.WAKE_MODE_NETWORK);
        exoPlayer.addListener(new Player.Listener() {
            @Override
            public void onMediaItemTransition(@Nullable MediaItem mediaItem, int reason) {
                // An item with no playback properties is treated as an empty playlist.
                if (mediaItem == null || mediaItem.playbackProperties == null) {
                    handleEmptyPlaylist();
                    return;
                }
                // Mode 1 repeats the track instead of ending it, so a track queued meanwhile
                // starts here.
                if (reason == Player.MEDIA_ITEM_TRANSITION_REASON_REPEAT && queuedCount > 0) {
                    playNextTrack();
                    return;
                }

                AppLog.d(mediaItem.mediaId + "====" + "me=" + reason);
                // currentMusic follows the item ExoPlayer actually moved to, taken from the tag
                // set when the item was built.
                currentMusic = (MusicEntity) mediaItem.playbackProperties.tag;
                checkMvState();
                loadLyrics(currentMusic);
                loadCover();
                notifyMusicChanged(currentMusic);
                // A sleep timer waiting for the track to end pauses now that the item has changed.
                if (isPausedByTimer) {
                    isPausedByTimer = false;
                    pausePlayback();
                }
            }

            // A timeline change can carry a new duration, so the notification and progress are
            // refreshed.
            @Override
            public void onTimelineChanged(Timeline timeline, int reason) {
                updateNotification();
                AppLog.d("====onTimelineChanged=" + reason);
                updatePlaybackState(false);
            }


            @Override
            public void onPlaybackStateChanged(int playbackState) {
                AppLog.d("====play_state=" + playbackState);
                // At the end, mode 1 with nothing queued does nothing, because REPEAT_MODE_ALL
                // restarts the item. Any other case advances.
                if (playbackState == Player.STATE_ENDED) {
                    if (playMode == 1 && queuedCount <= 0) {
                    } else {
                        playNextTrack();
                    }
                } else if (playbackState == Player.STATE_READY) {
                    if (currentMusic == null) {
                        return;
                    }
                    if (AccountManager.getInstance().isSimpleMode()) {
                    } else {
                        // Once ready, the metadata is published again with ExoPlayer's real
                        // duration in place of the entity's stored seconds.
                        MediaMetadataCompat.Builder metadataBuilder = new MediaMetadataCompat.Builder();
                        metadataBuilder.putLong(MediaMetadataCompat.METADATA_KEY_DURATION, exoPlayer.getDuration());
                        metadataBuilder.putString(MediaMetadataCompat.METADATA_KEY_TITLE, currentMusic.getTitle());
                        metadataBuilder.putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE, currentMusic.getTitle());
                        metadataBuilder.putLong(MediaMetadataCompat.METADATA_KEY_NUM_TRACKS, playlist.size());
                        metadataBuilder.putString(MediaMetadataCompat.METADATA_KEY_ARTIST, currentMusic.getAuthor());
                        metadataBuilder.putString(MediaMetadataCompat.METADATA_KEY_ALBUM, currentMusic.getAlbum());
                        AppLog.d("=========title2=" + currentMusic.getTitle());
                        mediaSession.setMetadata(metadataBuilder.build());
                    }

                }
            }

            @Override
            public void onPlayerError(PlaybackException error) {
                error.getCause();
                if (currentMusic != null) {
                    // Only tracks whose URL came from a remote lookup have an entry, so only they
                    // fall back to another source. Errors on local, downloaded or cached items are
                    // not retried.
                    if (urlSourceMap.containsKey(currentMusic)) {
                        int curSource = urlSourceMap.get(currentMusic);
                        onUrlError(currentMusic, curSource);
                        AppLog.d(curSource + "===error======" + currentMusic.getUrl());
                    }
                }
            }

            @Override
            public void onIsPlayingChanged(boolean isPlaying) {
            }
        });

    }



    /**
     * On the ExoPlayer path the choice uses getPlayWhenReady, so a buffering track counts as
     * playing and pauses. Only that path gives up focus when pausing.
     */
    public void togglePlayPause() {
        if (AccountManager.getInstance().isSimpleMode() ||
                AccountManager.getInstance().isLocalEntity(currentMusic)) {
            if (exoPlayer.getPlayWhenReady()) {
                audioManager.abandonAudioFocus(audioFocusListener);
                pausePlayback();
            } else {
                play();
            }
        } else {
            if (AccountManager.getInstance().getMusicPlayer().isPlaying()) {
                pausePlayback();
                AppLog.d("====changePlayState=playPause=");
            } else {
                play();
                AppLog.d("====changePlayState=playStart=");
            }
        }
    }

    /**
     * Does nothing while preparing. In simple mode ExoPlayer seeks if the position is within its
     * duration; C.TIME_UNSET is negative, so an unknown duration skips the seek. For local
     * entities the seek happens only if ExoPlayer holds currentMusic, otherwise the track is
     * prepared again. Other tracks echo the position to the floating player with total -1.
     */
    public final void seekToPosition(long progress) {
        if (isPreparing) {
            return;
        }
        if (AccountManager.getInstance().isSimpleMode()) {
            if (exoPlayer.getDuration() >= progress) {
                exoPlayer.seekTo(progress);
                updatePlaybackState(false);
            }
        } else if (AccountManager.getInstance().isLocalEntity(currentMusic)) {

            if (exoPlayer != null) {

                MediaItem currentMediaItem = exoPlayer.getCurrentMediaItem();
                if (currentMediaItem != null && currentMediaItem.localConfiguration.tag != null) {
                    if (currentMediaItem.localConfiguration.tag == currentMusic) {
                        if (exoPlayer.getDuration() >= progress) {
                            exoPlayer.seekTo(progress);
                            updatePlaybackState(false);
                        }
                        // Example: ExoPlayer reports 0 and the entity lasts 180 s, so the floating
                        // player is given 180000 ms.
                        long duration = exoPlayer.getDuration();
                        if (duration <= 0 && currentMusic != null) {
                            duration = currentMusic.getDuration() * 1000L;
                        }
                        AccountManager.getInstance().getMusicPlayer()
                                .onProgress(exoPlayer.getCurrentPosition(), exoPlayer.getBufferedPosition(), duration);
                    } else {
                        prepareAndPlay();
                    }
                }
            }
        } else {
            AccountManager.getInstance().getMusicPlayer().onProgress(progress, progress, -1);
        }
    }


    /**
     * The session is set from ExoPlayer only for local entities outside simple mode; in simple
     * mode the connector keeps it. Every client then receives the new state.
     */
    public final void notifyPlaybackState(boolean isPlaying) {
        // 通知播放状态
        if (!AccountManager.getInstance().isSimpleMode() &&
                AccountManager.getInstance().isLocalEntity(currentMusic)) {
            mediaSession.setPlaybackState(
                    playbackStateBuilder.setState(isPlaying ? PlaybackStateCompat.STATE_PLAYING : PlaybackStateCompat.STATE_PAUSED,
                            exoPlayer.getCurrentPosition(), 1).build());
        }
        int n = callbackList.beginBroadcast();
        if (n == 0) {
            callbackList.finishBroadcast();
            return;
        }
        try {
            for (int i = 0; i < n; i++) {
                callbackList.getBroadcastItem(i).onPlayStateChanged(isPlaying);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        } finally {
            callbackList.finishBroadcast();
        }
    }

    public final void notifyProgress(float progress, float total) {
        int n = callbackList.beginBroadcast();
        if (n == 0) {
            callbackList.finishBroadcast();
            return;
        }
        try {
            for (int i = 0; i < n; i++) {
                // The floating player gives no buffered value, so the position is sent as both
                // position and buffered position, with decimals cut off.
                callbackList.getBroadcastItem(i).onProgress((long) progress, (long) progress, (long) total);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        } finally {
            callbackList.finishBroadcast();
        }
    }

    /**
     * Posts a MusicChangeEvent with the current playing state before the callbacks. music must be
     * non-null, since its id is read.
     */
    public final void notifyMusicChanged(MusicEntity music) {
        int n = callbackList.beginBroadcast();
        try {
            EventBusManager.getInstance().post(new MusicChangeEvent(music.getId(), isPlaying()));
            for (int i = 0; i < n; i++) {
                callbackList.getBroadcastItem(i).onMusicChanged(music);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        } finally {
            callbackList.finishBroadcast();
        }
    }

    /**
     * Runs once a second from progressUpdater and after every seek. An empty list turns it into a
     * reset. The duration falls back to the entity's seconds times 1000. For local entities
     * outside simple mode it also feeds the floating player and the session. With clear set,
     * clients get 0, 0, 0 in place of ExoPlayer's values.
     */
    public final void updatePlaybackState(boolean clear) {
        if (handleEmptyPlaylist()) {
            return;
        }
        long duration = exoPlayer.getDuration();
        if (duration <= 0 && currentMusic != null) {
            duration = currentMusic.getDuration() * 1000L;
        }
        if (AccountManager.getInstance().isSimpleMode()) {

        } else if (AccountManager.getInstance().isLocalEntity(currentMusic)) {
            AccountManager.getInstance().getMusicPlayer()
                    .onProgress(exoPlayer.getCurrentPosition(), exoPlayer.getBufferedPosition(), duration);
        }

        if (!AccountManager.getInstance().isSimpleMode() &&
                AccountManager.getInstance().isLocalEntity(currentMusic)) {
            mediaSession.setPlaybackState(
                    playbackStateBuilder.setState(isPlaying() ? PlaybackStateCompat.STATE_PLAYING : PlaybackStateCompat.STATE_PAUSED,
                            exoPlayer.getCurrentPosition(), 1).build());
        }
        int n = callbackList.beginBroadcast();
        if (n == 0) {
            callbackList.finishBroadcast();
            return;
        }
        try {
            for (int i = 0; i < n; i++) {
                if (clear) {
                    callbackList.getBroadcastItem(i).onProgress(0, 0, 0);
                } else {
                    callbackList.getBroadcastItem(i).onProgress(exoPlayer.getCurrentPosition(),
                            exoPlayer.getBufferedPosition(), duration);
                }
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        } finally {
            callbackList.finishBroadcast();
        }
    }

    /**
     * Picks the next index. Modes 0 and 1, or any queued track, step by one and use up one queued
     * count. Mode 2 picks a random other index when there are at least two tracks. Passing the end
     * wraps to 0, and a negative index becomes 0. Example: size 5, index 4, mode 0, giving 5 and
     * then 0. Another mode with nothing queued keeps the index.
     */
    public final void playNextTrack() {
        if (handleEmptyPlaylist()) {
            return;
        }
        if (playMode == 0 || playMode == 1 || queuedCount > 0) {
            currentIndex = currentIndex + 1;
            if (queuedCount > 0) {
                queuedCount--;
            }
        } else if (playMode == 2) {
            // 随机下一首
            if (playlist.size() > 1) {
                // Math.random is in [0, 1), so v times size gives an index from 0 to size - 1. It
                // draws again until that index differs from currentIndex.
                double v = Math.random();
                int index;
                while (true) {
                    index = (int) (v * (playlist.size()));
                    if (index != currentIndex) {
                        break;
                    }
                    v = Math.random();
                }
                currentIndex = index;
            }
        }
        if (currentIndex > playlist.size() - 1) {
            currentIndex = 0;
        }
        if (currentIndex < 0) {
            currentIndex = 0;
        }
        // handleEmptyPlaylist checks only index 0, so a null entry here stops the step without
        // playing.
        currentMusic = playlist.get(currentIndex);
        if (currentMusic == null) {
            return;
        }
        prepareAndPlay();
    }


    /**
     * Ignores the mode and the queue. It steps back one and wraps from 0 to the last entry: size 5
     * and index 0 give 4.
     */
    public final void playPreviousTrack() {
        if (handleEmptyPlaylist()) {
            return;
        }
        currentIndex = currentIndex - 1;
        if (currentIndex < 0) {
            currentIndex = playlist.size() - 1;
        }
        currentMusic = playlist.get(currentIndex);
        if (currentMusic == null) {
            return;
        }
        prepareAndPlay();
    }

    /**
     * Does nothing while preparing. In simple mode it pauses ExoPlayer and stops the progress
     * loop. Outside it, ExoPlayer pauses only with no track or a local one, and the floating
     * player is always told to pause. The notification and clients are updated last. Any exception
     * is swallowed and skips those updates.
     */
    public final void pausePlayback() {
        AppLog.d("暂停播放====");
        if (isPreparing) {
            return;
        }
        try {
            if (AccountManager.getInstance().isSimpleMode()) {
                if (exoPlayer != null) {
                    // 暂停
                    mainHandler.removeCallbacks(progressUpdater);
                    exoPlayer.pause();
                }
            } else {
                // Local entities, or no track at all, may be playing through ExoPlayer, so it is
                // paused as well as the floating player.
                if (currentMusic == null || AccountManager.getInstance().isLocalEntity(currentMusic)) {
                    if (exoPlayer != null) {
                        // 暂停
                        mainHandler.removeCallbacks(progressUpdater);
                        AppLog.d("==remove==post==");
                        exoPlayer.pause();
                    }
                }

                AccountManager.getInstance().getMusicPlayer().pauseVideo();
            }
            updateNotification();
            notifyPlaybackState(false);
        } catch (Exception e) {

        }

    }

    /**
     * Gates, in order. Nothing starts while isScreenOff is set, so ACTION_USER_PRESENT clears that
     * flag before calling play. A pending timer pause is applied next, and nothing starts then
     * (the sleep timer waited for this track change to stop playback). Nothing happens while a URL
     * is being resolved or the playlist is empty. exoPlayer starts only when its current item's
     * tag is the same object as currentMusic (reference comparison); otherwise the track is
     * prepared again. With no current media item, nothing starts on the exoPlayer path. Exceptions
     * are swallowed, which also skips the notification update and state broadcast.
     */
    public final void play() {
        if (isScreenOff) {
            return;
        }
        if (isPausedByTimer) {
            isPausedByTimer = false;
            pausePlayback();
            return;
        }
        if (isPreparing) {
            return;
        }
        if (handleEmptyPlaylist()) {
            return;
        }
        try {
            if (AccountManager.getInstance().isSimpleMode()) {
                // 变为播放状态
                mainHandler.removeCallbacks(progressUpdater);
                // With no current item, or no tag, nothing starts and nothing is prepared on this
                // path.
                if (exoPlayer != null) {
                    MediaItem currentMediaItem = exoPlayer.getCurrentMediaItem();
                    if (currentMediaItem != null && currentMediaItem.localConfiguration.tag != null) {
                        if (currentMediaItem.localConfiguration.tag == currentMusic) {
                            // Focus is requested on each start with the shared listener, so a
                            // later abandon releases this request.
                            audioManager.requestAudioFocus(audioFocusListener,
                                    AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
                            AppLog.d("====post==");
                            exoPlayer.play();
                            mainHandler.post(progressUpdater);
                        } else {
                            prepareAndPlay();
                        }
                    }
                }
            } else {
                // 变为播放状态
                // 判断是否在线播放
                if (AccountManager.getInstance().isLocalEntity(currentMusic)) {
                    mainHandler.removeCallbacks(progressUpdater);
                    if (exoPlayer != null) {
                        MediaItem currentMediaItem = exoPlayer.getCurrentMediaItem();
                        if (currentMediaItem != null && currentMediaItem.localConfiguration.tag != null) {
                            if (currentMediaItem.localConfiguration.tag == currentMusic) {
                                audioManager.requestAudioFocus(audioFocusListener,
                                        AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
                                AppLog.d("====post==");
                                exoPlayer.play();
                                mainHandler.post(progressUpdater);
                            } else {
                                prepareAndPlay();
                            }
                        }
                    }
                }
                // The floating player is told to start currentMusic on every non-simple play,
                // local entities included.
                AccountManager.getInstance().getMusicPlayer().startVideo(currentMusic);
            }
            // Reached only when no exception was thrown, so the notification and clients show
            // playing even if the ExoPlayer gates above started nothing.
            updateNotification();

            notifyPlaybackState(true);
        } catch (Exception e) {

        }

    }


    /**
     * False with no track. In simple mode or for a local entity, it reports ExoPlayer's
     * getPlayWhenReady, which is also true while buffering. Otherwise it asks the floating player.
     */
    public final boolean isPlaying() {
        if (currentMusic == null) {
            return false;
        }
        if (AccountManager.getInstance().isSimpleMode() ||
                AccountManager.getInstance().isLocalEntity(currentMusic)) {
            return exoPlayer.getPlayWhenReady();
        }
        return AccountManager.getInstance().getMusicPlayer().isPlaying();
    }


    /**
     * The service binder.
     */
    public final IMusicService.Stub binder = new IMusicService.Stub() {


        // Requests are ignored while isLoading is set.
        @Override
        public void playNext() {

            if (!isLoading) {
                playNextTrack();
            }
        }

        // A null or empty list returns null without changing anything. Otherwise it returns the
        // resulting currentMusic; a negative position keeps the current track if its id is in the
        // new list.
        @Override
        public MusicEntity setPlaylistAndPlay(List<MusicEntity> playlist, int position) {
            if (playlist == null || playlist.size() == 0) {
                return null;
            }
            setPlaylistInternal(playlist, position);
            return currentMusic;
        }

        @Override
        public void playPrevious() {
            playPreviousTrack();
        }

        // Returns the live list that the service keeps changing, not a copy made here.
        @Override
        public List<MusicEntity> getPlaylist() {
            return playlist;
        }

        @Override
        public void setPlayMode(int playMode) {

        }


        @Override
        public int getPlayMode() {
            return playMode;
        }

        // Starts or cancels the sleep timer. Any running countdown is cancelled first, so only one
        // chain exists. A positive value starts a new countdown right away. Zero or a negative
        // value is only broadcast to clients, and playback is not paused.
        @Override
        public void setSeekPosition(long pos) {
            seekPosition = pos;
            mainHandler.removeCallbacks(broadcastUpdater);
            if (seekPosition > 0) {
                mainHandler.post(broadcastUpdater);
            } else {
                int n = callbackList.beginBroadcast();
                if (n == 0) {
                    callbackList.finishBroadcast();
                    return;
                }
                try {
                    for (int i = 0; i < n; i++) {
                        callbackList.getBroadcastItem(i).onPositionChanged(MusicPlaybackService.this.seekPosition);
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                } finally {
                    callbackList.finishBroadcast();
                }
            }
        }

        @Override
        public long getSeekPosition() {
            return seekPosition;
        }

        @Override
        public MusicEntity getCurrentMusic() {
            return currentMusic;
        }

        @Override
        public void addToPlaylist(MusicEntity entity, boolean isNext) {
            MusicPlaybackService.this.addToPlaylist(entity, isNext);
        }


        @Override
        public boolean isPlaying() {
            return MusicPlaybackService.this.isPlaying();
        }

        // Unlike seekToPosition, this always seeks ExoPlayer, whatever the mode, provided the
        // target is within its reported duration.
        @Override
        public void seekTo(long ms) {
            if (isPreparing) {
                return;
            }
            if (exoPlayer.getDuration() >= ms) {
                exoPlayer.seekTo(ms);
                updatePlaybackState(false);
            }

        }


        // Returns 0 while preparing. Otherwise it uses ExoPlayer's duration, or the entity's
        // seconds times 1000 when that is not positive, and never returns a negative value.
        @Override
        public long getDuration() {
            if (isPreparing) {
                return 0;
            }
            long duration = exoPlayer.getDuration();
            if (duration <= 0 && currentMusic != null) {
                duration = currentMusic.getDuration() * 1000L;
            }
            return duration > 0 ? duration : 0;
        }

        @Override
        public long getCurrentPosition() {
            if (isPreparing) {
                return 0;
            }
            return exoPlayer.getCurrentPosition();
        }

        // Unlike the position and duration, this is read from ExoPlayer even while preparing.
        @Override
        public long getBufferedPosition() {
            return exoPlayer.getBufferedPosition();
        }

        // Same choice as togglePlayPause, but refused while isLoading. It returns the playing
        // state after the change, which play's gates can leave false.
        @Override
        public boolean togglePlay() {
            if (isLoading) {
                return false;
            }
            if (AccountManager.getInstance().isSimpleMode() ||
                    AccountManager.getInstance().isLocalEntity(currentMusic)) {
                if (exoPlayer.getPlayWhenReady()) {
                    audioManager.abandonAudioFocus(audioFocusListener);
                    pausePlayback();
                } else {
                    play();
                }
            } else {
                if (AccountManager.getInstance().getMusicPlayer().isPlaying()) {
                    pausePlayback();
                    AppLog.d("====changePlayState=playPause=");
                } else {
                    play();
                    AppLog.d("====changePlayState=playStart=");
                }
            }
            return isPlaying();
        }


        // Callbacks registered here receive every broadcast in this class until unregistered;
        // RemoteCallbackList drops them if their process dies.
        @Override
        public void registerCallback(PlaybackCallback callback) {
            callbackList.register(callback);
        }

        @Override
        public void unregisterCallback(PlaybackCallback callback) {
            callbackList.unregister(callback);
        }

        // Same cycle as the floating-player callback's getPlayMode: 0, 1, 2 and back to 0. The
        // mode is saved and sent to clients.
        @Override
        public int switchPlayMode() {
            playMode += 1;
            if (playMode > 2) {
                playMode = 0;
            }
            SpUtils.put(MusicPlaybackService.this, "PLAY_MODE", playMode);

            if (playMode == 1) {
                exoPlayer.setRepeatMode(Player.REPEAT_MODE_ALL);
            } else {
                exoPlayer.setRepeatMode(Player.REPEAT_MODE_OFF);
            }
            int n = callbackList.beginBroadcast();
            if (n == 0) {
                callbackList.finishBroadcast();
                return playMode;
            }
            try {
                for (int i = 0; i < n; i++) {
                    callbackList.getBroadcastItem(i).onPlayModeChanged(playMode);
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            } finally {
                callbackList.finishBroadcast();
            }
            return playMode;
        }

        // Delegates to removeFromPlaylist, including its index shift and its skip when the current
        // track is removed.
        @Override
        public void removeFromPlaylist(MusicEntity entity) {
            MusicPlaybackService.this.removeFromPlaylist(entity);
        }

        // Delegates to movePlaylistItem, which only acts when both positions are within the list.
        @Override
        public void movePlaylistItem(int position, int toPosition) {
            MusicPlaybackService.this.movePlaylistItem(position, toPosition);
        }


    };


}
