package com.sydetra.music;

import com.google.gson.annotations.SerializedName;

/**
 * A chart: the song-list details screen finds its songs by searching its id.
 */
public class BoardInfo {
    @SerializedName("id") private String id;
    @SerializedName("name") private String name;
    @SerializedName("pic") private String pic;
    @SerializedName("is_mv") private int isMv;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    public int getIsMv() {
        return isMv;
    }
}
