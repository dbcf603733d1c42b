package com.sydetra.music;

import com.google.gson.annotations.SerializedName;
import com.library.musicplay.greendao.MusicEntity;

/**
 * The answer of a track request: the song with the address it plays from.
 */
public class LoadErrorEvent {
    @SerializedName("status") private int status;
    @SerializedName("error") private String error;
    @SerializedName("data") private MusicEntity data;

    public int getStatus() {
        return status;
    }

    public String getError() {
        return error;
    }

    public MusicEntity getData() {
        return data;
    }
}
