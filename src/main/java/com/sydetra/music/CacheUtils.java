package com.sydetra.music;

import android.content.Context;

import com.google.android.exoplayer2.database.StandaloneDatabaseProvider;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;

import java.io.File;

/**
 * The player's audio cache: one cache for the app (a folder may be opened by one cache only), and
 * the data sources that read through it, so a song heard once plays again from the cache.
 */
public final class CacheUtils {
    /** The cache keeps at most this many bytes, dropping the least recently heard first. */
    public static final long MAX_CACHE_BYTES = 512L * 1024 * 1024;

    private static Cache cache;

    private CacheUtils() {
    }

    public static synchronized Cache getCache(Context context) {
        if (cache == null) {
            Context app = context.getApplicationContext();
            cache = new SimpleCache(new File(app.getCacheDir(), "music_cache"),
                    new LeastRecentlyUsedCacheEvictor(MAX_CACHE_BYTES), new StandaloneDatabaseProvider(app));
        }
        return cache;
    }

    /** Reads from the cache, else from the network or a local file, writing what it reads into the cache. */
    public static DataSource.Factory getDataSourceFactory(Context context) {
        DataSource.Factory upstream = new DefaultDataSource.Factory(context.getApplicationContext(),
                new DefaultHttpDataSource.Factory().setAllowCrossProtocolRedirects(true));
        return new CacheDataSource.Factory()
                .setCache(getCache(context))
                .setUpstreamDataSourceFactory(upstream)
                .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR);
    }
}
