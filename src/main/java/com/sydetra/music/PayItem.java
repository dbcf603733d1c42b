/*
 * Gson fills the fields from the JSON keys id, name and price; nothing here sets them.
 */
package com.sydetra.music;

import com.google.gson.annotations.SerializedName;

/**
 * A purchasable item of the ad configuration.
 */
public class PayItem {
    @SerializedName("id") private String id;
    @SerializedName("name") private String name;
    /**
     * The price stays text, as given.
     */
    @SerializedName("price") private String price;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }
}
