package com.sydetra.music;

import java.io.IOException;

public interface Interceptor2 {

    /**
     * Interface fields are static, so begin() runs once when Interceptor2 is initialized. It only
     * loads Marker and always returns true.
     */
    boolean begun = begin();

    static boolean begin() {
        Marker marker = Marker.INSTANCE;
        return true;
    }


    HttpResponse intercept(Chain chain) throws IOException;

    interface Chain {
        HttpRequest request();

        HttpResponse proceed(HttpRequest request) throws IOException;

        HttpConnection connection();

        HttpCall call();
    }

    final class Marker {
        public static final Marker INSTANCE = new Marker();
    }
}
