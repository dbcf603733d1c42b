/*
 * Holds one place of the play ranking as Gson reads it from JSON; with no setters, only
 * deserialization fills the fields.
 */
package com.sydetra.music;

import com.google.gson.annotations.SerializedName;

/**
 * One place of the play ranking.
 */
public class RankingEntry {
    /**
     * A key missing from the JSON leaves its field at the default: 0 for ints, null for strings.
     */
    @SerializedName("rank") private int rank;
    @SerializedName("id") private String id;
    @SerializedName("title") private String title;
    @SerializedName("author") private String author;
    @SerializedName("plays") private int plays;

    public int getRank() {
        return rank;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getAuthor() {
        return author;
    }

    public int getPlays() {
        return plays;
    }
}
