package com.sydetra.music;

/**
 * AdSdk's relay of the full-screen load chain: loaded, or every configured item failed.
 */
public interface MusicCallback {

    void onLoadFailed(String type);
    void onLoaded(String type);

}
