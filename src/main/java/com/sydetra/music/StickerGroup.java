/*
 * Gson model of one sticker category from the server. The SerializedName keys map the JSON fields
 * id, name and items, and a field missing from the JSON stays null.
 */
package com.sydetra.music;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A named group of stickers.
 */
public class StickerGroup {
    @SerializedName("id") private String id;
    @SerializedName("name") private String name;
    @SerializedName("items") private List<StickerItem> items;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<StickerItem> getItems() {
        return items;
    }
}
