/*
 * Plain holder for one history row: a nullable key _id that stays null until the row is inserted,
 * optional text data, and a required time value.
 */
package com.library.musicplay.greendao;

/** A row of table HISTORY_ENTITY (greenDAO entity). */
public class HistoryEntity {
    public Long _id;
    public String data;
    public long time;

    public HistoryEntity() {
    }

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

}
