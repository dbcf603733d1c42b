/*
 * Artist model that Gson fills from the keys id, name, pic and key; the Parcel form carries the
 * same four strings in that order.
 */
package com.sydetra.music;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * An artist: passed between screens, so it is Parcelable.
 */
public class PopleItem implements Parcelable {
    @SerializedName("id") private String id;
    @SerializedName("name") private String name;
    @SerializedName("pic") private String pic;
    @SerializedName("key") private String key;

    public PopleItem() {
    }

    /**
     * Reads back in the order writeToParcel writes; adding a field means adding it at the same
     * place in both.
     */
    protected PopleItem(Parcel in) {
        id = in.readString();
        name = in.readString();
        pic = in.readString();
        key = in.readString();
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    public String getKey() {
        return key;
    }

    /**
     * flags is unused: only strings are written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(pic);
        dest.writeString(key);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel rebuilds items and arrays of them through this CREATOR, which delegates to the Parcel
     * constructor.
     */
    public static final Creator<PopleItem> CREATOR = new Creator<PopleItem>() {
        @Override
        public PopleItem createFromParcel(Parcel in) {
            return new PopleItem(in);
        }

        @Override
        public PopleItem[] newArray(int size) {
            return new PopleItem[size];
        }
    };
}
