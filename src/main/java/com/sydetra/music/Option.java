package com.sydetra.music;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.util.Preconditions;

import java.security.MessageDigest;

/**
 * A typed option identified by a {@link String} key.
 *
 * <p>Each option has a reference to an {@link CacheKeyUpdater} that knows how to update a
 * {@link MessageDigest} to identify the object with which it is associated. {@link #equals(Object)}
 * and {@link #hashCode()} for this class are based on the equality of the {@link String} keys
 * passed to its constructor.
 */
public final class Option<T> {
    public final T value;
    public final String key;
    public final CacheKeyUpdater<T> updater;
    /**
     * Filled lazily by getKeyBytes. It is volatile so other threads see the assigned array; two
     * threads may both encode it, and both get the same bytes.
     */
    public volatile byte[] keyBytes;

    /**
     * Returns an {@link Option} for the given key with no value and an updater that does nothing.
     */
    @NonNull
    public static <T> Option<T> ofKey(@NonNull String key) {
        // The value is null and the updater ignores its input, so updateDiskCacheKey on this
        // option never changes the digest.
        return new Option<>(key, null /*value*/, Option.<T>emptyUpdater());
    }

    /**
     * Returns an {@link Option} for the given key and value with an updater that does nothing.
     */
    @NonNull
    public static <T> Option<T> ofKeyValue(@NonNull String key, @NonNull T value) {
        return new Option<>(key, value /*value*/, Option.<T>emptyUpdater());
    }

    /**
     * Returns an empty {@link Option.CacheKeyUpdater}.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public static <T> CacheKeyUpdater<T> emptyUpdater() {
        // This unchecked cast cannot fail at run time, because EMPTY_UPDATER reads none of its
        // arguments and so fits any T.
        return (CacheKeyUpdater<T>) EMPTY_UPDATER;
    }

    /**
     * Returns an {@link Option} for the given key, value and {@link CacheKeyUpdater}.
     */
    @NonNull
    public static <T> Option<T> of(
            @NonNull String key, @Nullable T value, @NonNull CacheKeyUpdater<T> updater) {
        return new Option<>(key, value, updater);
    }

    public Option(@NonNull String key, @Nullable T value, @NonNull CacheKeyUpdater<T> updater) {
        // An empty key is rejected here, since equality and hashing depend on the key alone.
        Preconditions.checkNotEmpty(key);
        this.key = key;
        this.value = value;
        Preconditions.checkNotNull(updater);
        this.updater = updater;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Option) {
            Option<?> other = (Option<?>) o;
            // Only keys are compared, so two options with the same key but different values or
            // updaters are equal.
            return key.equals(other.key);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    @Nullable
    public T getValue() {
        return value;
    }

    @NonNull
    public final byte[] getKeyBytes() {
        if (keyBytes == null) {
            // Encoded with Key.CHARSET (UTF-8), so the key "é" becomes 2 bytes. Later calls reuse
            // the cached array.
            keyBytes = key.getBytes(Key.CHARSET);
        }
        return keyBytes;
    }

    /**
     * Passes the key bytes, the given object and the given {@link MessageDigest} to this option's
     * {@link CacheKeyUpdater}.
     */
    public void updateDiskCacheKey(@NonNull T object, @NonNull MessageDigest messageDigest) {
        updater.update(getKeyBytes(), object, messageDigest);
    }

    @Override
    public String toString() {
        return "Option{" +
                "key='" + key + '\'' +
                '}';
    }

    /**
     * Used to update a {@link MessageDigest} with a sequence of bytes specific to a particular
     * {@link Option} and {@code Object} pair.
     *
     * @param <T> The type of object this updater knows how to generate a digest for.
     */
    public interface CacheKeyUpdater<T> {
        void update(
                @NonNull byte[] keyBytes, @NonNull T value, @NonNull MessageDigest messageDigest);
    }

    /**
     * This updater leaves the digest untouched, so options that use it add nothing to a disk cache
     * key.
     */
    public static final CacheKeyUpdater<Object> EMPTY_UPDATER = new Option.CacheKeyUpdater<Object>() {
        @Override
        public void update(@NonNull byte[] keyBytes, @NonNull Object value,
                           @NonNull MessageDigest messageDigest) {
            // Do nothing.
        }
    };
}
