/*
 * A Gson-mapped song record with id, name and lyric under matching JSON keys; all three have
 * setters, while only id and lyric can be read back through getters.
 */
package com.sydetra.music;

import com.google.gson.annotations.SerializedName;

public class SongInfo {

    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("lyric")
    private String lyric;

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLyric(String lyric) {
        this.lyric = lyric;
    }

    public String getLyric() {
        return lyric;
    }

    public String getId() {
        return id;
    }
}
