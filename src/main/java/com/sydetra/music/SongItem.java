package com.sydetra.music;

import com.google.gson.annotations.SerializedName;

/**
 * One hit of a search section: a song, a song list or an artist, told apart by its type.
 */
public class SongItem {
    @SerializedName("id") private String id;
    @SerializedName("name") private String name;
    @SerializedName("artist") private String artist;
    @SerializedName("artist_id") private String artistId;
    @SerializedName("artist_type") private String artistType;
    @SerializedName("type") private String type;
    @SerializedName("pic") private String pic;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getArtist() {
        return artist;
    }

    public String getArtistId() {
        return artistId;
    }

    public String getArtistType() {
        return artistType;
    }

    public String getType() {
        return type;
    }

    public String getPic() {
        return pic;
    }
}
