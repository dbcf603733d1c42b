/*
 * Gson target for the home payload: each field is filled from the JSON key in its SerializedName,
 * so Java names differ from wire names. For example, recommendTitles comes from "titles" and
 * dayRecommends from "day_recommends". The class has only getters. A key missing from the response
 * leaves its field null, so callers check each list before use.
 */
package com.sydetra.music;

import com.google.gson.annotations.SerializedName;
import com.library.musicplay.greendao.MusicEntity;
import com.library.musicplay.greendao.SongListEntity;

import java.util.List;

/**
 * The Discover page as the server sends it: its section titles and the lists of each section.
 */
public class HomeData {
    /**
     * Gson sets these private fields by reflection, which is why no setters or constructor are
     * needed.
     */
    @SerializedName("free_songs") private List<MusicEntity> freeSongs;
    @SerializedName("titles") private HomeRecommend recommendTitles;
    @SerializedName("banners") private List<SongListEntity> banners;
    @SerializedName("hot_songs") private List<MusicEntity> hotSongs;
    @SerializedName("singers") private List<PopleItem> singers;
    @SerializedName("day_recommends") private List<MusicEntity> dayRecommends;
    @SerializedName("boards") private List<BoardInfo> boards;
    @SerializedName("recommends") private List<SongListEntity> recommends;

    public List<MusicEntity> getFreeSongs() {
        return freeSongs;
    }

    public HomeRecommend getRecommendTitles() {
        return recommendTitles;
    }

    public List<SongListEntity> getBanners() {
        return banners;
    }

    public List<MusicEntity> getHotSongs() {
        return hotSongs;
    }

    public List<PopleItem> getSingers() {
        return singers;
    }

    public List<MusicEntity> getDayRecommends() {
        return dayRecommends;
    }

    public List<BoardInfo> getBoards() {
        return boards;
    }

    public List<SongListEntity> getRecommends() {
        return recommends;
    }
}
