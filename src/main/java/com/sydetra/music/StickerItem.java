package com.sydetra.music;

import com.google.gson.annotations.SerializedName;

/**
 * A sticker (background picture): its id and the address of its image.
 */
public class StickerItem {
    @SerializedName("id") private String id;
    @SerializedName("path") private String path;

    public String getId() {
        return id;
    }

    public String getPath() {
        return path;
    }
}
