package com.sydetra.music;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A song list answer: its items, or a single song id and title. GsonConverterFactory turns either
 * into songs with play URLs.
 */
public class SongListResult {
    @SerializedName("items") private List<SongItem> items;
    @SerializedName("song_id") private String songId;
    @SerializedName("title") private String title;
    private transient List<RemoteSong> songs;

    public List<SongItem> getItems() {
        return items;
    }

    public String getSongId() {
        return songId;
    }

    public String getTitle() {
        return title;
    }

    public List<RemoteSong> getSongs() {
        return songs;
    }

    public void setSongs(List<RemoteSong> songs) {
        this.songs = songs;
    }

    public static class SongItem {
        @SerializedName("song_id") private String songId;
        @SerializedName("title") private String title;

        public String getSongId() {
            return songId;
        }

        public String getTitle() {
            return title;
        }
    }
}
