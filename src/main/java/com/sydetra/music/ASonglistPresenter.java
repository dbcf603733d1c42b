package com.sydetra.music;

import android.text.TextUtils;

import com.library.musicplay.greendao.SongListEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the song-list grid of ASonglistActivity: numbered pages of all song lists, or the song
 * lists of one category.
 */
public class ASonglistPresenter extends BasePresenter<SonglistView, MusicRepository> {

    public ASonglistPresenter(MusicRepository model, Dispatcher dispatcher) {
        super(model, dispatcher);
    }

    /** Page numbers start at 1. A failed request shows an empty page, which ends the paging. */
    public void loadSonglists(int page) {
        model.fetchSongListPage(page)
                .compose(SchedulerProvider.applyScheduler())
                .compose(SchedulerProvider.applyResultTransformer())
                .compose(view.bindToLifecycle())
                .subscribe(new SubscriberBase<List<SongListEntity>>(view) {
                    @Override
                    public void onNext(List<SongListEntity> songLists) {
                        super.onNext(songLists);
                        view.showList(songLists);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.showList(new ArrayList<>());
                    }
                });
    }

    /**
     * The song lists of a category, through the search call with the category id (or, for a
     * following page, the list key). The search answers its sections at once, so it gives no cursor
     * and the first page is the last.
     */
    public void loadCategorySonglists(String categoryId, String params, String listKey, String cursor) {
        AccountManager account = AccountManager.getInstance();
        String keyword = TextUtils.isEmpty(categoryId) ? listKey : categoryId;
        model.search(keyword, account.getLanguage() + "-" + account.getLocaleRegion().toUpperCase(),
                        account.getCountry(),
                        SpUtils.getString(account, Constants.API_TOKEN_KEY, Constants.API_TOKEN_DEFAULT),
                        SpUtils.getString(account, Constants.API_USER_KEY, Constants.API_USER_DEFAULT))
                .compose(SchedulerProvider.applyScheduler())
                .compose(view.bindToLifecycle())
                .subscribe(new SubscriberBase<SearchResult>(view) {
                    @Override
                    public void onNext(SearchResult result) {
                        super.onNext(result);
                        view.showSongs(toSongLists(result), null);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.showSongs(new ArrayList<>(), null);
                    }
                });
    }

    /** Every hit of every section, as a song list the details screen opens by id. */
    private static List<SongListEntity> toSongLists(SearchResult result) {
        List<SongListEntity> songLists = new ArrayList<>();
        if (result.getItems() == null) {
            return songLists;
        }
        for (ListResult<SongItem> section : result.getItems()) {
            if (section.getItems() == null) {
                continue;
            }
            for (SongItem item : section.getItems()) {
                SongListEntity entity = new SongListEntity();
                entity.setId(item.getId());
                entity.setName(item.getName());
                entity.setPic(item.getPic());
                entity.setResFrom(Constants.RES_FROM_NORMAL);
                songLists.add(entity);
            }
        }
        return songLists;
    }
}
