/*
 * Packages one loadAd call with its config and callback as a Callable so it can run on an
 * executor; any exception from loadAd propagates out of call.
 */
package com.sydetra.music;

import java.util.concurrent.Callable;

public final class PreloadTask implements Callable {
    public final AdLoader2 loader;
    public final AdRequestConfig config;
    public final AdCallback callback;

    public PreloadTask(AdLoader2 loader, AdRequestConfig config, AdCallback callback) {
        this.loader = loader;
        this.config = config;
        this.callback = callback;
    }

    @Override
    public final Object call() throws Exception {
        loader.loadAd(this.config, this.callback);
        return null;
    }
}
