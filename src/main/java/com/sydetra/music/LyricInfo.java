package com.sydetra.music;

import com.google.gson.annotations.SerializedName;

/**
 * A lyric found for a song: a search answers its id, a fetch by id its text (LRC).
 */
public class LyricInfo {
    @SerializedName("id") private String id;
    @SerializedName("lyric") private String lyric;

    public String getId() {
        return id;
    }

    public String getLyric() {
        return lyric;
    }
}
