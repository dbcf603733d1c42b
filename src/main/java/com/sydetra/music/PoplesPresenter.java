package com.sydetra.music;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the artists page by page for PoplesActivity.
 */
public class PoplesPresenter extends BasePresenter<PoplesView, MusicRepository> {

    public PoplesPresenter(MusicRepository model, Dispatcher dispatcher) {
        super(model, dispatcher);
    }

    /** Page numbers start at 1. A failed request shows an empty page, which ends the paging. */
    public void loadPoples(int page) {
        model.fetchRecommendedSingers(page)
                .compose(SchedulerProvider.applyScheduler())
                .compose(SchedulerProvider.applyResultTransformer())
                .compose(view.bindToLifecycle())
                .subscribe(new SubscriberBase<List<PopleItem>>(view) {
                    @Override
                    public void onNext(List<PopleItem> poples) {
                        super.onNext(poples);
                        view.showPoples(poples);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.showPoples(new ArrayList<>());
                    }
                });
    }
}
