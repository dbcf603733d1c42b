package com.sydetra.music;

/**
 * Receives the URL of a selected song, or the id of a removed one.
 */
public interface MusicCallback {

    void onSelected(String url);
    void onRemoved(String songId);

}
