/*
 * Gson model holding six string values read from the JSON keys global, hot_song, freesong,
 * recommends, day_recommends and artist; the class has no setters, so Gson fills the fields by
 * reflection.
 */
package com.sydetra.music;

import com.google.gson.annotations.SerializedName;

public class HomeRecommend {
    @SerializedName("global")
     private String global;
    @SerializedName("hot_song")
    private String hotSong;
    /**
     * The key is freesong without an underscore, unlike hot_song and day_recommends.
     */
    @SerializedName("freesong")
    private String freeSong;
    @SerializedName("recommends")
    private String recommends;
    @SerializedName("day_recommends")
     private String dayRecommends;
    @SerializedName("artist")
     private String artist;

     public String getFreeSong() {
        return freeSong;
    }
     public String getHotSong() {
        return hotSong;
    }
     public String getGlobal() {
        return global;
    }



    public String getRecommends() {
        return recommends;
    }
    public String getDayRecommends() {
        return dayRecommends;
    }
    public String getArtist() {
        return artist;
    }
}
