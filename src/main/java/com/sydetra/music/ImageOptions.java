package com.sydetra.music;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Subclass of {@link BaseOptions} whose overrides return this type so calls can be chained. */
public final  class  ImageOptions extends BaseOptions implements Cloneable {
  /**
   * @inheritDoc
   * @see BaseOptions#decodeAs(Class)
   */
  @Override
  @CheckResult
  @NonNull
  public ImageOptions decodeAs(@NonNull Class<?> resourceClass) {
    return (ImageOptions) super.decodeAs(resourceClass);
  }

  /**
   * @inheritDoc
   * @see BaseOptions#transform(Transformation)
   */
  @Override
  @CheckResult
  @NonNull
  public ImageOptions transform(@NonNull Transformation<Bitmap> transformation) {
    return (ImageOptions) super.transform(transformation);
  }

  /**
   * @inheritDoc
   * @see BaseOptions#clone()
   */
  @CheckResult
  @Override
  public ImageOptions clone() {
    return (ImageOptions) super.clone();
  }

  /**
   * @inheritDoc
   * @see BaseOptions#autoClone()
   */
  @Override
  @NonNull
  public ImageOptions autoClone() {
    return (ImageOptions) super.autoClone();
  }

  /**
   * @inheritDoc
   * @see BaseOptions#setDiskCache(DiskCacheStrategy)
   */
  @Override
  @CheckResult
  @NonNull
  public ImageOptions setDiskCache(@NonNull DiskCacheStrategy diskCacheStrategy) {
    return (ImageOptions) super.setDiskCache(diskCacheStrategy);
  }

  /**
   * @inheritDoc
   * @see BaseOptions#setPriority(Priority)
   */
  @Override
  @CheckResult
  @NonNull
  public ImageOptions setPriority(@NonNull Priority priority) {
    return (ImageOptions) super.setPriority(priority);
  }

  /**
   * @inheritDoc
   * @see BaseOptions#setDecoder(TaskPriority)
   */
  @Override
  @CheckResult
  @NonNull
  public ImageOptions setDecoder(@NonNull TaskPriority decoder) {
    return (ImageOptions) super.setDecoder(decoder);
  }

  /**
   * @inheritDoc
   * @see BaseOptions#set(Option, Object)
   */
  @Override
  @CheckResult
  @NonNull
  public <Y> ImageOptions set(@NonNull Option<Y> option, @NonNull Y value) {
    return (ImageOptions) super.set(option, value);
  }

  /**
   * @inheritDoc
   * @see BaseOptions#setTransform(Key)
   */
  @Override
  @CheckResult
  @NonNull
  public ImageOptions setTransform(@NonNull Key transform) {
    return (ImageOptions) super.setTransform(transform);
  }

  /**
   * @inheritDoc
   * @see BaseOptions#placeholder(int)
   */
  @Override
  @CheckResult
  @NonNull
  public ImageOptions placeholder(@DrawableRes int resourceId) {
    return (ImageOptions) super.placeholder(resourceId);
  }

  /**
   * @inheritDoc
   * @see BaseOptions#fitCenter()
   */
  @Override
  @CheckResult
  @NonNull
  public ImageOptions fitCenter() {
    return (ImageOptions) super.fitCenter();
  }

  /**
   * @inheritDoc
   * @see BaseOptions#error(int)
   */
  @Override
  @CheckResult
  @NonNull
  public ImageOptions error(@DrawableRes int resourceId) {
    return (ImageOptions) super.error(resourceId);
  }

  /**
   * @inheritDoc
   * @see BaseOptions#sizeMultiplier(float)
   */
  @Override
  @CheckResult
  @NonNull
  public ImageOptions sizeMultiplier(@FloatRange(from = 0, to = 1) float sizeMultiplier) {
    return (ImageOptions) super.sizeMultiplier(sizeMultiplier);
  }

  /**
   * @inheritDoc
   * @see BaseOptions#lock()
   */
  @NonNull
  @Override
  public ImageOptions lock() {
    super.lock();
    return (ImageOptions) this;
  }

  /**
   * @inheritDoc
   * @see BaseOptions#setAnimate(boolean)
   */
  @Override
  @CheckResult
  @NonNull
  public ImageOptions setAnimate(boolean animationEnabled) {
    return (ImageOptions) super.setAnimate(animationEnabled);
  }

  /**
   * @inheritDoc
   * @see BaseOptions#setOptions(Options)
   */
  @Override
  @CheckResult
  @NonNull
  public ImageOptions setOptions(@NonNull Options<?> other) {
    return (ImageOptions) super.setOptions(other);
  }

  /**
   * @inheritDoc
   * @see BaseOptions#override(int, int)
   */
  @Override
  @CheckResult
  @NonNull
  public ImageOptions override(int width, int height) {
    return (ImageOptions) super.override(width, height);
  }

  /**
   * @inheritDoc
   * @see BaseOptions#centerCrop()
   */
  @Override
  @CheckResult
  @NonNull
  public ImageOptions centerCrop() {
    return (ImageOptions) super.centerCrop();
  }

  /**
   * @inheritDoc
   * @see BaseOptions#circleCrop()
   */
  @Override
  @CheckResult
  @NonNull
  public ImageOptions circleCrop() {
    return (ImageOptions) super.circleCrop();
  }

  /**
   * @inheritDoc
   * @see BaseOptions#skipMemoryCache(boolean)
   */
  @Override
  @CheckResult
  @NonNull
  public ImageOptions skipMemoryCache(boolean skip) {
    return (ImageOptions) super.skipMemoryCache(skip);
  }

  /**
   * @inheritDoc
   * @see BaseOptions#fallback(Drawable)
   */
  @Override
  @CheckResult
  @NonNull
  public ImageOptions fallback(@Nullable Drawable drawable) {
    return (ImageOptions) super.fallback(drawable);
  }
}
