package com.sydetra.music;

import com.google.gson.annotations.SerializedName;

/**
 * A sticker pack as a list shows it: its id, name and cover.
 */
public class StickerPack {
    @SerializedName("id") private String id;
    @SerializedName("name") private String name;
    @SerializedName("pic") private String pic;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }
}
