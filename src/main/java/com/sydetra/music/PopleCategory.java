/*
 * Section header model that Gson fills from the JSON keys shown and that can travel between
 * screens in a Parcel. writeToParcel and the Parcel constructor pass the five strings in one fixed
 * order.
 */
package com.sydetra.music;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The header of a section (a genre, a search section): its title and how to open its full list.
 */
public class PopleCategory implements Parcelable {
    @SerializedName("category_id") private String categoryId;
    @SerializedName("category_params") private String categoryParams;
    @SerializedName("browse_id") private String browseId;
    @SerializedName("title") private String title;
    @SerializedName("subtitle") private String subtitle;

    public PopleCategory() {
    }

    /**
     * Must read in exactly the order writeToParcel writes; swapping two lines would put, say, the
     * title into browseId.
     */
    protected PopleCategory(Parcel in) {
        categoryId = in.readString();
        categoryParams = in.readString();
        browseId = in.readString();
        title = in.readString();
        subtitle = in.readString();
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryParams() {
        return categoryParams;
    }

    public String getBrowseId() {
        return browseId;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    /**
     * Null fields are written as null strings and read back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(categoryId);
        dest.writeString(categoryParams);
        dest.writeString(browseId);
        dest.writeString(title);
        dest.writeString(subtitle);
    }

    /**
     * 0: the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Parcelable contract looks up this static CREATOR to rebuild objects and arrays.
     */
    public static final Creator<PopleCategory> CREATOR = new Creator<PopleCategory>() {
        @Override
        public PopleCategory createFromParcel(Parcel in) {
            return new PopleCategory(in);
        }

        @Override
        public PopleCategory[] newArray(int size) {
            return new PopleCategory[size];
        }
    };
}
