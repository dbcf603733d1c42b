package com.sydetra.music;

import androidx.annotation.NonNull;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * An interface for uniquely identifying an object.
 * 用于唯一标识对象的接口。
 */
public interface Key {

    /**
     * All string-to-byte conversions for keys (for example Option.getKeyBytes) use this charset,
     * so digests stay the same across devices.
     */
    Charset CHARSET = Charset.forName("UTF-8");

    /**
     * These are redeclared to state the contract below. Object's versions still compile, so each
     * implementation has to override them itself.
     */
    @Override
    boolean equals(Object o);

    @Override
    int hashCode();

    /**
     * Adds data that uniquely identifies this object to {@code messageDigest}.
     * 将唯一标识此对象的数据添加到 {@code messageDigest}。
     *
     * <p>{@link #equals(Object)} and {@link #hashCode()} for {@link Key} should return {@code true}
     * and the same value for two objects if {@code updateDiskCacheKey} returns the same sequence of
     * bytes for both.
     * 如果两个对象的 {@code updateDiskCacheKey} 返回相同的字节序列，则 {@link Key} 的 {@link #equals(Object)} 和 {@link #hashCode()} 应返回 {@code true} 和相同的值。
     *
     * <p>{@link #equals(Object)} and {@link #hashCode()} for {@link Key} should return {@code false}
     * and different values for two objects if {@code updateDiskCacheKey} returns different byte
     * sequences for each.
     * 如果两个对象的 {@code updateDiskCacheKey} 为每组返回不同的字节序列，则 {@link Key} 的 {@link #equals(Object)} 和 {@link #hashCode()} 应返回 {@code false} 和不同的值。
     *
     * @param messageDigest The {@link MessageDigest} to populate.
     */
    void updateDiskCacheKey(@NonNull MessageDigest messageDigest);
}
