package com.sydetra.music;

import com.library.musicplay.greendao.MusicEntity;
import com.library.musicplay.greendao.SongListEntityDao;

import java.util.List;

/**
 * Loads the downloads screen's lists from the download records: the finished downloads and the
 * ones not finished yet. The song list DAO the callers pass is not needed for that.
 */
public class XiazaiPresenter extends BasePresenter<XiazaiView, MusicRepository> {

    public XiazaiPresenter(MusicRepository model, Dispatcher dispatcher) {
        super(model, dispatcher);
    }

    public void loadDownloaded(SongListEntityDao songListEntityDao) {
        load(true);
    }

    public void loadDownloading(SongListEntityDao songListEntityDao) {
        load(false);
    }

    private void load(boolean finished) {
        MusicObservable.<List<MusicEntity>>create(emitter -> {
            emitter.onNext(finished ? model.getDownloadedMusic() : model.getDownloadingMusic());
            emitter.onComplete();
        }).compose(SchedulerProvider.ioToMain())
                .compose(view.bindToLifecycle())
                .subscribe(new SubscriberBase<List<MusicEntity>>(view) {
                    @Override
                    public void onNext(List<MusicEntity> musicEntityList) {
                        super.onNext(musicEntityList);
                        if (view != null) {
                            view.onSongListLoaded(musicEntityList);
                        }
                    }
                });
    }
}
