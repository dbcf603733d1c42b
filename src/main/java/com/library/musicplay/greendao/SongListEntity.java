/*
 * Holds one saved song list row: the database key _id, a text id, a name, three picture strings
 * and four numbers, plus two transient fields used only in memory. SongListEntityDao fills and
 * reads the ten stored fields through the getters and setters. The Parcelable methods carry the
 * same ten fields between components in one fixed order.
 */
package com.library.musicplay.greendao;

import android.os.Parcel;
import android.os.Parcelable;

/** A row of table SONG_LIST_ENTITY (greenDAO entity). */
public class SongListEntity implements Parcelable {
    /**
     * _id is a boxed Long so null can mean a row not yet inserted; the DAO leaves it unbound then
     * and writes the new row id back after insert.
     */
    public Long _id;
    public String id;
    public String name;
    public String pic;
    public String pic_uri;
    public String long_pic;
    public int is_mv;
    public int resFrom;
    public int type;
    public long time;
    /**
     * checked and audioCover are transient and left out of writeToParcel, so a copy rebuilt from a
     * parcel always has checked false and audioCover null.
     */
    public transient boolean checked;
    public transient Object audioCover;

    /**
     * The DAO's readEntity and CREATOR both start from this empty object and then set its fields
     * one by one.
     */
    public SongListEntity() {
    }

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getPic_uri() {
        return pic_uri;
    }

    public void setPic_uri(String pic_uri) {
        this.pic_uri = pic_uri;
    }

    public String getLong_pic() {
        return long_pic;
    }

    public void setLong_pic(String long_pic) {
        this.long_pic = long_pic;
    }

    public int getIs_mv() {
        return is_mv;
    }

    public void setIs_mv(int is_mv) {
        this.is_mv = is_mv;
    }

    public int getResFrom() {
        return resFrom;
    }

    public void setResFrom(int resFrom) {
        this.resFrom = resFrom;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public Object getAudioCover() {
        return audioCover;
    }

    public void setAudioCover(Object audioCover) {
        this.audioCover = audioCover;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue rather than writeLong keeps a null _id intact; a parcel has no field names,
        // so createFromParcel must read the same ten values in exactly this order.
        dest.writeValue(_id);
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(pic);
        dest.writeString(pic_uri);
        dest.writeString(long_pic);
        dest.writeInt(is_mv);
        dest.writeInt(resFrom);
        dest.writeInt(type);
        dest.writeLong(time);
    }

    public static final Creator<SongListEntity> CREATOR = new Creator<SongListEntity>() {
        @Override
        public SongListEntity createFromParcel(Parcel in) {
            SongListEntity e = new SongListEntity();
            // readValue returns the boxed Long, or the null that writeValue stored; the class
            // loader lets it resolve the type.
            e._id = (Long) in.readValue(Long.class.getClassLoader());
            e.id = in.readString();
            e.name = in.readString();
            e.pic = in.readString();
            e.pic_uri = in.readString();
            e.long_pic = in.readString();
            e.is_mv = in.readInt();
            e.resFrom = in.readInt();
            e.type = in.readInt();
            e.time = in.readLong();
            return e;
        }

        @Override
        public SongListEntity[] newArray(int size) {
            return new SongListEntity[size];
        }
    };
}
