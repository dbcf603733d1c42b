package com.sydetra.music;

import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class ClassTripleCache {

    /**
     * A sentinel stored when no path exists for a triple. It lets get tell "cached as having no
     * path" (emptyResult) apart from "never cached" (null).
     */
    public static final DecodePath<?, ?, ?> emptyResult = new DecodePath(Object.class, Object.class, Object.class, Collections.singletonList(
            new DecodePathEntry(Object.class, Object.class, Object.class, Collections.emptyList(), new ResourceDecoder<>(), null)), null);

    public final ArrayMap<LookupKey, DecodePath<?, ?, ?>>
            cache = new ArrayMap<>();
    public final AtomicReference<LookupKey> reusableKey = new AtomicReference<>();

    public boolean isEmptyResult(@Nullable DecodePath<?, ?, ?> path) {
        return emptyResult.equals(path);
    }



    public void put(
            Class<?> dataClass,
            Class<?> resourceClass,
            Class<?> transcodeClass,
            @Nullable DecodePath<?, ?, ?> path) {
        synchronized (cache) {
            // A new key is stored here because the pooled key handed out by takeKey is overwritten
            // by later lookups.
            cache.put(
                    new LookupKey(dataClass, resourceClass, transcodeClass),
                    path == null ? emptyResult : path);
        }
    }

    public final LookupKey takeKey(
            Class<?> dataClass,
            Class<?> resourceClass,
            Class<?> transcodeClass) {
        // getAndSet(null) gives the pooled key to one caller at a time. Concurrent callers that
        // find it taken allocate their own.
        LookupKey key = reusableKey.getAndSet(null);
        if (key == null) {
            key = new LookupKey();
        }
        key.set(dataClass, resourceClass, transcodeClass);
        return key;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public <Data, TResource, Transcode> DecodePath<Data, TResource, Transcode> get(
            Class<Data> dataClass,
            Class<TResource> resourceClass,
            Class<Transcode> transcodeClass) {
        DecodePath<Data, TResource, Transcode> result;
        LookupKey key = takeKey(dataClass, resourceClass, transcodeClass);
        synchronized (cache) {
            // The cast is not checked against the classes. put accepts any path for any triple, so
            // a mismatch only shows up where the caller uses the result.
            result = (DecodePath<Data, TResource, Transcode>) cache.get(key);
        }
        // Hand the key back so the next lookup can reuse it.
        reusableKey.set(key);

        return result;
    }
}
