/*
 * Holds one song of a remote song list as Gson reads it from JSON. getId and getSongId both read
 * the same id field, and a few setters let code fill or change play details after parsing.
 */
package com.sydetra.music;

import com.google.gson.annotations.SerializedName;

/**
 * A song of a remote song list page. The converter also builds these for SongListResult, keyed by
 * songId, which is the same value as id.
 */
public class RemoteSong {
    @SerializedName("id") private String id;
    @SerializedName("title") private String title;
    @SerializedName("author") private String author;
    @SerializedName("author_id") private String authorId;
    @SerializedName("author_type") private String authorType;
    @SerializedName("is_mv") private int isMv;
    @SerializedName("time") private long time;
    @SerializedName("pic") private String pic;
    @SerializedName("source_type") private int sourceType;
    @SerializedName("play_url") private String playUrl;

    public String getId() {
        return id;
    }

    /**
     * Another name for id, so it always matches getId.
     */
    public String getSongId() {
        return id;
    }

    /**
     * Writes id itself, so getId also returns the new value.
     */
    public void setSongId(String songId) {
        this.id = songId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAuthor() {
        return author;
    }

    public String getAuthorId() {
        return authorId;
    }

    public String getAuthorType() {
        return authorType;
    }

    public int getIsMv() {
        return isMv;
    }

    public long getTime() {
        return time;
    }

    public String getPic() {
        return pic;
    }

    public int getSourceType() {
        return sourceType;
    }

    /**
     * Only title, id, sourceType and playUrl have setters; the other fields keep what Gson parsed.
     */
    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }
}
