package com.sydetra.music;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The answer of a search or a genre page: sections, each a header and its hits.
 */
public class SearchResult {
    @SerializedName("items") private List<ListResult<SongItem>> items;

    public List<ListResult<SongItem>> getItems() {
        return items;
    }
}
