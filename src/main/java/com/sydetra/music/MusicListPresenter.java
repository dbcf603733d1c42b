/*
 * Drives the song list screen. Each load method builds an observable, either from the repository
 * or from RemoteMusicApi, composes SchedulerProvider.io(), mainThread() and the view's lifecycle
 * binding, and hands the result to a SubscriberBase that shows it. Local songs take a separate
 * path through an Android Loader whose callback refills SongCache; loadPending makes only the
 * first delivery count, and detach cancels that loader. Writes such as collecting a list or adding
 * songs call the repository directly inside MusicObservable.create, so the call happens wherever
 * the io composition runs the emitter.
 */
package com.sydetra.music;

import android.app.Activity;
import android.content.Loader;

import com.library.musicplay.greendao.MusicEntity;
import com.library.musicplay.greendao.SongListEntity;
import com.library.musicplay.greendao.SongListEntityDao;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter that loads song lists from the repository, the loader and the remote API and passes
 * the results to the view. Every request is bound to view.bindToLifecycle().
 */
public class MusicListPresenter extends BasePresenter<MusicListView, MusicRepository> {
    /**
     * Set by loadLocalSongs and cleared by the first applied result, so each call uses only one
     * loader delivery.
     */
    public boolean loadPending;

    /**
     * Holds the Loader returned by initLoader in loadLocalSongs and stays null until then; detach
     * cancels it.
     */
    public Loader loader;

    public MusicListPresenter(MusicRepository repository, Dispatcher modelProvider) {
        super(repository, modelProvider);
    }

    public void loadPlaylistSongs(SongListEntityDao songListEntityDao, Long id) {
        // The repository lookup runs inside the emitter rather than at call time, so it happens
        // only when the chain is subscribed and is placed by the io composition.
        MusicObservable.<List<MusicEntity>>create(emitter -> {
        emitPlaylistById(id, emitter);
        }).compose(SchedulerProvider.io())
                .compose(SchedulerProvider.mainThread())
                .compose(view.bindToLifecycle())
                .subscribe(new SubscriberBase<List<MusicEntity>>(view,true) {
                    @Override
                    public void onNext(List<MusicEntity> musicEntityList) {
                        super.onNext(musicEntityList);
                        view.showList(musicEntityList);
                    }
                });
    }


    /**
     * Emits exactly one list and then completes; if fetchPlaylistById throws, the method exits
     * before either onNext or onComplete is called.
     */
    private void emitPlaylistById(Long id, MusicEmitter<List<MusicEntity>> emitter) throws Throwable {
        emitter.onNext(model.fetchPlaylistById(id));
        emitter.onComplete();
    }

    /**
     * The repository takes songCount before wordCount, the reverse of this method's parameter
     * order. For example, loadSongsBySearch(q, 3, 20) passes 20 and then 3.
     */
    public void loadSongsBySearch(String QueryString, int wordCount, int songCount) {
       model.fetchSearchResults(QueryString, songCount, wordCount)
               .compose(SchedulerProvider.applyResultTransformer())
               .compose(SchedulerProvider.io())
               .compose(SchedulerProvider.mainThread())
               .compose(view.bindToLifecycle())
               .subscribe(new SubscriberBase<List<MusicEntity>>(view) {
                   @Override
                   public void onNext(List<MusicEntity> musicEntityList) {
                       super.onNext(musicEntityList);
                       view.showList(musicEntityList);
                   }
               });
    }

    /**
     * Same chain as the search load, but keyed by the given type through fetchHotSongs; the result
     * goes to the view's list unchanged.
     */
    public void loadSongsByType(int type) {
       model.fetchHotSongs(type)
               .compose(SchedulerProvider.applyResultTransformer())
               .compose(SchedulerProvider.io())
               .compose(SchedulerProvider.mainThread())
               .compose(view.bindToLifecycle())
               .subscribe(new SubscriberBase<List<MusicEntity>>(view) {
                   @Override
                   public void onNext(List<MusicEntity> musicEntityList) {
                       super.onNext(musicEntityList);
                       view.showList(musicEntityList);
                   }
               });
    }

    /**
     * Same chain again; only the repository call differs, here fetchChartSongs with the chart
     * type.
     */
    public void loadChartSongs(int chartType) {
       model.fetchChartSongs(chartType)
               .compose(SchedulerProvider.applyResultTransformer())
               .compose(SchedulerProvider.io())
               .compose(SchedulerProvider.mainThread())
               .compose(view.bindToLifecycle())
               .subscribe(new SubscriberBase<List<MusicEntity>>(view) {
                   @Override
                   public void onNext(List<MusicEntity> musicEntityList) {
                       super.onNext(musicEntityList);
                       view.showList(musicEntityList);
                   }
               });
    }

    /**
     * The category is passed to fetchSongListsByType; the result is still shown as a plain song
     * list.
     */
    public void loadSongsByCategory(int category) {
       model.fetchSongListsByType(category)
               .compose(SchedulerProvider.applyResultTransformer())
               .compose(SchedulerProvider.io())
               .compose(SchedulerProvider.mainThread())
               .compose(view.bindToLifecycle())
               .subscribe(new SubscriberBase<List<MusicEntity>>(view) {
                   @Override
                   public void onNext(List<MusicEntity> musicEntityList) {
                       super.onNext(musicEntityList);
                       view.showList(musicEntityList);
                   }
               });
    }

    /**
     * Same chain again, fetching by index.
     */
    public void loadSongsByIndex(int index) {
       model.fetchSongsByIndex(index)
               .compose(SchedulerProvider.applyResultTransformer())
               .compose(SchedulerProvider.io())
               .compose(SchedulerProvider.mainThread())
               .compose(view.bindToLifecycle())
               .subscribe(new SubscriberBase<List<MusicEntity>>(view) {
                   @Override
                   public void onNext(List<MusicEntity> musicEntityList) {
                       super.onNext(musicEntityList);
                       view.showList(musicEntityList);
                   }
               });
    }

    /**
     * Collects the list, or drops it when collected, and passes whether it is collected now
     * (deleteSongList) to setCollected; the screens showing the collected lists reload.
     */
    public void removeSongList(SongListEntity songListEntity) {
        MusicObservable.<Boolean>create(emitter -> {
            emitMusicList(songListEntity,emitter);
        }).compose(SchedulerProvider.io())
                .compose(SchedulerProvider.mainThread())
                .compose(view.bindToLifecycle())
                .subscribe(new SubscriberBase<Boolean>(view) {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        super.onNext(aBoolean);
                        view.setCollected(aBoolean);
                        // The event is posted only after setCollected, so other screens reload
                        // after this view has updated. removeSongListItem posts no such event.
                        EventBusManager.getInstance().post(new SonglistRefreshEvent(true));
                    }
                });
    }

    /**
     * Works like removeSongList but calls removeItem, which only tells whether the list is
     * collected. Both report through setCollected, the view's collection icon.
     */
    public void removeSongListItem(SongListEntity songListEntity) {
        MusicObservable.<Boolean>create(emitter -> {
            emitSongListState(songListEntity,emitter);
        }).compose(SchedulerProvider.io())
                .compose(SchedulerProvider.mainThread())
                .compose(view.bindToLifecycle())
                .subscribe(new SubscriberBase<Boolean>(view) {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        super.onNext(aBoolean);
                        view.setCollected(aBoolean);
                    }
                });
    }

    private void emitMusicList(SongListEntity songListEntity, MusicEmitter<Boolean> emitter) throws Throwable {
        // The Boolean emitted here is what onNext hands to setCollected.
        emitter.onNext(model.deleteSongList(songListEntity));
        emitter.onComplete();
    }

    private void emitSongListState(SongListEntity songListEntity, MusicEmitter<Boolean> emitter) throws Throwable {
        // Emits removeItem's result and then completes; an exception from removeItem skips both
        // calls.
        emitter.onNext(model.removeItem(songListEntity));
        emitter.onComplete();
    }

    public void loadLocalSongs(Activity activity) {
        // The loading indicator is hidden only in applyLoadedList, so it stays up until a delivery
        // is applied.
        view.showLoading();
        // loadPending must be set before initLoader, because the callback may deliver straight
        // away, and applyLoadedList drops any result while the flag is false.
        loadPending = true;
        // Uses loader id 0 with no arguments; LoaderManager reuses an existing loader with the
        // same id, so a repeat call does not start a second loader.
        loader = activity.getLoaderManager().initLoader(0,null,new SongLoaderCallbacks(activity,this::applyLoadedList));
    }

    /**
     * Applies only the first delivery after loadLocalSongs. Later deliveries are ignored until
     * loadLocalSongs runs again.
     */
    private void applyLoadedList(ArrayList arrayList) {
        if (loadPending) {
            loadPending = false;
            // Clears and refills the shared SongCache list in place, so anything holding that same
            // list object sees the new songs. The view is given the cached list, not arrayList.
            SongCache.getInstance().getSongs().clear();
            SongCache.getInstance().getSongs().addAll(arrayList);
            view.hideLoading();
            view.showList(SongCache.getInstance().getSongs());
        }
    }

    /**
     * The playlist flag picks the endpoint: fetchMvSongs with the MV key constants and an extra
     * null argument, or fetchSongs with the SONG constants. Both send the user id joined to the
     * upper-cased country, so id 42 and country "jp" give "42-JP", plus the token and two values
     * read through SpUtils.getString.
     */
    public void fetchRemoteSongs(String key, String title, boolean playlist) {
        if (playlist) {
            RemoteMusicApi.fetchMvSongs(key, title, null,
                    AccountManager.getInstance().getUserId() + "-" + AccountManager.getInstance().getCountry().toUpperCase(),
                    AccountManager.getInstance().getToken(),
                    SpUtils.getString(AccountManager.getInstance(), Constants.MV_USER_KEY, Constants.MV_TOKEN_KEY),
                    SpUtils.getString(AccountManager.getInstance(), Constants.MV_SIGN_KEY, Constants.MV_SIGN_VALUE_KEY))
                    .compose(SchedulerProvider.io())
                    .compose(SchedulerProvider.mainThread())
                    .compose(view.bindToLifecycle())
                    .subscribe(new SubscriberBase<SongPage>(view) {
                        @Override
                        public void onNext(SongPage songPage) {
                            super.onNext(songPage);
                            // Copies eight fields per item. A field added to RemoteSong must be
                            // copied here and in the other branch. getItems() must not be null, or
                            // the loop throws.
                            List<MusicEntity> musicEntityList = new ArrayList<>();
                            for (RemoteSong info : songPage.getItems()) {
                                MusicEntity musicEntity = new MusicEntity();
                                musicEntity.setId(info.getId());
                                musicEntity.setTitle(info.getTitle());
                                musicEntity.setAuthor(info.getAuthor());
                                musicEntity.setAuthorId(info.getAuthorId());
                                musicEntity.setAuthorType(info.getAuthorType());
                                musicEntity.setIs_mv(info.getIsMv());
                                musicEntity.setTime(info.getTime());
                                musicEntity.setPic(info.getPic());
                                musicEntityList.add(musicEntity);
                            }
                            // On success, showSongs gets the page info from the response next to
                            // the converted list.
                            view.showSongs(musicEntityList, songPage.getPageInfo());
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            super.onError(throwable);
                            // On failure the view still gets a call to showSongs, but with an
                            // empty list and the title passed where the page info would go.
                            view.showSongs(new ArrayList<>(), title);
                        }
                    });
        } else {
            RemoteMusicApi.fetchSongs(key, title,
                    AccountManager.getInstance().getUserId() + "-" + AccountManager.getInstance().getCountry().toUpperCase(),
                    AccountManager.getInstance().getToken(),
                    SpUtils.getString(AccountManager.getInstance(), Constants.SONG_USER_KEY, Constants.SONG_TOKEN_KEY),
                    SpUtils.getString(AccountManager.getInstance(), Constants.SONG_SIGN_KEY, Constants.SONG_SIGN_VALUE_KEY))
                    .compose(SchedulerProvider.io())
                    .compose(SchedulerProvider.mainThread())
                    .compose(view.bindToLifecycle())
                    .subscribe(new SubscriberBase<SongPage>(view) {
                        @Override
                        public void onNext(SongPage songPage) {
                            super.onNext(songPage);
                            // Same eight-field copy as the playlist branch; the two loops must be
                            // kept in step.
                            List<MusicEntity> musicEntityList = new ArrayList<>();
                            for (RemoteSong info : songPage.getItems()) {
                                MusicEntity musicEntity = new MusicEntity();
                                musicEntity.setId(info.getId());
                                musicEntity.setTitle(info.getTitle());
                                musicEntity.setAuthor(info.getAuthor());
                                musicEntity.setAuthorId(info.getAuthorId());
                                musicEntity.setAuthorType(info.getAuthorType());
                                musicEntity.setIs_mv(info.getIsMv());
                                musicEntity.setTime(info.getTime());
                                musicEntity.setPic(info.getPic());
                                musicEntityList.add(musicEntity);
                            }
                            view.showSongs(musicEntityList, songPage.getPageInfo());
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            super.onError(throwable);
                            // Same error handling as the playlist branch: an empty list together
                            // with the title.
                            view.showSongs(new ArrayList<>(), title);
                        }
                    });
        }
    }

    /**
     * Adds the songs to the given list through the emitter; onNext only forwards to
     * SubscriberBase, so this method gives the view nothing of its own.
     */
    public void addSongsToList(List<MusicEntity> musicEntityList, SongListEntity songListEntity) {
        MusicObservable.<Boolean>create(emitter -> {
            insertSongsInList(songListEntity,musicEntityList,emitter);
        }).compose(SchedulerProvider.io())
                .compose(SchedulerProvider.mainThread())
                .compose(view.bindToLifecycle())
                .subscribe(new SubscriberBase<Boolean>(view,true) {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        super.onNext(aBoolean);
                    }
                });
    }

    /**
     * Same as addSongsToList, but the caller supplies only the list's id.
     */
    public void addSongsToListById(List<MusicEntity> musicEntityList, Long listId) {
        MusicObservable.<Boolean>create(emitter -> {
            insertSongsInListById(listId,musicEntityList,emitter);
        }).compose(SchedulerProvider.io())
                .compose(SchedulerProvider.mainThread())
                .compose(view.bindToLifecycle())
                .subscribe(new SubscriberBase<Boolean>(view,true) {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        super.onNext(aBoolean);
                    }
                });
    }

    private void insertSongsInListById(Long listId, List<MusicEntity> musicEntityList, MusicEmitter<Boolean> emitter) throws Throwable {
        // Builds a bare entity with only _id set; every other field keeps its default value when
        // it reaches addSongsToPlaylist.
        SongListEntity entity = new SongListEntity();
        entity.set_id(listId);
        emitter.onNext(model.addSongsToPlaylist(entity,musicEntityList));
        emitter.onComplete();
    }

    private void insertSongsInList(SongListEntity songListEntity, List<MusicEntity> musicEntityList, MusicEmitter<Boolean> emitter) throws Throwable {
        emitter.onNext(model.addSongsToPlaylist(songListEntity,musicEntityList));
        emitter.onComplete();
    }

    @Override
    public void detach() {
        // The base detach runs first, then any loader started by loadLocalSongs is stopped.
        super.detach();
        // loader is still null if loadLocalSongs was never called.
        if (loader != null) {
            // Asks the loader to stop its current load, so a delivery does not arrive after
            // detach.
            loader.cancelLoad();
        }
    }
}
