package com.sydetra.music;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the charts page by page for BoardActivity.
 */
public class BoardPresenter extends BasePresenter<BoardView, MusicRepository> {

    public BoardPresenter(MusicRepository model, Dispatcher dispatcher) {
        super(model, dispatcher);
    }

    /** Page numbers start at 1. A failed request shows an empty page, which ends the paging. */
    public void loadBoards(int page) {
        model.fetchAlbumList(page)
                .compose(SchedulerProvider.applyScheduler())
                .compose(SchedulerProvider.applyResultTransformer())
                .compose(view.bindToLifecycle())
                .subscribe(new SubscriberBase<List<BoardInfo>>(view) {
                    @Override
                    public void onNext(List<BoardInfo> boards) {
                        super.onNext(boards);
                        view.showBoards(boards);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.showBoards(new ArrayList<>());
                    }
                });
    }
}
