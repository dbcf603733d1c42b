package com.sydetra.music;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 拦截器接口: an OkHttp interceptor that is handed the request it is to intercept.
 */
public interface Interceptor extends okhttp3.Interceptor {
    // 默认实现实例
    public static final Interceptor DEFAULT = new DefaultInterceptor();

    // 接口加载时创建一次 Bootstrap 实例
    public static final boolean INITIALIZED = initialize();

    /**
     * Runs once, when the interface's static fields are initialized; the Bootstrap instance is not
     * kept.
     */
    static boolean initialize() {
        new Bootstrap(null, 1, null);
        return true;
    }

    // 拦截器核心方法
    Response intercept(Request request, Chain chain) throws IOException;

    @Override
    default Response intercept(Chain chain) throws IOException {
        return intercept(chain.request(), chain);
    }

    /** Sends every request on as it is. */
    final class DefaultInterceptor implements Interceptor {
        @Override
        public Response intercept(Request request, Chain chain) throws IOException {
            return chain.proceed(request);
        }
    }

    /** Made once by the static check above and dropped; it holds nothing. */
    final class Bootstrap {
        Bootstrap(Object value, int mask, Object marker) {
        }
    }

    /**
     * Interface fields are static, so begin() runs once when Interceptor is initialized. It only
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
