/*
 * Checks a song-list name, then renames or creates a list through the repository and reports the
 * result to the view. Both methods build the same chain: the model call runs in the
 * MusicObservable source's subscribe, the ioToMain and bindToLifecycle transformers are applied,
 * and a SubscriberBase built with the view receives the value. An empty name never reaches the
 * model.
 */
package com.sydetra.music;

import android.text.TextUtils;

import com.free.music.player.musicfm.jp.music.R;
import com.library.musicplay.greendao.SongListEntity;

public class SonglistEditPresenter extends BasePresenter<SonglistEditView, MusicRepository> {
    public SonglistEditPresenter(MusicRepository model, Dispatcher uiProvider) {
        super(model, uiProvider);
    }

    public void renameSongList(final SongListEntity songListEntity, final String name) {
        // TextUtils.isEmpty is true for both null and "", so either one only shows the prompt
        // message and the method returns.
        if (TextUtils.isEmpty(name)) {
            view.showMessage(view.getContext().getString(R.string.input_songlist_name));
            return;
        }
        MusicObservable
                .create(new MusicObservable.Source<Boolean>() {
                    @Override
                    public void subscribe(MusicEmitter<Boolean> emitter) throws Throwable {
                        // The model call runs only once the chain is subscribed; if it throws,
                        // neither onNext nor onComplete is reached.
                        emitter.onNext(model.renameSongList(songListEntity.get_id(), name));
                        emitter.onComplete();
                    }
                })
                .compose(SchedulerProvider.ioToMain())
                .compose(view.bindToLifecycle())
                .subscribe(new SubscriberBase<Boolean>(view) {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        super.onNext(aBoolean);
                        // A false result leaves the entity's name unchanged and the view is not
                        // told; on true, the local entity is renamed to match before the view is
                        // notified.
                        if (aBoolean) {
                            songListEntity.setName(name);
                            SonglistEditPresenter.this.view.onSongListRenamed(songListEntity);
                        }
                    }
                });

    }

    public void createSongList(final String name) {
        if (TextUtils.isEmpty(name)) {
            view.showMessage(view.getContext().getString(R.string.input_songlist_name));
            return;
        }
        MusicObservable
                .create(new MusicObservable.Source<SongListEntity>() {
                    @Override
                    public void subscribe(MusicEmitter<SongListEntity> emitter) throws Throwable {
                        emitter.onNext(model.createSongList(name));
                        emitter.onComplete();
                    }
                })
                .compose(SchedulerProvider.ioToMain())
                .compose(view.bindToLifecycle())
                .subscribe(new SubscriberBase<SongListEntity>(view) {
                    @Override
                    public void onNext(SongListEntity songListEntity) {
                        super.onNext(songListEntity);
                        SonglistEditPresenter.this.view.onSongListCreated(songListEntity);
                    }
                });

    }
}
