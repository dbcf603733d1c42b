/*
 * Each override calls the matching RequestOptions method and casts the result. The cast holds
 * because the parent returns either this object or, when auto-cloning applies, a copy made by
 * clone(), which keeps the runtime class. A locked instance throws on any mutator unless
 * autoClone() was called before it was locked; in that case the mutator returns a changed clone,
 * so callers must keep the returned object.
 */
package com.sydetra.music;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/** Subclass of {@link RequestOptions} whose overrides return this type so calls can be chained. */
public final  class  ImageOptions extends RequestOptions implements Cloneable {
  /**
   * @inheritDoc
   * @see RequestOptions#decode(Class)
   */
  @Override
  @CheckResult
  @NonNull
  public ImageOptions decode(@NonNull Class<?> resourceClass) {
    return (ImageOptions) super.decode(resourceClass);
  }

  /**
   * @inheritDoc
   * @see RequestOptions#transform(Transformation)
   */
  @Override
  @CheckResult
  @NonNull
  public ImageOptions transform(@NonNull Transformation<Bitmap> transformation) {
    // The parent marks this transformation as required, so a load whose resource type it cannot
    // transform fails instead of skipping the step.
    return (ImageOptions) super.transform(transformation);
  }

  /**
   * @inheritDoc
   * @see RequestOptions#clone()
   */
  @CheckResult
  @Override
  public ImageOptions clone() {
    // Object.clone keeps the runtime class, so the copy is an ImageOptions. The parent also gives
    // the copy its own options and transformation maps and leaves the copy unlocked.
    return (ImageOptions) super.clone();
  }

  /**
   * @inheritDoc
   * @see RequestOptions#autoClone()
   */
  @Override
  @NonNull
  public ImageOptions autoClone() {
    // Turns on auto-cloning and then locks this instance. The parent throws if the instance is
    // already locked without auto-cloning.
    return (ImageOptions) super.autoClone();
  }

  /**
   * @inheritDoc
   * @see RequestOptions#diskCacheStrategy(DiskCacheStrategy)
   */
  @Override
  @CheckResult
  @NonNull
  public ImageOptions diskCacheStrategy(@NonNull DiskCacheStrategy diskCacheStrategy) {
    // Only the disk cache policy changes here; memory caching is controlled separately by
    // skipMemoryCache.
    return (ImageOptions) super.diskCacheStrategy(diskCacheStrategy);
  }

  /**
   * @inheritDoc
   * @see RequestOptions#priority(Priority)
   */
  @Override
  @CheckResult
  @NonNull
  public ImageOptions priority(@NonNull Priority priority) {
    return (ImageOptions) super.priority(priority);
  }

  /**
   * @inheritDoc
   * @see RequestOptions#format(DecodeFormat)
   */
  @Override
  @CheckResult
  @NonNull
  public ImageOptions format(@NonNull DecodeFormat format) {
    return (ImageOptions) super.format(format);
  }

  /**
   * @inheritDoc
   * @see RequestOptions#set(Option, Object)
   */
  @Override
  @CheckResult
  @NonNull
  public <Y> ImageOptions set(@NonNull Option<Y> option, @NonNull Y value) {
    // Stores the value under the option in the options map; setting the same option again
    // overwrites the earlier value.
    return (ImageOptions) super.set(option, value);
  }

  /**
   * @inheritDoc
   * @see RequestOptions#signature(Key)
   */
  @Override
  @CheckResult
  @NonNull
  public ImageOptions signature(@NonNull Key signature) {
    // The signature becomes part of the cache key, so changing it makes earlier cached results
    // miss.
    return (ImageOptions) super.signature(signature);
  }

  /**
   * @inheritDoc
   * @see RequestOptions#placeholder(int)
   */
  @Override
  @CheckResult
  @NonNull
  public ImageOptions placeholder(@DrawableRes int resourceId) {
    // Setting a resource ID clears any placeholder Drawable set earlier, and the Drawable setter
    // clears the ID in the same way.
    return (ImageOptions) super.placeholder(resourceId);
  }

  /**
   * @inheritDoc
   * @see RequestOptions#fitCenter()
   */
  @Override
  @CheckResult
  @NonNull
  public ImageOptions fitCenter() {
    return (ImageOptions) super.fitCenter();
  }

  /**
   * @inheritDoc
   * @see RequestOptions#error(int)
   */
  @Override
  @CheckResult
  @NonNull
  public ImageOptions error(@DrawableRes int resourceId) {
    // As with placeholder, an error ID replaces any error Drawable given before.
    return (ImageOptions) super.error(resourceId);
  }

  /**
   * @inheritDoc
   * @see RequestOptions#sizeMultiplier(float)
   */
  @Override
  @CheckResult
  @NonNull
  public ImageOptions sizeMultiplier(@FloatRange(from = 0, to = 1) float sizeMultiplier) {
    // The parent throws IllegalArgumentException for values below 0 or above 1. For example, 0.5
    // halves the target size before decoding.
    return (ImageOptions) super.sizeMultiplier(sizeMultiplier);
  }

  /**
   * @inheritDoc
   * @see RequestOptions#lock()
   */
  @NonNull
  @Override
  public ImageOptions lock() {
    // super.lock() is typed as the base class, so this is returned directly instead of casting the
    // result.
    super.lock();
    return this;
  }

  /**
   * @inheritDoc
   * @see RequestOptions#useAnimationPool(boolean)
   */
  @Override
  @CheckResult
  @NonNull
  public ImageOptions useAnimationPool(boolean animationEnabled) {
    return (ImageOptions) super.useAnimationPool(animationEnabled);
  }

  /**
   * @inheritDoc
   * @see RequestOptions#apply(BaseRequestOptions)
   */
  @Override
  @CheckResult
  @NonNull
  public ImageOptions apply(@NonNull BaseRequestOptions<?> other) {
    // Copies only the options that other has explicitly set, overriding the matching ones here;
    // fields that other leaves unset keep their current values.
    return (ImageOptions) super.apply(other);
  }

  /**
   * @inheritDoc
   * @see RequestOptions#override(int, int)
   */
  @Override
  @CheckResult
  @NonNull
  public ImageOptions override(int width, int height) {
    // Fixes the target width and height in pixels instead of measuring the view;
    // Target.SIZE_ORIGINAL keeps the source dimensions.
    return (ImageOptions) super.override(width, height);
  }

  /**
   * @inheritDoc
   * @see RequestOptions#centerCrop()
   */
  @Override
  @CheckResult
  @NonNull
  public ImageOptions centerCrop() {
    return (ImageOptions) super.centerCrop();
  }

  /**
   * @inheritDoc
   * @see RequestOptions#circleCrop()
   */
  @Override
  @CheckResult
  @NonNull
  public ImageOptions circleCrop() {
    return (ImageOptions) super.circleCrop();
  }

  /**
   * @inheritDoc
   * @see RequestOptions#skipMemoryCache(boolean)
   */
  @Override
  @CheckResult
  @NonNull
  public ImageOptions skipMemoryCache(boolean skip) {
    // Passing true bypasses the in-memory cache for both reading and writing; disk caching is
    // unaffected.
    return (ImageOptions) super.skipMemoryCache(skip);
  }

  /**
   * @inheritDoc
   * @see RequestOptions#fallback(Drawable)
   */
  @Override
  @CheckResult
  @NonNull
  public ImageOptions fallback(@Nullable Drawable drawable) {
    // The fallback drawable is shown when the model being loaded is null, which is a separate case
    // from the error drawable used for failed loads.
    return (ImageOptions) super.fallback(drawable);
  }
}
