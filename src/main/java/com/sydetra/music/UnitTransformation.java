package com.sydetra.music;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;

import java.security.MessageDigest;

/**
 * A transformation that performs no operation on the given resource, and returns it unchanged.
 *
 * @param <T> The type of the resource.
 */
public final class UnitTransformation<T> implements Transformation<T> {
  /**
   * One shared instance serves every type, since this transformation never touches the resource's
   * type.
   */
  public static final Transformation<?> instance = new UnitTransformation<>();

  @SuppressWarnings("unchecked")
  @NonNull
  public static <T> UnitTransformation<T> get() {
    // The unchecked cast holds for any T because transform only hands back the resource it was
    // given.
    return (UnitTransformation<T>) instance;
  }

  @NonNull
  @Override
  public Resource<T> transform(
      @NonNull Context context,
      @NonNull Resource<T> resource,
      int outWidth,
      int outHeight) {
    return resource;
  }

  /**
   * Adds nothing, so the cache key is unchanged by this transformation.
   */
  @Override
  public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
    // Do nothing.
  }
}
