package com.sydetra.music;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of a remote song list. pageInfo is the token of the next page, empty on the last one.
 */
public class SongPage {
    @SerializedName("items") private List<RemoteSong> items;
    @SerializedName("page_info") private String pageInfo;

    public List<RemoteSong> getItems() {
        return items;
    }

    public String getPageInfo() {
        return pageInfo;
    }
}
