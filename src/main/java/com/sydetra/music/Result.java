package com.sydetra.music;

/**
 * The envelope of every server answer: a code, a message and the data. Code 200 is success.
 */
public class Result<T> {
    public int code;
    public String msg;
    public T data;

    public boolean isSuccess() {
        return code == 200;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
