package com.sydetra.music;

import com.library.musicplay.greendao.MusicEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads one genre page for GenersFragment: its songs page by page, or its sections of song lists.
 */
public class GenersPresenter extends BasePresenter<GenersView, MusicRepository> {

    public GenersPresenter(MusicRepository model, Dispatcher dispatcher) {
        super(model, dispatcher);
    }

    /**
     * The sections under a browse id, through the search call (the music source answers a browse id
     * like a keyword). A failed request reports null.
     */
    public void loadSongs(String browseId, String params) {
        AccountManager account = AccountManager.getInstance();
        model.search(browseId, account.getLanguage() + "-" + account.getLocaleRegion().toUpperCase(),
                        account.getCountry(),
                        SpUtils.getString(account, Constants.API_TOKEN_KEY, Constants.API_TOKEN_DEFAULT),
                        SpUtils.getString(account, Constants.API_USER_KEY, Constants.API_USER_DEFAULT))
                .compose(SchedulerProvider.applyScheduler())
                .compose(view.bindToLifecycle())
                .subscribe(new SubscriberBase<SearchResult>(view) {
                    @Override
                    public void onNext(SearchResult result) {
                        super.onNext(result);
                        view.onDataLoaded(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.onDataLoaded(null);
                    }
                });
    }

    /**
     * One page of the songs of the song list browseId, the same request the song-list details make.
     * A failed request shows an empty page, which ends the paging.
     */
    public void loadPage(int page, String browseId, int mediaType) {
        model.fetchSearchResults(browseId, mediaType, page)
                .compose(SchedulerProvider.applyScheduler())
                .compose(SchedulerProvider.applyResultTransformer())
                .compose(view.bindToLifecycle())
                .subscribe(new SubscriberBase<List<MusicEntity>>(view) {
                    @Override
                    public void onNext(List<MusicEntity> songs) {
                        super.onNext(songs);
                        view.onSongsLoaded(songs);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.onSongsLoaded(new ArrayList<>());
                    }
                });
    }
}
