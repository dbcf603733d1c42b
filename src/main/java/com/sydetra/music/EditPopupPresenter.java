package com.sydetra.music;

import android.app.RecoverableSecurityException;
import android.content.IntentSender;
import android.os.Build;
import android.os.Parcel;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.library.musicplay.greendao.MusicEntity;
import com.library.musicplay.greendao.MusicEntityDao;
import com.library.musicplay.greendao.SongListEntity;

import java.io.File;
import java.util.Collections;

/**
 * Work of the song action sheet (EditPopup) on the local data: the favourite (collection) state,
 * whether the song is on the device, and removing a song from a list, from the device or from the
 * downloads. Results go to the sheet through PopupCallbacks. The streams are not bound to the
 * sheet's lifecycle: a change made just before the sheet closes still completes.
 */
public class EditPopupPresenter extends BasePresenter<PopupCallbacks, MusicRepository> {
    /** The request code the system's delete confirmation comes back with (EditPopup.onActivityResult). */
    public static final int REQUEST_DELETE = 100;

    public EditPopupPresenter(MusicRepository model, Dispatcher dispatcher) {
        super(model, dispatcher);
    }

    /** Reports whether the song is a favourite. */
    public void checkCollection(MusicEntity music) {
        if (music == null) {
            return;
        }
        MusicObservable.<Boolean>create(emitter -> {
                    emitter.onNext(AccountManager.getInstance().isFavorite(music));
                    emitter.onComplete();
                })
                .compose(SchedulerProvider.applyScheduler())
                .subscribe(new SubscriberBase<Boolean>(view) {
                    @Override
                    public void onNext(Boolean isFavorite) {
                        if (view != null) {
                            view.updateCollectionState(isFavorite);
                        }
                    }
                });
    }

    /** Hides the download row when the song's file is on the device. */
    public void checkDownloaded(MusicEntity music) {
        if (music == null) {
            return;
        }
        MusicObservable.<Boolean>create(emitter -> {
                    emitter.onNext(LocalSource.hasLocalFile(music));
                    emitter.onComplete();
                })
                .compose(SchedulerProvider.applyScheduler())
                .subscribe(new SubscriberBase<Boolean>(view) {
                    @Override
                    public void onNext(Boolean onDevice) {
                        if (view != null) {
                            view.setDownloadHidden(onDevice);
                        }
                    }
                });
    }

    /** Adds the song to the favourites, or takes it out when it is one, then reports the new state. */
    public void toggleCollection(MusicEntity music) {
        if (music == null) {
            return;
        }
        MusicObservable.<Boolean>create(emitter -> {
                    emitter.onNext(toggleFavorite(music));
                    emitter.onComplete();
                })
                .compose(SchedulerProvider.applyScheduler())
                .subscribe(new SubscriberBase<Boolean>(view) {
                    @Override
                    public void onNext(Boolean isFavorite) {
                        if (view != null) {
                            view.updateCollectionState(isFavorite);
                        }
                    }
                });
    }

    /**
     * Adds the song to the favourites (a row of the collection list), or takes it out when it is
     * one, and tells the screens (CollectionChangedEvent). Answers whether it is a favourite now.
     * Also used by the full-screen player's favourite button.
     */
    public static boolean toggleFavorite(MusicEntity music) {
        if (music == null) {
            return false;
        }
        boolean isFavorite = AccountManager.getInstance().isFavorite(music);
        if (isFavorite) {
            deleteRows(MusicListType.COLLECTION, music.getId());
        } else {
            Parcel parcel = Parcel.obtain();
            music.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            MusicEntity row = MusicEntity.CREATOR.createFromParcel(parcel);
            parcel.recycle();
            row.set_id(null);
            row.setSongListId(MusicListType.COLLECTION);
            row.setTime(System.currentTimeMillis());
            AccountManager.getInstance().getDaoSession().getMusicEntityDao().insert(row);
        }
        EventBusManager.getInstance().post(new CollectionChangedEvent());
        return !isFavorite;
    }

    /** Takes the song out of the list it was loaded from (its songListId). */
    public void removeMusic(MusicEntity music) {
        if (music == null) {
            return;
        }
        runThenConfirm(() -> deleteRows(music.getSongListId(), music.getId()));
    }

    /** Takes the song out of the user's song list. */
    public void removeFromSongList(MusicEntity music, SongListEntity songList) {
        if (music == null || songList == null) {
            return;
        }
        runThenConfirm(() -> deleteRows(songList.get_id(), music.getId()));
    }

    /** Deletes the user's song list with its songs. */
    public void deleteSongList(SongListEntity songList) {
        if (songList == null) {
            return;
        }
        runThenConfirm(() -> model.deleteSongLists(Collections.singletonList(songList)));
    }

    /**
     * Removes a downloaded song from the downloads: its file and its download record. The sheet
     * has already taken it out of the play queue.
     */
    public void removeCollection(MusicEntity music) {
        if (music == null) {
            return;
        }
        runThenConfirm(() -> {
            model.deleteDownload(music);
            EventBusManager.getInstance().post(new DownloadStateEvent());
        });
    }

    /**
     * Deletes a song of the device: its media entry and its file. When the system asks the user
     * first (Android 10 and up, for a file of another app), its confirmation is started for
     * REQUEST_DELETE and the delete is repeated when it comes back.
     */
    public void deleteLocalMusic(BasePlayerActivity activity, MusicEntity music) {
        if (music == null || TextUtils.isEmpty(music.getUrl())) {
            return;
        }
        try {
            activity.getContentResolver().delete(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    MediaStore.Audio.Media.DATA + "=?", new String[]{music.getUrl()});
        } catch (SecurityException e) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && e instanceof RecoverableSecurityException) {
                IntentSender sender = ((RecoverableSecurityException) e).getUserAction().getActionIntent().getIntentSender();
                try {
                    activity.startIntentSenderForResult(sender, REQUEST_DELETE, null, 0, 0, 0);
                } catch (IntentSender.SendIntentException ignored) {
                }
                return;
            }
            AppLog.d("local delete refused: " + e);
            return;
        }
        File file = new File(music.getUrl());
        if (file.exists()) {
            file.delete();
        }
        if (view != null) {
            view.onDeleteConfirmed();
        }
    }

    private static void deleteRows(Long listId, String id) {
        if (listId == null || id == null) {
            return;
        }
        MusicEntityDao dao = AccountManager.getInstance().getDaoSession().getMusicEntityDao();
        dao.queryBuilder()
                .where(MusicEntityDao.Properties.SongListId.eq(listId), MusicEntityDao.Properties.Id.eq(id))
                .buildDelete().executeDeleteWithoutDetachingEntities();
        dao.detachAll();
    }

    /** Runs the change off the main thread, then reports onDeleteConfirmed. */
    private void runThenConfirm(Runnable change) {
        MusicObservable.<Boolean>create(emitter -> {
                    change.run();
                    emitter.onNext(true);
                    emitter.onComplete();
                })
                .compose(SchedulerProvider.applyScheduler())
                .subscribe(new SubscriberBase<Boolean>(view) {
                    @Override
                    public void onNext(Boolean done) {
                        if (view != null) {
                            view.onDeleteConfirmed();
                        }
                    }
                });
    }
}
