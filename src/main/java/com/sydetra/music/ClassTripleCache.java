/*
 * Caches Glide LoadPath objects under a key made from three classes: data, resource and transcode.
 * put builds a new MultiClassKey per entry and stores emptyResult in place of a null path. As a
 * result, get returns null for a triple never stored but returns emptyResult for one stored with
 * no path, which isEmptyResult detects. get borrows the pooled key through takeKey, reads the map
 * while holding the lock on cache, and then hands the key back.
 */
package com.sydetra.music;

import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import com.bumptech.glide.load.engine.DecodePath;
import com.bumptech.glide.load.engine.LoadPath;
import com.bumptech.glide.load.resource.transcode.UnitTranscoder;
import com.bumptech.glide.util.MultiClassKey;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class ClassTripleCache {

    /**
     * Shared marker stored for a triple known to have no path; isEmptyResult recognises it with
     * equals.
     */
    public static final LoadPath<?, ?, ?> emptyResult = new LoadPath(Object.class, Object.class, Object.class, Collections.singletonList(
            new DecodePath(Object.class, Object.class, Object.class, Collections.emptyList(), new UnitTranscoder<>(), null)), null);

    public final ArrayMap<MultiClassKey, LoadPath<?, ?, ?>>
            cache = new ArrayMap<>();
    public final AtomicReference<MultiClassKey> reusableKey = new AtomicReference<>();

    public boolean isEmptyResult(@Nullable LoadPath<?, ?, ?> path) {
        return emptyResult.equals(path);
    }



    public void put(
            Class<?> dataClass,
            Class<?> resourceClass,
            Class<?> transcodeClass,
            @Nullable LoadPath<?, ?, ?> path) {
        synchronized (cache) {
            cache.put(
                    new MultiClassKey(dataClass, resourceClass, transcodeClass),
                    path == null ? emptyResult : path);
        }
    }

    public final MultiClassKey takeKey(
            Class<?> dataClass,
            Class<?> resourceClass,
            Class<?> transcodeClass) {
        // getAndSet(null) gives the pooled key to at most one caller at a time, and a concurrent
        // caller finds null and allocates its own, so two lookups never mutate the same key.
        MultiClassKey key = reusableKey.getAndSet(null);
        if (key == null) {
            key = new MultiClassKey();
        }
        key.set(dataClass, resourceClass, transcodeClass);
        return key;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public <Data, TResource, Transcode> LoadPath<Data, TResource, Transcode> get(
            Class<Data> dataClass,
            Class<TResource> resourceClass,
            Class<Transcode> transcodeClass) {
        LoadPath<Data, TResource, Transcode> result;
        MultiClassKey key = takeKey(dataClass, resourceClass, transcodeClass);
        synchronized (cache) {
            result = (LoadPath<Data, TResource, Transcode>) cache.get(key);
        }
        // Hand the key back so the next lookup can reuse it.
        reusableKey.set(key);

        return result;
    }
}
