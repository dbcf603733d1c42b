/*
 * Performs song-list reads and writes through the inherited MusicRepository model and reports to
 * the inherited OwnSonglistView. Each public method wraps one private helper in
 * MusicObservable.create, and each helper makes one repository call, emits its result and
 * completes. Each stream is composed with SchedulerProvider.ioToMain and view.bindToLifecycle,
 * then consumed by an anonymous SubscriberBase. Writes call view.success(), while loads clear each
 * list's checked flag and pass the lists to showSongLists.
 */
package com.sydetra.music;

import com.library.musicplay.greendao.MusicEntity;
import com.library.musicplay.greendao.SongListEntity;

import java.util.List;

public class SongListPresenter extends BasePresenter<OwnSonglistView, MusicRepository> {


  public SongListPresenter(MusicRepository mRepository, Dispatcher provider) {
    super(mRepository, provider);
  }

  /**
   * Emits one list and then completes. A Throwable from the repository leaves before onComplete,
   * so completion is signalled only after a successful read.
   */
  private void fetchSongLists(DisposableEmitter<List<SongListEntity>> emitter) throws Throwable {
    emitter.onNext(model.getSongLists());

    emitter.onComplete();
  }

  private void insertMusic(
      final SongListEntity songList, MusicEntity entity,
      DisposableEmitter<Boolean> emitter
  ) throws Throwable {
    emitter.onNext(model.addMusic(songList, entity));

    emitter.onComplete();
  }

  private void updateSongLists(
      List<SongListEntity> list, boolean createNew,
      DisposableEmitter<Boolean> emitter
  ) throws Throwable {
    // createNew is forwarded unchanged to saveSongLists; its meaning is decided by the repository.
    emitter.onNext(model.saveSongLists(list, createNew));

    emitter.onComplete();
  }

  private void insertMusicToSongList(
      final SongListEntity songList,
      final List<MusicEntity> entities,
      DisposableEmitter<Boolean> emitter
  ) throws Throwable {
    emitter.onNext(model.addMusics(songList, entities));

    emitter.onComplete();
  }

  private void removeSongListsFromDb(List<SongListEntity> list,
      DisposableEmitter<Boolean> emitter
  ) throws Throwable {
    emitter.onNext(model.deleteSongLists(list));

    emitter.onComplete();
  }

  /**
   * Same single-emission shape as fetchSongLists, but reads getDefaultSongLists instead.
   */
  private void fetchDefaultSongLists(DisposableEmitter<List<SongListEntity>> emitter) throws Throwable {
    emitter.onNext(model.getDefaultSongLists());

    emitter.onComplete();
  }

  /**
   * Writes pass true as SubscriberBase's second argument, unlike the loads. view.success() is
   * called for any emitted Boolean, false included.
   */
  public void deleteSongLists(final List<SongListEntity> songList) {
    MusicObservable.<Boolean>create(emitter -> removeSongListsFromDb(songList, emitter))
        .compose(SchedulerProvider.ioToMain())
        .compose(view.bindToLifecycle())
        .subscribe(new SubscriberBase<Boolean>(view, true) {
          @Override
          public void onNext(Boolean aBoolean) {
            // super.onNext runs first, so the base subscriber handles the value before the view is
            // notified.
            super.onNext(aBoolean);
            view.success();
          }
        });
  }

  /**
   * 加载歌单，并清除各歌单的选中状态
   */
  public void loadSongLists() {
    MusicObservable.<List<SongListEntity>>create(
            emitter -> fetchSongLists(emitter))
        .compose(SchedulerProvider.ioToMain())
        .compose(view.bindToLifecycle())
        .subscribe(new SubscriberBase<List<SongListEntity>>(view) {
          @Override
          public void onNext(List<SongListEntity> songLists) {
            super.onNext(songLists);
            // Flags are cleared in place on the returned entities before display, so every list is
            // shown unchecked.
            for (SongListEntity entity : songLists) {
              entity.setChecked(false);
            }
            view.showSongLists(songLists);
          }
        });
  }

  /**
   * 向指定的歌单中添加多首歌曲至歌单
   */
  public void addMusicsToSongList(final SongListEntity songList, final List<MusicEntity> entities) {
    // The whole list goes through one addMusics call, so success is reported once for all entities
    // rather than once per song.
    MusicObservable.<Boolean>create(emitter -> insertMusicToSongList(songList, entities, emitter))
        .compose(SchedulerProvider.ioToMain())
        .compose(view.bindToLifecycle())
        .subscribe(new SubscriberBase<Boolean>(view, true) {
          @Override
          public void onNext(Boolean aBoolean) {
            super.onNext(aBoolean);
            view.success();
          }
        });
  }

  /**
   * 加载默认歌单，并清除各歌单的选中状态
   */
  public void reloadSongLists() {
    // Differs from loadSongLists only in reading the default lists; the same reset of checked
    // flags applies.
    MusicObservable.<List<SongListEntity>>create(
            emitter -> fetchDefaultSongLists(emitter))
        .compose(SchedulerProvider.ioToMain())
        .compose(view.bindToLifecycle())
        .subscribe(new SubscriberBase<List<SongListEntity>>(view) {
          @Override
          public void onNext(List<SongListEntity> songLists) {
            super.onNext(songLists);
            for (SongListEntity entity : songLists) {
              entity.setChecked(false);
            }
            view.showSongLists(songLists);
          }
        });
  }

  /**
   * 向指定的歌单中添加单首歌曲
   */
  public void addMusicToSongList(final SongListEntity songList, MusicEntity entity) {
    // Single-entity counterpart of addMusicsToSongList, using the repository's addMusic.
    MusicObservable.<Boolean>create(emitter -> insertMusic(songList, entity, emitter))
        .compose(SchedulerProvider.ioToMain())
        .compose(view.bindToLifecycle())
        .subscribe(new SubscriberBase<Boolean>(view, true) {
          @Override
          public void onNext(Boolean aBoolean) {
            super.onNext(aBoolean);
            view.success();
          }
        });
  }

  /**
   * 保存歌单
   *
   * @param list 待保存的歌单列表
   */
  public void saveSongLists(List<SongListEntity> list, boolean createNew) {
    // Same write flow as the other writes: one saveSongLists call, then view.success() for
    // whichever Boolean it returns.
    MusicObservable.<Boolean>create(emitter -> updateSongLists(list, createNew, emitter))
        .compose(SchedulerProvider.ioToMain())
        .compose(view.bindToLifecycle())
        .subscribe(new SubscriberBase<Boolean>(view, true) {
          @Override
          public void onNext(Boolean aBoolean) {
            super.onNext(aBoolean);
            view.success();
          }
        });
  }
}
