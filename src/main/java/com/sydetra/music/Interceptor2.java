package com.sydetra.music;

/**
 * OkHttp's interceptor (its intercept(Chain) and Chain are OkHttp's own).
 */
public interface Interceptor2 extends okhttp3.Interceptor {

    /**
     * Interface fields are static, so begin() runs once when Interceptor2 is initialized. It only
     * loads Marker and always returns true.
     */
    boolean begun = begin();

    static boolean begin() {
        Marker marker = Marker.INSTANCE;
        return true;
    }


    final class Marker {
        public static final Marker INSTANCE = new Marker();
    }
}
