package com.sydetra.music;

import com.google.gson.annotations.SerializedName;

/**
 * An answer holding one image address; GsonConverterFactory strips its query part.
 */
public class ImageUrlHolder {
    @SerializedName("url") private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
