/*
 * Builds presenters and hands them, together with a DaoSession, to fragments and popups. Each
 * presenter factory asks the wrapped AppComponent for a MusicRepository and a Dispatcher on every
 * call and constructs a new presenter, so nothing is cached and no two injections share a
 * presenter instance. Fragment injectors pass the presenter through FragmentInjector and then the
 * session; popup injectors pass only the presenter through PopupHelper. The FragmentComponent
 * entry methods just delegate to these injectors. Instances come from Builder, which refuses to
 * build until an AppComponent has been set.
 */
package com.sydetra.music;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import dagger.internal.Preconditions;
import com.library.musicplay.greendao.DaoSession;
import com.sydetra.ll.ui.fragment.GenersFragment;
import com.sydetra.ll.ui.fragment.StickerPicFragment;
import com.sydetra.ll.ui.fragment.XiazaiListFragment;
import com.sydetra.ll.ui.fragment.YtSearchResultFragment;
import com.sydetra.ll.ui.fragment.main.FaxianListFragment;
import com.sydetra.ll.ui.fragment.main.FmChildFragment;
import com.sydetra.ll.ui.fragment.main.FmFragment;
import com.sydetra.ll.ui.fragment.main.LocalMusicFragment;
import com.sydetra.ll.ui.fragment.main.MineFragment;
import com.sydetra.ll.ui.fragment.main.SearchFragment;
import com.sydetra.ll.ui.popup.AddToSonglistPopup;
import com.sydetra.ll.ui.popup.EditPopup;
import com.sydetra.ll.ui.popup.WenjuanPopup;

/**
 * Component implementation that injects presenters and the DAO session into fragments and popups.
 */
public final class AppComponentImpl implements FragmentComponent {
    /**
     * Sole source of the repository, dispatcher and session. Its getters are called afresh on
     * every factory or injector call rather than read once here, so whatever they return at that
     * moment is what gets injected.
     */
    public final AppComponent appModule;

    /**
     * Stores the component without checking it; the null check happens in Builder.build before
     * this constructor is reached.
     */
    public AppComponentImpl(AppComponent appComponent) {
        this.appModule = appComponent;
    }

    /**
     * Every presenter factory follows this shape: fetch the repository, check it, fetch the
     * dispatcher, check it, then construct. The repository is checked before the dispatcher is
     * even requested, so a null repository throws NullPointerException with the given message and
     * the dispatcher getter is never called. The result here is a CachePresenter, used by
     * injectMineFragment.
     */
    public final CachePresenter minePresenter() {
        MusicRepository repository = this.appModule.getMusicRepository();
        Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable component method");
        Dispatcher dispatcher = this.appModule.getDispatcher();
        Preconditions.checkNotNull(dispatcher, "Cannot return null from a non-@Nullable component method");
        return new CachePresenter(repository, dispatcher);
    }

    /**
     * Same repository-then-dispatcher sequence as minePresenter; its only caller in this class is
     * injectEditPopup.
     */
    public final EditPopupPresenter editPopupPresenter() {
        MusicRepository repository = this.appModule.getMusicRepository();
        Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable component method");
        Dispatcher dispatcher = this.appModule.getDispatcher();
        Preconditions.checkNotNull(dispatcher, "Cannot return null from a non-@Nullable component method");
        return new EditPopupPresenter(repository, dispatcher);
    }

    /**
     * Fragment injection runs in a fixed order: build and inject the presenter, then fetch, check
     * and inject the DaoSession. Because the presenter goes in first, a null session throws after
     * the fragment already holds its presenter. The same fragment is returned for chaining, and
     * the annotation lets callers ignore it.
     */
    @CanIgnoreReturnValue
    public final SearchFragment injectSearchFragment(SearchFragment fragment) {
        FragmentInjector.injectPresenter(fragment, this.searchPresenter());
        DaoSession session = this.appModule.getDaoSession();
        Preconditions.checkNotNull(session, "Cannot return null from a non-@Nullable component method");
        FragmentInjector.injectSession(fragment, session);
        return fragment;
    }

    /**
     * Popups receive only a presenter via PopupHelper.setPopupModel. Unlike the fragment
     * injectors, no DaoSession is fetched, so a null session from the component never affects
     * popup injection.
     */
    @CanIgnoreReturnValue
    public final WenjuanPopup injectWenjuanPopup(WenjuanPopup popup) {
        PopupHelper.setPopupModel(popup, this.wenjuanPresenter());
        return popup;
    }

    /**
     * Each Entry override satisfies FragmentComponent by delegating to the matching inject method
     * and dropping its returned value.
     */
    @Override
    public void injectMineFragmentEntry(MineFragment fragment) {
        this.injectMineFragment(fragment);
    }

    @Override
    public void injectXiazaiListFragmentEntry(XiazaiListFragment fragment) {
        this.injectXiazaiListFragment(fragment);
    }

    /**
     * Builds an XiazaiPresenter for injectXiazaiListFragment using the same checked repository and
     * dispatcher lookups.
     */
    public final XiazaiPresenter xiazaiListPresenter() {
        MusicRepository repository = this.appModule.getMusicRepository();
        Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable component method");
        Dispatcher dispatcher = this.appModule.getDispatcher();
        Preconditions.checkNotNull(dispatcher, "Cannot return null from a non-@Nullable component method");
        return new XiazaiPresenter(repository, dispatcher);
    }

    /**
     * Gets a fresh EditPopupPresenter per call, so two EditPopup instances never share presenter
     * state.
     */
    @CanIgnoreReturnValue
    public final EditPopup injectEditPopup(EditPopup popup) {
        PopupHelper.setPopupModel(popup, this.editPopupPresenter());
        return popup;
    }

    /**
     * Used only by injectFaxianListFragment; a new FaxianPresenter is built each time.
     */
    public final FaxianPresenter faxianPresenter() {
        MusicRepository repository = this.appModule.getMusicRepository();
        Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable component method");
        Dispatcher dispatcher = this.appModule.getDispatcher();
        Preconditions.checkNotNull(dispatcher, "Cannot return null from a non-@Nullable component method");
        return new FaxianPresenter(repository, dispatcher);
    }

    /**
     * Feeds injectStickerPicFragment. Like every factory here, it throws NullPointerException
     * rather than passing a null dependency to the constructor.
     */
    public final StickerPresenter stickerPicPresenter() {
        MusicRepository repository = this.appModule.getMusicRepository();
        Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable component method");
        Dispatcher dispatcher = this.appModule.getDispatcher();
        Preconditions.checkNotNull(dispatcher, "Cannot return null from a non-@Nullable component method");
        return new StickerPresenter(repository, dispatcher);
    }

    /**
     * Same presenter-then-session order as injectSearchFragment, with a GenersPresenter from
     * genersPresenter.
     */
    @CanIgnoreReturnValue
    public final GenersFragment injectGenersFragment(GenersFragment fragment) {
        FragmentInjector.injectPresenter(fragment, this.genersPresenter());
        DaoSession session = this.appModule.getDaoSession();
        Preconditions.checkNotNull(session, "Cannot return null from a non-@Nullable component method");
        FragmentInjector.injectSession(fragment, session);
        return fragment;
    }

    /**
     * Shares fmPresenter with injectFmFragment. Because fmPresenter constructs anew on each call,
     * an FmFragment and an FmChildFragment each end up with their own FmPresenter instance.
     */
    @CanIgnoreReturnValue
    public final FmChildFragment injectFmChildFragment(FmChildFragment fragment) {
        FragmentInjector.injectPresenter(fragment, this.fmPresenter());
        DaoSession session = this.appModule.getDaoSession();
        Preconditions.checkNotNull(session, "Cannot return null from a non-@Nullable component method");
        FragmentInjector.injectSession(fragment, session);
        return fragment;
    }

    @Override
    public void injectStickerPicFragmentEntry(StickerPicFragment fragment) {
        this.injectStickerPicFragment(fragment);
    }

    @Override
    public void injectGenersFragmentEntry(GenersFragment fragment) {
        this.injectGenersFragment(fragment);
    }

    @Override
    public void injectLocalMusicFragmentEntry(LocalMusicFragment fragment) {
        this.injectLocalMusicFragment(fragment);
    }

    /**
     * Returns a SongListPresenter; injectAddToSonglistPopup is its only caller here.
     */
    public final SongListPresenter addToSonglistPresenter() {
        MusicRepository repository = this.appModule.getMusicRepository();
        Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable component method");
        Dispatcher dispatcher = this.appModule.getDispatcher();
        Preconditions.checkNotNull(dispatcher, "Cannot return null from a non-@Nullable component method");
        return new SongListPresenter(repository, dispatcher);
    }

    @Override
    public void injectSearchFragmentEntry(SearchFragment fragment) {
        this.injectSearchFragment(fragment);
    }

    /**
     * Injects a LocalMusicPresenter, then the session; a null session aborts after the presenter
     * is already set.
     */
    @CanIgnoreReturnValue
    public final LocalMusicFragment injectLocalMusicFragment(LocalMusicFragment fragment) {
        FragmentInjector.injectPresenter(fragment, this.localMusicPresenter());
        DaoSession session = this.appModule.getDaoSession();
        Preconditions.checkNotNull(session, "Cannot return null from a non-@Nullable component method");
        FragmentInjector.injectSession(fragment, session);
        return fragment;
    }

    @Override
    public void injectYtSearchResultFragmentEntry(YtSearchResultFragment fragment) {
        this.injectYtSearchResultFragment(fragment);
    }

    @Override
    public void injectFmChildFragmentEntry(FmChildFragment fragment) {
        this.injectFmChildFragment(fragment);
    }

    /**
     * MineFragment takes its presenter from minePresenter(), which builds a CachePresenter.
     */
    @CanIgnoreReturnValue
    public final MineFragment injectMineFragment(MineFragment fragment) {
        FragmentInjector.injectPresenter(fragment, this.minePresenter());
        DaoSession session = this.appModule.getDaoSession();
        Preconditions.checkNotNull(session, "Cannot return null from a non-@Nullable component method");
        FragmentInjector.injectSession(fragment, session);
        return fragment;
    }

    /**
     * Backs both injectSearchFragment and injectYtSearchResultFragment. Each injection gets its
     * own MusicPresenter, so the two fragments hold separate instances.
     */
    public final MusicPresenter searchPresenter() {
        MusicRepository repository = this.appModule.getMusicRepository();
        Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable component method");
        Dispatcher dispatcher = this.appModule.getDispatcher();
        Preconditions.checkNotNull(dispatcher, "Cannot return null from a non-@Nullable component method");
        return new MusicPresenter(repository, dispatcher);
    }

    /**
     * Same steps as injectFmChildFragment, drawing on fmPresenter.
     */
    @CanIgnoreReturnValue
    public final FmFragment injectFmFragment(FmFragment fragment) {
        FragmentInjector.injectPresenter(fragment, this.fmPresenter());
        DaoSession session = this.appModule.getDaoSession();
        Preconditions.checkNotNull(session, "Cannot return null from a non-@Nullable component method");
        FragmentInjector.injectSession(fragment, session);
        return fragment;
    }

    @Override
    public void injectAddToSonglistPopupEntry(AddToSonglistPopup popup) {
        this.injectAddToSonglistPopup(popup);
    }

    @CanIgnoreReturnValue
    public final FaxianListFragment injectFaxianListFragment(FaxianListFragment fragment) {
        FragmentInjector.injectPresenter(fragment, this.faxianPresenter());
        DaoSession session = this.appModule.getDaoSession();
        Preconditions.checkNotNull(session, "Cannot return null from a non-@Nullable component method");
        FragmentInjector.injectSession(fragment, session);
        return fragment;
    }

    public final GenersPresenter genersPresenter() {
        MusicRepository repository = this.appModule.getMusicRepository();
        Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable component method");
        Dispatcher dispatcher = this.appModule.getDispatcher();
        Preconditions.checkNotNull(dispatcher, "Cannot return null from a non-@Nullable component method");
        return new GenersPresenter(repository, dispatcher);
    }

    /**
     * Returns a FeedbackPresenter, which injectWenjuanPopup hands to the popup.
     */
    public final FeedbackPresenter wenjuanPresenter() {
        MusicRepository repository = this.appModule.getMusicRepository();
        Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable component method");
        Dispatcher dispatcher = this.appModule.getDispatcher();
        Preconditions.checkNotNull(dispatcher, "Cannot return null from a non-@Nullable component method");
        return new FeedbackPresenter(repository, dispatcher);
    }

    @Override
    public void injectWenjuanPopupEntry(WenjuanPopup popup) {
        this.injectWenjuanPopup(popup);
    }

    /**
     * Called by both Fm fragment injectors; each call yields a distinct FmPresenter.
     */
    public final FmPresenter fmPresenter() {
        MusicRepository repository = this.appModule.getMusicRepository();
        Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable component method");
        Dispatcher dispatcher = this.appModule.getDispatcher();
        Preconditions.checkNotNull(dispatcher, "Cannot return null from a non-@Nullable component method");
        return new FmPresenter(repository, dispatcher);
    }

    @CanIgnoreReturnValue
    public final StickerPicFragment injectStickerPicFragment(StickerPicFragment fragment) {
        FragmentInjector.injectPresenter(fragment, this.stickerPicPresenter());
        DaoSession session = this.appModule.getDaoSession();
        Preconditions.checkNotNull(session, "Cannot return null from a non-@Nullable component method");
        FragmentInjector.injectSession(fragment, session);
        return fragment;
    }

    /**
     * Reuses searchPresenter, the same factory as injectSearchFragment, then injects the session.
     */
    @CanIgnoreReturnValue
    public final YtSearchResultFragment injectYtSearchResultFragment(YtSearchResultFragment fragment) {
        FragmentInjector.injectPresenter(fragment, this.searchPresenter());
        DaoSession session = this.appModule.getDaoSession();
        Preconditions.checkNotNull(session, "Cannot return null from a non-@Nullable component method");
        FragmentInjector.injectSession(fragment, session);
        return fragment;
    }

    /**
     * XiazaiListFragment gets its presenter from xiazaiListPresenter before the session is
     * injected.
     */
    @CanIgnoreReturnValue
    public final XiazaiListFragment injectXiazaiListFragment(XiazaiListFragment fragment) {
        FragmentInjector.injectPresenter(fragment, this.xiazaiListPresenter());
        DaoSession session = this.appModule.getDaoSession();
        Preconditions.checkNotNull(session, "Cannot return null from a non-@Nullable component method");
        FragmentInjector.injectSession(fragment, session);
        return fragment;
    }

    @Override
    public void injectFmFragmentEntry(FmFragment fragment) {
        this.injectFmFragment(fragment);
    }

    @Override
    public void injectEditPopupEntry(EditPopup popup) {
        this.injectEditPopup(popup);
    }

    @Override
    public void injectFaxianListFragmentEntry(FaxianListFragment fragment) {
        this.injectFaxianListFragment(fragment);
    }

    /**
     * Source of the LocalMusicPresenter for injectLocalMusicFragment.
     */
    public final LocalMusicPresenter localMusicPresenter() {
        MusicRepository repository = this.appModule.getMusicRepository();
        Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable component method");
        Dispatcher dispatcher = this.appModule.getDispatcher();
        Preconditions.checkNotNull(dispatcher, "Cannot return null from a non-@Nullable component method");
        return new LocalMusicPresenter(repository, dispatcher);
    }

    /**
     * Popup path: presenter only, no DaoSession, matching the other two popup injectors.
     */
    @CanIgnoreReturnValue
    public final AddToSonglistPopup injectAddToSonglistPopup(AddToSonglistPopup popup) {
        PopupHelper.setPopupModel(popup, this.addToSonglistPresenter());
        return popup;
    }

    /**
     * Each call returns an independent Builder with no AppComponent set; setAppModule must run
     * before build.
     */
    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {

        /**
         * Null until setAppModule runs; build checks it.
         */
        public AppComponent appModule;

        /**
         * Throws IllegalStateException when no AppComponent was set. Calling build again makes
         * another component around the same AppComponent, so both draw their dependencies from it.
         */
        public FragmentComponent build() {
            Preconditions.checkBuilderRequirement(this.appModule, AppComponent.class);
            return new AppComponentImpl(this.appModule);
        }

        /**
         * Rejects null at once with NullPointerException instead of deferring to build. A later
         * call replaces the earlier value, and returning this allows chaining into build.
         */
        public Builder setAppModule(AppComponent appComponent) {
            Preconditions.checkNotNull(appComponent);
            this.appModule = appComponent;
            return this;
        }

        public Builder() {
        }

    }

}
