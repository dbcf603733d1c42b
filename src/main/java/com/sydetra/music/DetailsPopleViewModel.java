package com.sydetra.music;

import com.library.musicplay.greendao.MusicEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads an artist's songs page by page for DetailsPopleActivity.
 */
public class DetailsPopleViewModel extends BasePresenter<DetailsView, MusicRepository> {

    public DetailsPopleViewModel(MusicRepository model, Dispatcher dispatcher) {
        super(model, dispatcher);
    }

    /** Page numbers start at 1. A failed request shows an empty page, which ends the paging. */
    public void loadSongs(String artistId, int page) {
        model.fetchSongsInCategory(artistId, page)
                .compose(SchedulerProvider.applyScheduler())
                .compose(SchedulerProvider.applyResultTransformer())
                .compose(view.bindToLifecycle())
                .subscribe(new SubscriberBase<List<MusicEntity>>(view) {
                    @Override
                    public void onNext(List<MusicEntity> songs) {
                        super.onNext(songs);
                        view.showMusicList(songs);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.showMusicList(new ArrayList<>());
                    }
                });
    }
}
