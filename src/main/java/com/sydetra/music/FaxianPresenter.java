package com.sydetra.music;

import com.sydetra.ll.state.App;

/**
 * Reloads the Discover page's data from the server. The answer is kept by the app (as its first
 * load at start-up is) and a HomeDataEvent tells the page to show it; the event also comes
 * when the load failed, so the page can end its refresh.
 */
public class FaxianPresenter extends BasePresenter<BatchView, MusicRepository> {

    public FaxianPresenter(MusicRepository model, Dispatcher dispatcher) {
        super(model, dispatcher);
    }

    public void loadHomeData() {
        model.fetchUserProfile()
                .compose(SchedulerProvider.<Result<HomeData>>ioToMain())
                .compose(SchedulerProvider.<HomeData>applyResultTransformer())
                .compose(view.<HomeData>bindToLifecycle())
                .subscribe(new SubscriberBase<HomeData>(view) {
                    @Override
                    public void onNext(HomeData data) {
                        ((App) AppContext.getInstance()).homeData = data;
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        EventBusManager.getInstance().post(new HomeDataEvent());
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        EventBusManager.getInstance().post(new HomeDataEvent());
                    }
                });
    }
}
