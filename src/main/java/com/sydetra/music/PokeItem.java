package com.sydetra.music;

import com.google.gson.annotations.SerializedName;

/**
 * A song list as a playlist overview shows it: id, name, cover and number of songs.
 */
public class PokeItem {
    @SerializedName("id") private String id;
    @SerializedName("name") private String name;
    @SerializedName("pic") private String pic;
    @SerializedName("count") private int count;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    public int getCount() {
        return count;
    }
}
