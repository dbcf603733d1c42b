/*
 * Feeds the search and player screens: each public method builds an observable, either a
 * MusicRepository request or local history work wrapped in MusicObservable.create, applies the
 * scheduler and the view's bindToLifecycle, and subscribes a BooleanObserver that hands the result
 * to one SearchView callback. Network calls pass a client string made of the account language, "-"
 * and the upper-cased region, plus the account country and a token and user read through SpUtils.
 * requestPlayUrl and loadTrack read the PLAY token keys, while search, trial and album calls read
 * the API keys. Two observer fields let a new keyword search or song search dispose the one still
 * running.
 */
package com.sydetra.music;

import android.text.TextUtils;

import com.library.musicplay.greendao.HistoryEntity;
import com.library.musicplay.greendao.MusicEntity;
import com.library.musicplay.greendao.SongListEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MusicPresenter extends BasePresenter<SearchView,MusicRepository> {

    /**
     * Observer of the keyword search now running; search and cancelSearch dispose it so an older
     * keyword's answer is dropped.
     */
    public BooleanObserver<SearchResult> searchObserver;

    public MusicPresenter(MusicRepository model, Dispatcher provider) {
        super(model, provider);
    }


    //搜索本地库
    private void searchLocal(String keyword, DisposableEmitter emitter) throws Throwable {
        // Each emitter body below sends exactly one list and then completes, so the subscriber's
        // onNext runs once per call.
        emitter.onNext(model.queryHistory(keyword));
        emitter.onComplete();
    }

    //清空历史搜索记录
    private void clearHistory(DisposableEmitter emitter) throws Throwable {
        // The store is cleared first and an empty list is then emitted, so the view shows no
        // history without rereading it.
        model.clearAllHistory();
        emitter.onNext(new ArrayList<>());
        emitter.onComplete();
    }

    //加载历史搜索记录
    private void loadHistory(DisposableEmitter emitter) throws Throwable {
        emitter.onNext(model.getAllHistory());
        emitter.onComplete();
    }

    /**
     * The false argument takes the place other calls give to showLoading; there is no onError
     * override, so a failure never reaches showHotSearch.
     */
    public void loadHotSearch() {
        model.getHotSearch()
                .compose(SchedulerProvider.applyScheduler())
                .compose(SchedulerProvider.applyResultTransformer())
                .compose(view.bindToLifecycle())
                .subscribe(new BooleanObserver<List<String>>(view,false) {
                    @Override
                    public void onNext(List<String> hotSearchResponse) {
                        super.onNext(hotSearchResponse);
                        view.showHotSearch(hotSearchResponse);
                    }
                });
    }

    /**
     * The client string joins language and region, e.g. "en" and "us" give "en-US". On failure the
     * view gets onPlayUrlResult(null), so it must treat null as the error case.
     */
    public void requestPlayUrl(String albumAudioId,String hash,boolean showLoading){
        String clientStr = AccountManager.getInstance().getLanguage()+ "-"+AccountManager.getInstance().getLocaleRegion().toUpperCase();
        model.getPlayUrl(albumAudioId,hash,clientStr, AccountManager.getInstance().getCountry(),
                SpUtils.getString(AccountManager.getInstance(),Constants.PLAY_TOKEN_KEY, Constants.PLAY_TOKEN_DEFAULT),
                SpUtils.getString(AccountManager.getInstance(),Constants.PLAY_USER_KEY,Constants.PLAY_USER_DEFAULT))
                .compose(SchedulerProvider.applyScheduler())
                .compose(view.bindToLifecycle())
                .subscribe(new BooleanObserver<ErrorEvent>(view,showLoading) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.onPlayUrlResult(null);
            }

            @Override
            public void onNext(ErrorEvent errorEvent) {
                super.onNext(errorEvent);
                view.onPlayUrlResult(errorEvent);
            }
        });
    }

    /**
     * The running search is disposed before anything else, so even an empty keyword stops a late
     * answer from overwriting the cleared list. TextUtils.isEmpty is true for both null and "",
     * and then no request is made.
     */
    public void search(String keyword){
        if (searchObserver!=null && !searchObserver.isDisposed()){
            searchObserver.dispose();
        }
        if (TextUtils.isEmpty(keyword)){
            view.showSearchResult(new ArrayList<>());
            return;
        }

        // Only onNext is overridden, so a failed search leaves the shown results untouched; the
        // keyword is captured solely for the log line.
        searchObserver = new BooleanObserver<SearchResult>(view){
            @Override
            public void onNext(SearchResult songSearch) {
                super.onNext(songSearch);
                view.showSearchResult(songSearch.getItems());
                AppLog.d("jieguo==========="+keyword);
            }
        };

        model.search(keyword,AccountManager.getInstance().getLanguage()+ "-"
                        +AccountManager.getInstance().getLocaleRegion().toUpperCase(),
                AccountManager.getInstance().getCountry(),
                SpUtils.getString(AccountManager.getInstance(),Constants.API_TOKEN_KEY, Constants.API_TOKEN_DEFAULT),
                SpUtils.getString(AccountManager.getInstance(),Constants.API_USER_KEY,Constants.API_USER_DEFAULT))
                .compose(SchedulerProvider.applyScheduler())
                .compose(view.bindToLifecycle())
                .subscribe(searchObserver);
    }

    /**
     * A failure reports null instead of an empty list, letting the view tell an error apart from a
     * list with no songs.
     */
    public void loadMusicList(String listId,boolean showLoading){
        model.getMusicList(listId)
                .compose(SchedulerProvider.applyScheduler())
                .compose(SchedulerProvider.applyResultTransformer())
                .compose(view.bindToLifecycle())
                .subscribe(new BooleanObserver<List<MusicEntity>>(view,showLoading) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.showMusicList(null);
                    }

                    @Override
                    public void onNext(List<MusicEntity> musicEntities) {
                        super.onNext(musicEntities);
                        view.showMusicList(musicEntities);
                    }
                });

    }

    /** The songs the server recommends (the Search tab's "discover songs"), to showMusicList. */
    public void loadMusic() {
        // Always page index 1, with true passed for the loading argument; failures report null as
        // in loadMusicList.
        model.fetchSongsByIndex(1)
                .compose(SchedulerProvider.applyScheduler())
                .compose(SchedulerProvider.applyResultTransformer())
                .compose(view.bindToLifecycle())
                .subscribe(new BooleanObserver<List<MusicEntity>>(view, true) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.showMusicList(null);
                    }

                    @Override
                    public void onNext(List<MusicEntity> musicEntities) {
                        super.onNext(musicEntities);
                        view.showMusicList(musicEntities);
                    }
                });
    }

    public void loadHistoryList(){
        // The one-argument BooleanObserver constructor is used here, unlike the network calls that
        // pass showLoading.
        MusicObservable.<List<HistoryEntity>>create(emitter -> loadHistory(emitter))
                .compose(SchedulerProvider.applyScheduler())
                .compose(view.bindToLifecycle())
                .subscribe(new BooleanObserver<List<HistoryEntity>>(view) {
                    @Override
                    public void onNext(List<HistoryEntity> historyEntities) {
                        super.onNext(historyEntities);
                        view.showHistory(historyEntities);
                    }
                });
    }

    /**
     * Chooses between the trial URL and the full play URL. countries is a comma-separated list
     * from the account config, "KR" when empty.
     */
    public void loadPlayUrlWithFallback(final String albumAudioId, String albumId,
                                        final String fileHash, final String hash, boolean showLoading) {
        String countriesStr = AccountManager.getInstance().getConfig().getCountries();
        if (TextUtils.isEmpty(countriesStr)) {
            countriesStr = "KR";
        }
        List<String> countries = Arrays.asList(countriesStr.split(","));
        // Example: countries "KR,JP" and account country "JP" give true, so the full URL is
        // requested at once, as it also is for a subscriber.
        boolean canPlayTrial = countries.contains(AccountManager.getInstance().getCountry());

        if (canPlayTrial || AccountManager.getInstance().isSubscribed()) {
            requestPlayUrl(albumAudioId, hash, showLoading);
            return;
        }

        // Otherwise the trial endpoint is asked first, with the API token and user rather than the
        // PLAY ones.
        model.getTrialUrl(albumAudioId, albumId, fileHash, hash,
                AccountManager.getInstance().getLanguage() + "-" + AccountManager.getInstance().getLocaleRegion().toUpperCase(),
                AccountManager.getInstance().getCountry(),
                SpUtils.getString(AccountManager.getInstance(), Constants.API_TOKEN_KEY, Constants.API_TOKEN_DEFAULT),
                SpUtils.getString(AccountManager.getInstance(), Constants.API_USER_KEY, Constants.API_USER_DEFAULT))
                .compose(SchedulerProvider.applyScheduler())
                .compose(view.bindToLifecycle())
                .subscribe(new BooleanObserver<ErrorEvent>(view,showLoading) {
            // super.onError is not called here, so a trial failure goes straight on to
            // requestPlayUrl, and the view only sees null if that request fails too.
            @Override
            public void onError(Throwable e) {
                //试听接口错误，继续访问播放接口
                requestPlayUrl(albumAudioId, hash, showLoading);
            }

            @Override
            public void onNext(ErrorEvent errorEvent) {
                super.onNext(errorEvent);
                // A non-empty data list is the trial answer and goes to the view; an empty one
                // falls through to the full play URL request.
                if (errorEvent.getData().size() > 0) {
                    view.onPlayUrlResult(errorEvent);
                } else {
                    //请求播放链接
                    requestPlayUrl(albumAudioId, hash, showLoading);
                }
            }
        });
    }

    /**
     * Same shape as loadTrack, but keyed by album and file ids and using the API token and user;
     * both report to onTrackResult with null on failure.
     */
    public void loadAlbumTrack(String albumId,String fileId,String fileHash,String hash,boolean showLoading){
        model.getAlbumTrack(albumId,fileId,fileHash,hash,
                AccountManager.getInstance().getLanguage()+ "-"+ AccountManager.getInstance().getLocaleRegion().toUpperCase(),
                AccountManager.getInstance().getCountry(),
                SpUtils.getString(AccountManager.getInstance(),Constants.API_TOKEN_KEY, Constants.API_TOKEN_DEFAULT),
                SpUtils.getString(AccountManager.getInstance(),Constants.API_USER_KEY,Constants.API_USER_DEFAULT))
                .compose(SchedulerProvider.applyScheduler())
                .compose(view.bindToLifecycle())
                .subscribe(new BooleanObserver<LoadErrorEvent>(view,showLoading) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);

                view.onTrackResult(null);
            }

            @Override
            public void onNext(LoadErrorEvent loadErrorEvent) {
                super.onNext(loadErrorEvent);
                view.onTrackResult(loadErrorEvent);
            }
        });
    }

    public void loadSongLists() {
        // First page only, with no loading argument set; errors are not passed to the view.
        model.fetchSongListPage(1)
                .compose(SchedulerProvider.applyScheduler())
                .compose(SchedulerProvider.applyResultTransformer())
                .compose(view.bindToLifecycle())
                .subscribe(new BooleanObserver<List<SongListEntity>>(view,false) {
                    @Override
                    public void onNext(List<SongListEntity> songListEntities) {
                        super.onNext(songListEntities);
                        view.showSongLists(songListEntities);
                    }
                });
    }

    /**
     * Uses the PLAY token and user, the same pair requestPlayUrl reads.
     */
    public void loadTrack(String fileHash,String encodeAlbumAudioId,boolean showLoading){
        model.getTrack(fileHash,encodeAlbumAudioId,AccountManager.getInstance().getLanguage()
                +"-"+AccountManager.getInstance().getLocaleRegion().toUpperCase(),AccountManager.getInstance().getCountry(),
                SpUtils.getString(AccountManager.getInstance(),Constants.PLAY_TOKEN_KEY, Constants.PLAY_TOKEN_DEFAULT),
                SpUtils.getString(AccountManager.getInstance(),Constants.PLAY_USER_KEY,Constants.PLAY_USER_DEFAULT))
                .compose(SchedulerProvider.applyScheduler())
                .compose(view.bindToLifecycle())
                .subscribe(new BooleanObserver<LoadErrorEvent>(view,showLoading) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.onTrackResult(null);
            }

            @Override
            public void onNext(LoadErrorEvent loadErrorEvent) {
                super.onNext(loadErrorEvent);
                view.onTrackResult(loadErrorEvent);
            }
        });
    }

    /**
     * One page of the songs found for a keyword, of one result type (a tab of the search screen).
     * A newer request replaces an older one still running; a failed request reports null.
     */
    public void searchSongs(String keyword, int type, int page) {
        // Disposing first keeps a slower earlier page or tab from reaching showMusicList after a
        // newer request. Unlike search, an empty keyword is still sent to fetchSearchResults.
        if (songObserver != null && !songObserver.isDisposed()) {
            songObserver.dispose();
        }
        songObserver = new BooleanObserver<List<MusicEntity>>(view) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.showMusicList(null);
            }

            @Override
            public void onNext(List<MusicEntity> musicEntities) {
                super.onNext(musicEntities);
                view.showMusicList(musicEntities);
            }
        };
        model.fetchSearchResults(keyword, type, page)
                .compose(SchedulerProvider.applyScheduler())
                .compose(SchedulerProvider.applyResultTransformer())
                .compose(view.bindToLifecycle())
                .subscribe(songObserver);
    }

    /**
     * Held between searchSongs calls so the next call can dispose it; cancelSearch never touches
     * it.
     */
    public BooleanObserver<List<MusicEntity>> songObserver;

    /**
     * Stops only the keyword search; a song search started by searchSongs keeps running.
     */
    public void cancelSearch(){
        if (searchObserver!=null && !searchObserver.isDisposed()){
            searchObserver.dispose();
        }
    }

    /**
     * An empty keyword returns without touching the view, whereas search clears its results in
     * that case.
     */
    public void searchHistory(String keyword) {
        if (TextUtils.isEmpty(keyword)) return;
        MusicObservable.<List<HistoryEntity>>create(emitter -> searchLocal(keyword, emitter))
                .compose(SchedulerProvider.applyScheduler())
                .compose(view.bindToLifecycle())
                .subscribe(new BooleanObserver<List<HistoryEntity>>(view) {
                    @Override
                    public void onNext(List<HistoryEntity> historyEntities) {
                        super.onNext(historyEntities);
                        view.showHistory(historyEntities);
                        // The other screens showing the history reload it.
                        EventBusManager.getInstance().post(new EmptyHolder());
                    }
                });
    }



    /**
     * Passes true for the loading argument; after the view shows the empty list, an EmptyHolder
     * event is posted just as searchHistory does.
     */
    public void clearHistoryList() {
        MusicObservable.<List<HistoryEntity>>create(emitter -> clearHistory(emitter))
                .compose(SchedulerProvider.applyScheduler())
                .compose(view.bindToLifecycle())
                .subscribe(new BooleanObserver<List<HistoryEntity>>(view, true) {
                    @Override
                    public void onNext(List<HistoryEntity> historyEntities) {
                        super.onNext(historyEntities);
                        view.showHistory(historyEntities);
                        EventBusManager.getInstance().post(new EmptyHolder());
                    }
                });

    }

}
