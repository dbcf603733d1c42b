package com.sydetra.music;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The answer of a play-URL or trial request: the addresses found, empty when there is none.
 */
public class ErrorEvent {
    @SerializedName("status") private int status;
    @SerializedName("error") private String error;
    @SerializedName("data") private List<String> data;

    public int getStatus() {
        return status;
    }

    public String getError() {
        return error;
    }

    public List<String> getData() {
        return data;
    }
}
