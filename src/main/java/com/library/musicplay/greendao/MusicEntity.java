/*
 * Holds one song row of MUSIC_ENTITY plus three transient UI fields (checked, startDownload,
 * progress) that neither the DAO nor the Parcel carries. writeToParcel and CREATOR use one shared
 * field order and encoding. Long fields go through writeValue and readValue so null survives,
 * booleans travel as ints 1 and 0, and strings are written as nullable strings.
 */
package com.library.musicplay.greendao;

import android.os.Parcel;
import android.os.Parcelable;

/** A row of table MUSIC_ENTITY (greenDAO entity). */
public class MusicEntity implements Parcelable {
    /**
     * Null until the DAO inserts the row; the DAO's getKey and hasKey read it.
     */
    public Long _id;
    public String id;
    public String title;
    public String author;
    public String album;
    public String pic;
    public String url;
    public String lrc;
    /**
     * duration, is_mv and resFrom are primitives stored in NOT NULL columns, so an unset value is
     * stored as 0.
     */
    public int duration;
    public int is_mv;
    public boolean isLocalMusic;
    public boolean isDownload;
    public boolean isDownloadSuccess;
    public int resFrom;
    /**
     * Nullable in both the SONGLISTID column and the Parcel, so null stays distinct from 0.
     */
    public Long songListId;
    public long time;
    public String authorId;
    public String authorType;
    /**
     * transient only affects Java serialization. These three fields are also absent from the DAO
     * columns and the Parcel, so a copy from either source comes back with false, false and null.
     */
    public transient boolean checked;
    public transient boolean startDownload;
    public transient String progress;

    public MusicEntity() {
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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getAlbum() {
        return album;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLrc() {
        return lrc;
    }

    public void setLrc(String lrc) {
        this.lrc = lrc;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getIs_mv() {
        return is_mv;
    }

    public void setIs_mv(int is_mv) {
        this.is_mv = is_mv;
    }

    /**
     * The DAO calls these getIs… and setIs… names; renaming them means changing MusicEntityDao
     * too.
     */
    public boolean getIsLocalMusic() {
        return isLocalMusic;
    }

    public void setIsLocalMusic(boolean isLocalMusic) {
        this.isLocalMusic = isLocalMusic;
    }

    public boolean getIsDownload() {
        return isDownload;
    }

    public void setIsDownload(boolean isDownload) {
        this.isDownload = isDownload;
    }

    public boolean getIsDownloadSuccess() {
        return isDownloadSuccess;
    }

    public void setIsDownloadSuccess(boolean isDownloadSuccess) {
        this.isDownloadSuccess = isDownloadSuccess;
    }

    public int getResFrom() {
        return resFrom;
    }

    public void setResFrom(int resFrom) {
        this.resFrom = resFrom;
    }

    public Long getSongListId() {
        return songListId;
    }

    public void setSongListId(Long songListId) {
        this.songListId = songListId;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getAuthorId() {
        return authorId;
    }

    public void setAuthorId(String authorId) {
        this.authorId = authorId;
    }

    public String getAuthorType() {
        return authorType;
    }

    public void setAuthorType(String authorType) {
        this.authorType = authorType;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isStartDownload() {
        return startDownload;
    }

    public void setStartDownload(boolean startDownload) {
        this.startDownload = startDownload;
    }

    public String getProgress() {
        return progress;
    }

    public void setProgress(String progress) {
        this.progress = progress;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue writes a type tag before the value, so a null _id is written and read back as
        // null; writeLong could not carry null.
        dest.writeValue(_id);
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(author);
        dest.writeString(album);
        dest.writeString(pic);
        dest.writeString(url);
        dest.writeString(lrc);
        dest.writeInt(duration);
        dest.writeInt(is_mv);
        // Booleans go out as 1 or 0; createFromParcel turns any nonzero int back into true.
        dest.writeInt(isLocalMusic ? 1 : 0);
        dest.writeInt(isDownload ? 1 : 0);
        dest.writeInt(isDownloadSuccess ? 1 : 0);
        dest.writeInt(resFrom);
        dest.writeValue(songListId);
        dest.writeLong(time);
        dest.writeString(authorId);
        dest.writeString(authorType);
    }

    /**
     * Must read in exactly the order writeToParcel writes. Swapping the title and author reads
     * would swap those fields, and a field added on only one side shifts every later read.
     */
    public static final Creator<MusicEntity> CREATOR = new Creator<MusicEntity>() {
        @Override
        public MusicEntity createFromParcel(Parcel in) {
            MusicEntity e = new MusicEntity();
            // readValue returns null when null was written, so the cast keeps a missing key as
            // null.
            e._id = (Long) in.readValue(Long.class.getClassLoader());
            e.id = in.readString();
            e.title = in.readString();
            e.author = in.readString();
            e.album = in.readString();
            e.pic = in.readString();
            e.url = in.readString();
            e.lrc = in.readString();
            e.duration = in.readInt();
            e.is_mv = in.readInt();
            e.isLocalMusic = in.readInt() != 0;
            e.isDownload = in.readInt() != 0;
            e.isDownloadSuccess = in.readInt() != 0;
            e.resFrom = in.readInt();
            // Same null-preserving read as _id, matching writeValue(songListId).
            e.songListId = (Long) in.readValue(Long.class.getClassLoader());
            e.time = in.readLong();
            e.authorId = in.readString();
            e.authorType = in.readString();
            return e;
        }

        @Override
        public MusicEntity[] newArray(int size) {
            return new MusicEntity[size];
        }
    };
}
