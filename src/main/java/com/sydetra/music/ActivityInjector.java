/*
 * Declares one inject overload per host class: eighteen activities plus DownLoadS and SongUrlHost.
 * Java picks the overload from the argument's static type at compile time, so a call whose static
 * type matches no overload does not compile, and a subclass of a listed activity resolves to its
 * parent's overload.
 */
package com.sydetra.music;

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

/** Injects presenters into the activities and the repository into the services. */
public interface ActivityInjector {
    void inject(BatchManagerActivity activity);
    void inject(NetWorkMusicListActivity activity);
    void inject(DetailsPopleActivity activity);
    void inject(MusicsActivity activity);
    void inject(DetailsSonglistActivity activity);
    void inject(MainActivity activity);
    void inject(XiazaiActivity activity);
    void inject(PoplesActivity activity);
    void inject(APlayActivity activity);
    void inject(CreateSonglistActivity activity);
    void inject(FankuiActivity activity);
    void inject(FirebaseSonglistDetailsActivity activity);
    void inject(ScreenLockActivity activity);
    void inject(ASonglistActivity activity);
    void inject(SousuoActivity activity);
    void inject(StickerActivity activity);
    void inject(BoardActivity activity);
    void inject(LLocalSonglistManagerActivity activity);
    /**
     * Declaration order has no effect on which overload a call reaches.
     */
    void inject(DownLoadS host);
    void inject(SongUrlHost host);
}
