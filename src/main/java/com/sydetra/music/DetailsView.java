package com.sydetra.music;

import com.library.musicplay.greendao.MusicEntity;

import java.util.List;

/**
 * An artist's page, as DetailsPopleViewModel reports to it.
 */
public interface DetailsView extends BatchView {
    /** One page of the artist's songs. */
    void showMusicList(List<MusicEntity> songs);
}
