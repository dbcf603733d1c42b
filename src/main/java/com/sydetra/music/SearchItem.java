package com.sydetra.music;

import com.chad.library.adapter.base.entity.SectionEntity;
import com.library.musicplay.greendao.SongListEntity;

/**
 * A row of a sectioned grid: a section header (its category) or a song list under it.
 */
public class SearchItem implements SectionEntity {
    private final PopleCategory category;
    private final SongListEntity songListEntity;

    public SearchItem(PopleCategory category, SongListEntity songListEntity) {
        this.category = category;
        this.songListEntity = songListEntity;
    }

    @Override
    public boolean isHeader() {
        return category != null;
    }

    public PopleCategory getCategory() {
        return category;
    }

    public PopleCategory getInfo() {
        return category;
    }

    public SongListEntity getSongListEntity() {
        return songListEntity;
    }
}
