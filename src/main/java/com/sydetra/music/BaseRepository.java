package com.sydetra.music;

import android.os.Build;
import android.os.Parcel;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.library.musicplay.greendao.DaoSession;
import com.library.musicplay.greendao.HistoryEntity;
import com.library.musicplay.greendao.HistoryEntityDao;
import com.library.musicplay.greendao.MusicEntity;
import com.library.musicplay.greendao.MusicEntityDao;
import com.library.musicplay.greendao.SongListEntity;
import com.library.musicplay.greendao.SongListEntityDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Base of the repository: the local data kept in the greenDAO database (search history, the
 * user's song lists and their songs, collected remote lists) and the device calls of the server.
 * A list's songs are MusicEntity rows whose songListId is the list's row id (or a built-in list of
 * MusicListType), ordered by their time. Own lists are ordered by their time too.
 */
public abstract class BaseRepository {
    public final AppContext context;
    public final AppView view;

    public BaseRepository(AppContext context, AppView view) {
        this.context = context;
        this.view = view;
    }

    public abstract MusicObservable<Result<AppConfig>> uploadDeviceInfo(String language, String country, String deviceId, String deviceModel, String osVersion, int screenWidth, int screenHeight, int densityDpi, NetworkInfo netInfo, DeviceState state);

    public abstract MusicObservable<Result<String>> fetchAksToken(String type, String channel, String source);

    /** Sends this device's facts; the server's answer is reported to the view as the app's config (state 1), a failure as state 0. */
    public void loadConfig() {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        uploadDeviceInfo(context.getLanguage(), context.getCountry(), context.getInstallId(), Build.MODEL, Build.VERSION.RELEASE,
                metrics.widthPixels, metrics.heightPixels, metrics.densityDpi, NetworkInfo.of(context), DeviceState.of(context))
                .compose(SchedulerProvider.io())
                .compose(SchedulerProvider.applyResultTransformer())
                .compose(SchedulerProvider.ui())
                .subscribe(new SubscriberBase<AppConfig>(null) {
                    @Override
                    public void onNext(AppConfig config) {
                        if (view != null) {
                            view.onConfigLoaded(config, 1);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (view != null) {
                            view.onConfigLoaded(null, 0);
                        }
                    }
                });
    }

    public DaoSession daoSession() {
        return AccountManager.getInstance().getDaoSession();
    }

    /** Records a search keyword (a repeated one moves to the front) and returns the history. */
    public List<HistoryEntity> queryHistory(String keyword) {
        HistoryEntityDao dao = daoSession().getHistoryEntityDao();
        dao.deleteInTx(dao.queryBuilder().where(HistoryEntityDao.Properties.Data.eq(keyword)).list());
        HistoryEntity entity = new HistoryEntity();
        entity.setData(keyword);
        entity.setTime(System.currentTimeMillis());
        dao.insert(entity);
        return getAllHistory();
    }

    /** Newest first. */
    public List<HistoryEntity> getAllHistory() {
        return daoSession().getHistoryEntityDao().queryBuilder().orderDesc(HistoryEntityDao.Properties.Time).list();
    }

    public void clearAllHistory() {
        daoSession().getHistoryEntityDao().deleteAll();
    }

    /** Records a song as just played: it is kept once in the recent list, with the time played. */
    public void bindEntity(MusicEntity music) {
        MusicEntityDao dao = daoSession().getMusicEntityDao();
        dao.deleteInTx(dao.queryBuilder().where(MusicEntityDao.Properties.SongListId.eq(MusicListType.RECENT),
                MusicEntityDao.Properties.Id.eq(music.getId())).list());
        MusicEntity row = copyOf(music, MusicListType.RECENT);
        row.setTime(System.currentTimeMillis());
        dao.insert(row);
    }

    /** The play address of an online song as one source finds it. */
    public MusicObservable<ErrorEvent> fetchSongUrl(String id, int source) {
        return ApiClient.get().getSongUrl(id, source);
    }

    /** The user's own lists in the order last saved. */
    public List<SongListEntity> getSongLists() {
        return daoSession().getSongListEntityDao().queryBuilder()
                .where(SongListEntityDao.Properties.ResFrom.eq(Constants.RES_FROM_NORMAL))
                .orderAsc(SongListEntityDao.Properties.Time).list();
    }

    /** The lists collected from the server, the newest first, as My Music shows them. */
    public List<SongListEntity> getDefaultSongLists() {
        return daoSession().getSongListEntityDao().queryBuilder()
                .where(SongListEntityDao.Properties.ResFrom.notEq(Constants.RES_FROM_NORMAL))
                .orderDesc(SongListEntityDao.Properties.Time).list();
    }

    public SongListEntity createSongList(String name) {
        SongListEntity entity = new SongListEntity();
        entity.setName(name);
        entity.setResFrom(Constants.RES_FROM_NORMAL);
        entity.setTime(System.currentTimeMillis());
        daoSession().getSongListEntityDao().insert(entity);
        return entity;
    }

    public Boolean renameSongList(Long id, String name) {
        SongListEntity entity = daoSession().getSongListEntityDao().load(id);
        if (entity == null) {
            return false;
        }
        entity.setName(name);
        daoSession().getSongListEntityDao().update(entity);
        return true;
    }

    /**
     * Stores the lists in the order given (own lists show oldest first, collected ones newest
     * first); createNew also inserts lists not stored yet.
     */
    public Boolean saveSongLists(List<SongListEntity> lists, boolean createNew) {
        long time = System.currentTimeMillis();
        for (int i = 0; i < lists.size(); i++) {
            lists.get(i).setTime(lists.get(i).getResFrom() == Constants.RES_FROM_NORMAL ? time + i : time - i);
        }
        if (createNew) {
            daoSession().getSongListEntityDao().insertOrReplaceInTx(lists);
        } else {
            daoSession().getSongListEntityDao().updateInTx(lists);
        }
        return true;
    }

    /** Deletes the lists with their songs. */
    public Boolean deleteSongLists(List<SongListEntity> lists) {
        for (SongListEntity list : lists) {
            deleteSongs(list.get_id());
        }
        daoSession().getSongListEntityDao().deleteInTx(lists);
        return true;
    }

    public Boolean addMusic(SongListEntity list, MusicEntity music) {
        return addMusics(list, Collections.singletonList(music));
    }

    /** Appends the songs the list lacks; the first song's cover becomes the list's when it has none. */
    public Boolean addMusics(SongListEntity list, List<MusicEntity> musics) {
        List<MusicEntity> present = fetchPlaylistById(list.get_id());
        List<MusicEntity> added = new ArrayList<>();
        long time = System.currentTimeMillis();
        for (MusicEntity music : musics) {
            if (indexOf(present, music.getId()) < 0 && indexOf(added, music.getId()) < 0) {
                MusicEntity row = copyOf(music, list.get_id());
                row.setTime(time + added.size());
                added.add(row);
            }
        }
        daoSession().getMusicEntityDao().insertInTx(added);
        SongListEntity stored = list.get_id() == null ? null : daoSession().getSongListEntityDao().load(list.get_id());
        if (stored != null && TextUtils.isEmpty(stored.getPic()) && !added.isEmpty()) {
            stored.setPic(added.get(0).getPic());
            daoSession().getSongListEntityDao().update(stored);
        }
        return !added.isEmpty();
    }

    /** The songs of a list (an own list's row id or a MusicListType list), in their order. */
    public List<MusicEntity> fetchPlaylistById(Long id) {
        return daoSession().getMusicEntityDao().queryBuilder()
                .where(MusicEntityDao.Properties.SongListId.eq(id))
                .orderAsc(MusicEntityDao.Properties.Time).list();
    }

    /**
     * Marks the song's download record (a row in no list, made on the first call) as finished or
     * not; the song itself gets the same mark.
     */
    public void updateDownloadState(MusicEntity music, boolean downloaded) {
        MusicEntity row = downloadRow(music.getId());
        if (row == null) {
            row = copyOf(music, null);
            row.setIsDownload(true);
            row.setTime(System.currentTimeMillis());
        }
        row.setIsDownloadSuccess(downloaded);
        music.setIsDownloadSuccess(downloaded);
        daoSession().getMusicEntityDao().insertOrReplace(row);
    }

    /** Drops the song's download record and its file in the download folder. */
    public void deleteDownload(MusicEntity music) {
        MusicEntity row = downloadRow(music.getId());
        if (row != null) {
            daoSession().getMusicEntityDao().delete(row);
        }
        new java.io.File(MusicListType.DOWNLOAD_DIR + music.getId()).delete();
    }

    /** The finished downloads, newest first. */
    public List<MusicEntity> getDownloadedMusic() {
        return downloads(true);
    }

    /** The downloads not finished yet (running, paused or failed), newest first. */
    public List<MusicEntity> getDownloadingMusic() {
        return downloads(false);
    }

    private List<MusicEntity> downloads(boolean finished) {
        return daoSession().getMusicEntityDao().queryBuilder()
                .where(MusicEntityDao.Properties.SongListId.isNull(),
                        MusicEntityDao.Properties.IsDownload.eq(true),
                        MusicEntityDao.Properties.IsDownloadSuccess.eq(finished))
                .orderDesc(MusicEntityDao.Properties.Time).list();
    }

    private MusicEntity downloadRow(String id) {
        List<MusicEntity> rows = daoSession().getMusicEntityDao().queryBuilder()
                .where(MusicEntityDao.Properties.SongListId.isNull(),
                        MusicEntityDao.Properties.IsDownload.eq(true),
                        MusicEntityDao.Properties.Id.eq(id)).list();
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** Replaces the list's songs with these, in this order (a reordered list is written back). */
    public Boolean addSongsToPlaylist(SongListEntity list, List<MusicEntity> musics) {
        List<MusicEntity> rows = new ArrayList<>();
        long time = System.currentTimeMillis();
        for (MusicEntity music : musics) {
            MusicEntity row = copyOf(music, list.get_id());
            row.setTime(time + rows.size());
            rows.add(row);
        }
        deleteSongs(list.get_id());
        daoSession().getMusicEntityDao().insertInTx(rows);
        return true;
    }

    /** Collects a remote list, or drops it when it is collected; answers whether it is collected now. */
    public Boolean deleteSongList(SongListEntity list) {
        List<SongListEntity> stored = collected(list);
        if (!stored.isEmpty()) {
            daoSession().getSongListEntityDao().deleteInTx(stored);
            return false;
        }
        SongListEntity row = new SongListEntity();
        row.setId(list.getId());
        row.setName(list.getName());
        row.setPic(list.getPic());
        row.setPic_uri(list.getPic_uri());
        row.setLong_pic(list.getLong_pic());
        row.setIs_mv(list.getIs_mv());
        row.setResFrom(list.getResFrom() == Constants.RES_FROM_NORMAL ? Constants.RES_FROM_PLAYLIST : list.getResFrom());
        row.setType(list.getType());
        row.setTime(System.currentTimeMillis());
        daoSession().getSongListEntityDao().insert(row);
        return true;
    }

    /** Whether the remote list is collected. */
    public Boolean removeItem(SongListEntity list) {
        return !collected(list).isEmpty();
    }

    private List<SongListEntity> collected(SongListEntity list) {
        if (list.getId() == null) {
            return new ArrayList<>();
        }
        return daoSession().getSongListEntityDao().queryBuilder()
                .where(SongListEntityDao.Properties.Id.eq(list.getId()),
                        SongListEntityDao.Properties.ResFrom.notEq(Constants.RES_FROM_NORMAL)).list();
    }

    private void deleteSongs(Long listId) {
        daoSession().getMusicEntityDao().queryBuilder()
                .where(MusicEntityDao.Properties.SongListId.eq(listId))
                .buildDelete().executeDeleteWithoutDetachingEntities();
        daoSession().getMusicEntityDao().detachAll();
    }

    private static int indexOf(List<MusicEntity> musics, String id) {
        for (int i = 0; i < musics.size(); i++) {
            if (TextUtils.equals(musics.get(i).getId(), id)) {
                return i;
            }
        }
        return -1;
    }

    /** A new row with the song's fields, in the given list. */
    private static MusicEntity copyOf(MusicEntity music, Long listId) {
        Parcel parcel = Parcel.obtain();
        music.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        MusicEntity row = MusicEntity.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        row.set_id(null);
        row.setSongListId(listId);
        return row;
    }
}
