package com.sydetra.music;

import android.content.ContentResolver;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.library.musicplay.greendao.DaoMaster;
import com.library.musicplay.greendao.DaoSession;
import com.library.musicplay.greendao.MusicEntity;
import com.library.musicplay.greendao.SongListEntity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The main screen's presenter. Once the screen is up it has it show the start-up dialogs. On the
 * first launch it syncs the song lists of the app named by the config (its file provider hands
 * out its database, as MusicFileProvider does for this app) into this app's database.
 */
public class MainPresenter extends BasePresenter<MainView, MusicRepository> {
    static final String[] DB_FILES = {"music.db", "music.db-shm", "music.db-wal", "music.db-journal"};

    public final Handler handler = new Handler(Looper.getMainLooper());

    public MainPresenter(MusicRepository model, Dispatcher dispatcher) {
        super(model, dispatcher);
    }

    @Override
    public void attach(BatchView view) {
        super.attach(view);
        // Posted on the screen's window, so the dialogs come after its first layout (the player
        // bar's first layout would dismiss popups already showing).
        ((android.app.Activity) view.getContext()).getWindow().getDecorView().post(() -> {
            if (this.view != null) {
                this.view.showStartupDialogs();
            }
        });
    }

    @Override
    public void detach() {
        handler.removeCallbacksAndMessages(null);
        super.detach();
    }

    /**
     * Copies the song lists (with their songs) of the other app's database into this app's. url
     * is the other app's provider (content://authority); title and message name the sync in the
     * log. The view hears when it has ended, whether or not anything was copied.
     */
    public void start(String url, String title, String message) {
        Context context = view.getContext().getApplicationContext();
        MusicObservable.<Integer>create(emitter -> {
            emitter.onNext(importSonglists(context, url));
            emitter.onComplete();
        })
                .compose(SchedulerProvider.ioToMain())
                .subscribe(new SubscriberBase<Integer>(null) {
                    @Override
                    public void onNext(Integer count) {
                        AppLog.log(title + ": " + message + " (" + count + " song lists)");
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        finished();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        finished();
                    }
                });
    }

    void finished() {
        if (view != null) {
            view.onSyncFinished();
        }
    }

    /** The number of song lists copied. */
    int importSonglists(Context context, String url) throws Exception {
        File dir = new File(context.getCacheDir(), "sync");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return 0;
        }
        ContentResolver resolver = context.getContentResolver();
        String base = url.contains("://") ? url : "content://" + url;
        for (int i = 0; i < DB_FILES.length; i++) {
            File target = new File(dir, DB_FILES[i]);
            target.delete();
            String fileUri = resolver.getType(Uri.parse(base + "/db_" + (i + 1) + "/" + context.getPackageName()));
            if (fileUri == null) {
                continue;
            }
            try (InputStream in = resolver.openInputStream(Uri.parse(fileUri));
                 OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                int n;
                while (in != null && (n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            } catch (Exception e) {
                // That file is not there (a database without its journal, for instance).
                target.delete();
            }
        }
        File db = new File(dir, DB_FILES[0]);
        if (!db.exists()) {
            return 0;
        }
        SQLiteDatabase other = SQLiteDatabase.openDatabase(db.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        try {
            DaoSession from = new DaoMaster(other).newSession();
            DaoSession to = AccountManager.getInstance().getDaoSession();
            List<SongListEntity> lists = from.getSongListEntityDao().loadAll();
            Map<Long, Long> newIds = new HashMap<>();
            for (SongListEntity list : lists) {
                Long oldId = list.get_id();
                list.set_id(null);
                to.getSongListEntityDao().insert(list);
                newIds.put(oldId, list.get_id());
            }
            for (MusicEntity music : from.getMusicEntityDao().loadAll()) {
                Long listId = music.getSongListId();
                if (listId != null && newIds.containsKey(listId)) {
                    music.setSongListId(newIds.get(listId));
                } else if (listId != null && listId > 0) {
                    // a song of a list that is gone
                    continue;
                }
                music.set_id(null);
                to.getMusicEntityDao().insert(music);
            }
            return lists.size();
        } finally {
            other.close();
        }
    }
}
