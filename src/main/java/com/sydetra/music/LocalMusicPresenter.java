package com.sydetra.music;

import com.library.musicplay.greendao.SongListEntity;
import com.library.musicplay.greendao.SongListEntityDao;

import java.util.List;

/**
 * Loads the song lists of the My Music tab from the database: the user's own lists, and the
 * lists collected from the server.
 */
public class LocalMusicPresenter extends BasePresenter<LocalMusicView, MusicRepository> {

    public LocalMusicPresenter(MusicRepository model, Dispatcher dispatcher) {
        super(model, dispatcher);
    }

    /** The user's own lists, in the order they were last saved. */
    public void loadSonglists(SongListEntityDao dao) {
        MusicObservable.<List<SongListEntity>>create(emitter -> {
            emitter.onNext(dao.queryBuilder()
                    .where(SongListEntityDao.Properties.ResFrom.eq(Constants.RES_FROM_NORMAL))
                    .orderAsc(SongListEntityDao.Properties.Time).list());
            emitter.onComplete();
        })
                .compose(SchedulerProvider.ioToMain())
                .compose(view.bindToLifecycle())
                .subscribe(new SubscriberBase<List<SongListEntity>>(view) {
                    @Override
                    public void onNext(List<SongListEntity> list) {
                        if (view != null) {
                            view.showSonglists(list);
                        }
                    }
                });
    }

    /** The lists collected from the server, the newest first. */
    public void loadRecentSonglists(SongListEntityDao dao) {
        MusicObservable.<List<SongListEntity>>create(emitter -> {
            emitter.onNext(dao.queryBuilder()
                    .where(SongListEntityDao.Properties.ResFrom.notEq(Constants.RES_FROM_NORMAL))
                    .orderDesc(SongListEntityDao.Properties.Time).list());
            emitter.onComplete();
        })
                .compose(SchedulerProvider.ioToMain())
                .compose(view.bindToLifecycle())
                .subscribe(new SubscriberBase<List<SongListEntity>>(view) {
                    @Override
                    public void onNext(List<SongListEntity> list) {
                        if (view != null) {
                            view.showRecentSonglists(list);
                        }
                    }
                });
    }
}
