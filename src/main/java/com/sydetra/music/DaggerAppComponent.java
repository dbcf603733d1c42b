/*
 * Wires app-wide dependencies into screens and into two non-activity hosts. Each activity gets a
 * presenter built from the AppComponent's music repository and dispatcher, plus the AppComponent's
 * DAO session. The DownLoadS and SongUrlHost hosts instead get the repository plus a song URL
 * presenter. Callers obtain an instance through Builder, which needs a non-null AppComponent
 * before build, and then call an ActivityInjector inject overload; each overload forwards to its
 * matching injectX method. Only the AppComponent is stored, so every call asks it again for each
 * dependency, and a null answer stops injection with a NullPointerException carrying the shown
 * message.
 */
package com.sydetra.music;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import dagger.internal.Preconditions;
import com.library.musicplay.greendao.DaoSession;
import com.sydetra.ll.state.DownLoadS;
import com.sydetra.ll.ui.activity.APlayActivity;
import com.sydetra.ll.ui.activity.ASonglistActivity;
import com.sydetra.ll.ui.activity.BatchManagerActivity;
import com.sydetra.ll.ui.activity.BoardActivity;
import com.sydetra.ll.ui.activity.CreateSonglistActivity;
import com.sydetra.ll.ui.activity.DetailsPopleActivity;
import com.sydetra.ll.ui.activity.DetailsSonglistActivity;
import com.sydetra.ll.ui.activity.FankuiActivity;
import com.sydetra.ll.ui.activity.FirebaseSonglistDetailsActivity;
import com.sydetra.ll.ui.activity.LLocalSonglistManagerActivity;
import com.sydetra.ll.ui.activity.MainActivity;
import com.sydetra.ll.ui.activity.MusicsActivity;
import com.sydetra.ll.ui.activity.NetWorkMusicListActivity;
import com.sydetra.ll.ui.activity.PoplesActivity;
import com.sydetra.ll.ui.activity.ScreenLockActivity;
import com.sydetra.ll.ui.activity.SousuoActivity;
import com.sydetra.ll.ui.activity.StickerActivity;
import com.sydetra.ll.ui.activity.XiazaiActivity;

/** Injects presenters and the DAO session from the app component into activities. */
public final class DaggerAppComponent implements ActivityInjector {
  /**
   * The single piece of state: nothing else is cached. Repository, dispatcher and DAO session are
   * requested from it at the moment each inject or get method runs.
   */
  public final AppComponent component;

  /**
   * Stores the argument without a null check; Builder.build is the path that verifies it. A null
   * passed here only surfaces when the first inject or get method dereferences it.
   */
  public DaggerAppComponent(AppComponent appComponentParam) {
    this.component = appComponentParam;
  }

  /**
   * Returns a fresh Builder on every call, so separate builders never share a half-set component.
   */
  public static Builder builder() {
    return new Builder();
  }

  @CanIgnoreReturnValue
  public final DownLoadS injectDownLoadS(DownLoadS instance) {
    // DownLoadS receives a repository and a song URL presenter rather than the presenter and
    // session pair the activities get. The repository is requested once here and again inside
    // getSongUrlPresenter; whether both requests yield one object depends on AppComponent.
    DownLoadSMembersInjector.injectRepository(instance,
        Preconditions.checkNotNull(component.getMusicRepository(), "Cannot return null from a non-@Nullable component method"));
    // Runs after the repository has already been set, so if getSongUrlPresenter throws on a null
    // dispatcher, the instance is left holding a repository but no song URL presenter.
    DownLoadSMembersInjector.injectSongUrl(instance, getSongUrlPresenter());
    // Returns the same instance for chaining; @CanIgnoreReturnValue lets the void inject overloads
    // drop it without a warning.
    return instance;
  }

  @CanIgnoreReturnValue
  public final BatchManagerActivity injectBatchManagerActivity(BatchManagerActivity instance) {
    // The presenter argument is evaluated before anything is assigned. If the repository or
    // dispatcher is null, the NullPointerException fires here and the activity gets neither
    // presenter nor session.
    ActivityMembersInjector.injectPresenter(instance, getBatchManagerPresenter());
    // The session is checked separately, so a non-null presenter can already be set on the
    // activity when a null session throws here.
    ActivityMembersInjector.injectSession(instance, Preconditions.checkNotNull(component.getDaoSession(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  @CanIgnoreReturnValue
  public final NetWorkMusicListActivity injectNetWorkMusicListActivity(
      NetWorkMusicListActivity instance) {
    // NetWorkMusicListActivity, MusicsActivity, DetailsSonglistActivity and
    // FirebaseSonglistDetailsActivity all take a MusicListPresenter, but each call builds a
    // separate one, so list state is never shared between these screens.
    ActivityMembersInjector.injectPresenter(instance, getMusicListPresenter());
    ActivityMembersInjector.injectSession(instance, Preconditions.checkNotNull(component.getDaoSession(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  @CanIgnoreReturnValue
  public final DetailsPopleActivity injectDetailsPopleActivity(DetailsPopleActivity instance) {
    // Hands a DetailsPopleViewModel through the same injectPresenter call the other activities use
    // for presenters, built from the same repository and dispatcher pair.
    ActivityMembersInjector.injectPresenter(instance, getDetailsPopleViewModel());
    ActivityMembersInjector.injectSession(instance, Preconditions.checkNotNull(component.getDaoSession(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  @CanIgnoreReturnValue
  public final MusicsActivity injectMusicsActivity(MusicsActivity instance) {
    ActivityMembersInjector.injectPresenter(instance, getMusicListPresenter());
    ActivityMembersInjector.injectSession(instance, Preconditions.checkNotNull(component.getDaoSession(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  @CanIgnoreReturnValue
  public final DetailsSonglistActivity injectDetailsSonglistActivity(
      DetailsSonglistActivity instance) {
    ActivityMembersInjector.injectPresenter(instance, getMusicListPresenter());
    ActivityMembersInjector.injectSession(instance, Preconditions.checkNotNull(component.getDaoSession(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  @CanIgnoreReturnValue
  public final MainActivity injectMainActivity(MainActivity instance) {
    // MainActivity's presenter is new per injection too, so recreating the activity and injecting
    // again gives it a different MainPresenter.
    ActivityMembersInjector.injectPresenter(instance, getMainPresenter());
    ActivityMembersInjector.injectSession(instance, Preconditions.checkNotNull(component.getDaoSession(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  @CanIgnoreReturnValue
  public final XiazaiActivity injectXiazaiActivity(XiazaiActivity instance) {
    ActivityMembersInjector.injectPresenter(instance, getXiazaiPresenter());
    ActivityMembersInjector.injectSession(instance, Preconditions.checkNotNull(component.getDaoSession(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  @CanIgnoreReturnValue
  public final PoplesActivity injectPoplesActivity(PoplesActivity instance) {
    ActivityMembersInjector.injectPresenter(instance, getPoplesPresenter());
    ActivityMembersInjector.injectSession(instance, Preconditions.checkNotNull(component.getDaoSession(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  @CanIgnoreReturnValue
  public final APlayActivity injectAPlayActivity(APlayActivity instance) {
    // APlayActivity and ScreenLockActivity both take a LyricPresenter, but each gets its own new
    // one. State held in one presenter is not visible to the other activity.
    ActivityMembersInjector.injectPresenter(instance, getLyricPresenter());
    ActivityMembersInjector.injectSession(instance, Preconditions.checkNotNull(component.getDaoSession(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  @CanIgnoreReturnValue
  public final CreateSonglistActivity injectCreateSonglistActivity(
      CreateSonglistActivity instance) {
    // The object produced is a SonglistEditPresenter; the getter's name is the only place a
    // create-specific presenter appears.
    ActivityMembersInjector.injectPresenter(instance, getCreateSonglistPresenter());
    ActivityMembersInjector.injectSession(instance, Preconditions.checkNotNull(component.getDaoSession(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  @CanIgnoreReturnValue
  public final FankuiActivity injectFankuiActivity(FankuiActivity instance) {
    // FankuiActivity is given a FeedbackPresenter via getFankuiPresenter.
    ActivityMembersInjector.injectPresenter(instance, getFankuiPresenter());
    ActivityMembersInjector.injectSession(instance, Preconditions.checkNotNull(component.getDaoSession(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  @CanIgnoreReturnValue
  public final FirebaseSonglistDetailsActivity injectFirebaseSonglistDetailsActivity(
      FirebaseSonglistDetailsActivity instance) {
    // Same presenter type as the other three list screens; keep these four in step when
    // MusicListPresenter's constructor changes.
    ActivityMembersInjector.injectPresenter(instance, getMusicListPresenter());
    ActivityMembersInjector.injectSession(instance, Preconditions.checkNotNull(component.getDaoSession(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  @CanIgnoreReturnValue
  public final ScreenLockActivity injectScreenLockActivity(ScreenLockActivity instance) {
    ActivityMembersInjector.injectPresenter(instance, getLyricPresenter());
    ActivityMembersInjector.injectSession(instance, Preconditions.checkNotNull(component.getDaoSession(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  @CanIgnoreReturnValue
  public final ASonglistActivity injectASonglistActivity(ASonglistActivity instance) {
    ActivityMembersInjector.injectPresenter(instance, getASonglistPresenter());
    ActivityMembersInjector.injectSession(instance, Preconditions.checkNotNull(component.getDaoSession(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  @CanIgnoreReturnValue
  public final SousuoActivity injectSousuoActivity(SousuoActivity instance) {
    // SousuoActivity is paired with MusicPresenter, not MusicListPresenter.
    ActivityMembersInjector.injectPresenter(instance, getMusicPresenter());
    ActivityMembersInjector.injectSession(instance, Preconditions.checkNotNull(component.getDaoSession(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  @CanIgnoreReturnValue
  public final StickerActivity injectStickerActivity(StickerActivity instance) {
    ActivityMembersInjector.injectPresenter(instance, getStickerPresenter());
    ActivityMembersInjector.injectSession(instance, Preconditions.checkNotNull(component.getDaoSession(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  @CanIgnoreReturnValue
  public final BoardActivity injectBoardActivity(BoardActivity instance) {
    ActivityMembersInjector.injectPresenter(instance, getBoardPresenter());
    ActivityMembersInjector.injectSession(instance, Preconditions.checkNotNull(component.getDaoSession(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  @CanIgnoreReturnValue
  public final LLocalSonglistManagerActivity injectLLocalSonglistManagerActivity(
      LLocalSonglistManagerActivity instance) {
    // LLocalSonglistManagerActivity gets a SongListPresenter, a different type from the
    // SonglistEditPresenter used on the create screen.
    ActivityMembersInjector.injectPresenter(instance, getSongListPresenter());
    ActivityMembersInjector.injectSession(instance, Preconditions.checkNotNull(component.getDaoSession(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  @CanIgnoreReturnValue
  public final SongUrlHost injectSongUrlHost(SongUrlHost instance) {
    // Mirrors injectDownLoadS step for step but goes through SongUrlHostMembersInjector, so a
    // change to one host's injection order must be repeated for the other.
    SongUrlHostMembersInjector.injectRepository(instance,
        Preconditions.checkNotNull(component.getMusicRepository(), "Cannot return null from a non-@Nullable component method"));
    // As with DownLoadS, a failure building the song URL presenter leaves the repository already
    // injected.
    SongUrlHostMembersInjector.injectSongUrl(instance, getSongUrlPresenter());
    return instance;
  }

  public final SongUrlPresenter<MusicRepository> getSongUrlPresenter() {
    // Built through SongUrlPresenterFactory.create instead of a constructor, unlike every other
    // getter here. Arguments are evaluated left to right, so a null repository throws before the
    // dispatcher is ever requested.
    return SongUrlPresenterFactory.create(Preconditions.checkNotNull(component.getMusicRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(component.getDispatcher(), "Cannot return null from a non-@Nullable component method"));
  }

  public final XiazaiPresenter getXiazaiPresenter() {
    // From here on each getter calls new with repository then dispatcher. Example: injecting two
    // XiazaiActivity objects creates two XiazaiPresenter instances, each holding whatever the
    // AppComponent returned at that moment.
    return new XiazaiPresenter(Preconditions.checkNotNull(component.getMusicRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(component.getDispatcher(), "Cannot return null from a non-@Nullable component method"));
  }

  public final BatchManagerPresenter getBatchManagerPresenter() {
    return new BatchManagerPresenter(Preconditions.checkNotNull(component.getMusicRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(component.getDispatcher(), "Cannot return null from a non-@Nullable component method"));
  }

  public final DetailsPopleViewModel getDetailsPopleViewModel() {
    // Despite the ViewModel name, this is constructed and handed out exactly like the presenters
    // around it; nothing here scopes or retains it.
    return new DetailsPopleViewModel(Preconditions.checkNotNull(component.getMusicRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(component.getDispatcher(), "Cannot return null from a non-@Nullable component method"));
  }

  public final MusicListPresenter getMusicListPresenter() {
    return new MusicListPresenter(Preconditions.checkNotNull(component.getMusicRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(component.getDispatcher(), "Cannot return null from a non-@Nullable component method"));
  }

  public final MainPresenter getMainPresenter() {
    return new MainPresenter(Preconditions.checkNotNull(component.getMusicRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(component.getDispatcher(), "Cannot return null from a non-@Nullable component method"));
  }

  public final PoplesPresenter getPoplesPresenter() {
    return new PoplesPresenter(Preconditions.checkNotNull(component.getMusicRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(component.getDispatcher(), "Cannot return null from a non-@Nullable component method"));
  }

  public final LyricPresenter getLyricPresenter() {
    // Shared by injectAPlayActivity and injectScreenLockActivity, each call producing its own
    // LyricPresenter.
    return new LyricPresenter(Preconditions.checkNotNull(component.getMusicRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(component.getDispatcher(), "Cannot return null from a non-@Nullable component method"));
  }

  public final MusicPresenter getMusicPresenter() {
    return new MusicPresenter(Preconditions.checkNotNull(component.getMusicRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(component.getDispatcher(), "Cannot return null from a non-@Nullable component method"));
  }

  public final SonglistEditPresenter getCreateSonglistPresenter() {
    // Return type and constructed class are both SonglistEditPresenter; the method name is the
    // only link to CreateSonglistActivity.
    return new SonglistEditPresenter(Preconditions.checkNotNull(component.getMusicRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(component.getDispatcher(), "Cannot return null from a non-@Nullable component method"));
  }

  public final FeedbackPresenter getFankuiPresenter() {
    return new FeedbackPresenter(Preconditions.checkNotNull(component.getMusicRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(component.getDispatcher(), "Cannot return null from a non-@Nullable component method"));
  }

  public final ASonglistPresenter getASonglistPresenter() {
    return new ASonglistPresenter(Preconditions.checkNotNull(component.getMusicRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(component.getDispatcher(), "Cannot return null from a non-@Nullable component method"));
  }

  public final BoardPresenter getBoardPresenter() {
    return new BoardPresenter(Preconditions.checkNotNull(component.getMusicRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(component.getDispatcher(), "Cannot return null from a non-@Nullable component method"));
  }

  public final StickerPresenter getStickerPresenter() {
    return new StickerPresenter(Preconditions.checkNotNull(component.getMusicRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(component.getDispatcher(), "Cannot return null from a non-@Nullable component method"));
  }

  public final SongListPresenter getSongListPresenter() {
    // Last of the presenter getters; adding a screen means a new getter here, an injectX method
    // and an inject overload below.
    return new SongListPresenter(Preconditions.checkNotNull(component.getMusicRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(component.getDispatcher(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * These overloads satisfy ActivityInjector. Java picks among them at compile time from the
   * argument's declared type, not its runtime class.
   */
  @Override
  public void inject(BatchManagerActivity activity) {
    // Discards the returned activity; injection has already mutated it in place.
    injectBatchManagerActivity(activity);
  }

  @Override
  public void inject(NetWorkMusicListActivity activity) {
    injectNetWorkMusicListActivity(activity);
  }

  @Override
  public void inject(DetailsPopleActivity activity) {
    injectDetailsPopleActivity(activity);
  }

  @Override
  public void inject(MusicsActivity activity) {
    injectMusicsActivity(activity);
  }

  @Override
  public void inject(DetailsSonglistActivity activity) {
    injectDetailsSonglistActivity(activity);
  }

  @Override
  public void inject(MainActivity activity) {
    injectMainActivity(activity);
  }

  @Override
  public void inject(XiazaiActivity activity) {
    injectXiazaiActivity(activity);
  }

  @Override
  public void inject(PoplesActivity activity) {
    injectPoplesActivity(activity);
  }

  @Override
  public void inject(APlayActivity activity) {
    injectAPlayActivity(activity);
  }

  @Override
  public void inject(CreateSonglistActivity activity) {
    injectCreateSonglistActivity(activity);
  }

  @Override
  public void inject(FankuiActivity activity) {
    injectFankuiActivity(activity);
  }

  @Override
  public void inject(FirebaseSonglistDetailsActivity activity) {
    // Ends in injectFirebaseSonglistDetailsActivity, so this screen shares MusicListPresenter
    // wiring with the other list screens.
    injectFirebaseSonglistDetailsActivity(activity);
  }

  @Override
  public void inject(ScreenLockActivity activity) {
    injectScreenLockActivity(activity);
  }

  @Override
  public void inject(ASonglistActivity activity) {
    injectASonglistActivity(activity);
  }

  @Override
  public void inject(SousuoActivity activity) {
    injectSousuoActivity(activity);
  }

  @Override
  public void inject(StickerActivity activity) {
    injectStickerActivity(activity);
  }

  @Override
  public void inject(BoardActivity activity) {
    injectBoardActivity(activity);
  }

  @Override
  public void inject(LLocalSonglistManagerActivity activity) {
    injectLLocalSonglistManagerActivity(activity);
  }

  /**
   * The two host overloads route to injectors that set repository and song URL presenter, with no
   * DAO session.
   */
  @Override
  public void inject(DownLoadS host) {
    injectDownLoadS(host);
  }

  @Override
  public void inject(SongUrlHost host) {
    // Delegates to injectSongUrlHost, whose partial-injection behaviour on failure applies here.
    injectSongUrlHost(host);
  }

  /**
   * The intended way to create the component; it validates the AppComponent twice, once when set
   * and once at build.
   */
  public static final class Builder {
    /**
     * Public and mutable, so it can bypass setComponent; build's requirement check is what catches
     * a null left here.
     */
    public AppComponent component;

    public Builder() {
    }

    public Builder setComponent(AppComponent appComponentParam) {
      // Rejects null immediately with a NullPointerException, so a bad argument fails at the call
      // that supplied it rather than at build.
      this.component = Preconditions.checkNotNull(appComponentParam);
      // Returns this so setComponent and build can be chained in one expression.
      return this;
    }

    /**
     * Declared to return ActivityInjector, so callers only see the inject overloads; the public
     * get and injectX methods need the concrete type.
     */
    public ActivityInjector build() {
      // Example: builder().build() with no setComponent throws IllegalStateException naming
      // AppComponent as the unset requirement.
      Preconditions.checkBuilderRequirement(component, AppComponent.class);
      // Each build creates a separate component around the same AppComponent; they share nothing
      // except what AppComponent itself returns.
      return new DaggerAppComponent(component);
    }
  }
}
