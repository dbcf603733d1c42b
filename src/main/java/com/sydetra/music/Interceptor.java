package com.sydetra.music;

import java.io.IOException;

/**
 * 拦截器接口
 */
public interface Interceptor {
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
}
