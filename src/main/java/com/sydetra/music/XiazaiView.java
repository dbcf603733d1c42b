package com.sydetra.music;

import com.library.musicplay.greendao.MusicEntity;

import java.util.List;

/**
 * A downloads list, as XiazaiPresenter reports to it.
 */
public interface XiazaiView extends BatchView {
    void onSongListLoaded(List<MusicEntity> musicEntityList);
}
