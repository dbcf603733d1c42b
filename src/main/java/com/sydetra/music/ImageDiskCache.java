package com.sydetra.music;

import android.content.Context;

import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory.CacheDirectoryGetter;

import java.io.File;

/**
 * Disk cache factory whose cache directory lies in the internal cache directory.
 * 在内部缓存目录中构造磁盘缓存。
 */
public final class ImageDiskCache extends DiskLruCacheFactory {
    public ImageDiskCache(final Context context) {
        // Glide's default size, 250 × 1024 × 1024 bytes, that is 250 MiB.
        this(context, DiskCache.Factory.DEFAULT_DISK_CACHE_DIR, DiskCache.Factory.DEFAULT_DISK_CACHE_SIZE);
    }

    /**
     * Constructs a disk cache with the given name and size in bytes in the internal cache
     * directory.
     *
     * @param context       The {@link Context} used to access the internal cache directory.
     * @param cacheName     The name of a directory within the internal cache directory, or
     *                      {@code null} to use the internal cache directory itself.
     * @param diskCacheSize The size of the disk cache in bytes.
     */
    public ImageDiskCache(final Context context, final String cacheName, final long diskCacheSize) {
        super(
                new CacheDirectoryGetter() {
                    @Override
                    public File getCacheDirectory() {
                        // The directory is resolved on each call, not at construction. If
                        // getCacheDir returns null, null is passed on to DiskLruCacheFactory.
                        File cacheDirectory = context.getCacheDir();
                        if (cacheDirectory == null) {
                            return null;
                        }
                        // A null cacheName uses the cache directory itself rather than a
                        // subdirectory.
                        if (cacheName != null) {
                            return new File(cacheDirectory, cacheName);
                        }
                        return cacheDirectory;
                    }
                },
                diskCacheSize);
    }
}
