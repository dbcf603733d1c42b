/*
 * Wraps a remote address, given either as a string or as a URL, together with its request headers.
 * Equality and hashCode combine the address text with the headers, while the disk cache digest
 * uses the address text alone. The UTF form, a percent-encoded form and a parsed URL are each
 * computed on first use and then reused.
 */
package com.sydetra.music;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.model.Headers;
import com.bumptech.glide.util.Preconditions;

import java.net.MalformedURLException;
import java.net.URL;
import java.security.MessageDigest;
import java.util.Map;

/** A URL together with its request headers, usable as a cache key. */
public class RemoteUrl implements Key {
  public final @Nullable String stringUrl;
  public final @Nullable URL url;
  public final Headers headers;
  /**
   * Lazily filled caches: cachedUrl is set by getUrl, safeUrl by getSafeUrl and cachedBytes by
   * getBytes, and nothing else writes them.
   */
  public @Nullable URL cachedUrl;
  public @Nullable String safeUrl;
  public @Nullable volatile byte[] cachedBytes;
  /**
   * Zero means not yet computed; a computed hash that happens to be zero is simply recalculated on
   * each call.
   */
  public int hash;

  public RemoteUrl(String url) {
    this(url, Headers.DEFAULT);
  }

  public RemoteUrl(URL url) {
    this(url, Headers.DEFAULT);
  }

  /**
   * Each constructor sets exactly one of url and stringUrl, which getStringUrl and getSafeUrl rely
   * on to choose their source.
   */
  public RemoteUrl(URL url, Headers headers) {
    Preconditions.checkNotNull(url);
    this.url = url;
    this.stringUrl = null;
    Preconditions.checkNotNull(headers);
    this.headers = headers;
  }

  public RemoteUrl(String url, Headers headers) {
    this.url = null;
    Preconditions.checkNotEmpty(url);
    this.stringUrl = url;
    Preconditions.checkNotNull(headers);
    this.headers = headers;
  }

  @Override
  public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
    // Only the address text feeds the digest, so two instances that differ only in headers share a
    // disk cache key even though equals tells them apart.
    messageDigest.update(getBytes());
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof RemoteUrl) {
      RemoteUrl other = (RemoteUrl) o;
      // An instance built from a URL equals one built from a string when url.toString() matches
      // that string and the headers are equal.
      return getStringUrl().equals(other.getStringUrl()) && headers.equals(other.headers);
    }
    return false;
  }

  @Override
  public int hashCode() {
    if (hash == 0) {
      hash = getStringUrl().hashCode();
      hash = 31 * hash + headers.hashCode();
    }
    return hash;
  }

  public String getStringUrl() {
    if (stringUrl != null) {
      return stringUrl;
    }
    Preconditions.checkNotNull(url);
    return url.toString();
  }

  public Map<String, String> getHeaders() {
    return headers.getHeaders();
  }

  public final byte[] getBytes() {
    if (cachedBytes == null) {
      cachedBytes = getStringUrl().getBytes(CHARSET);
    }
    return cachedBytes;
  }

  public final String getSafeUrl() {
    if (TextUtils.isEmpty(safeUrl)) {
      String unsafeStringUrl = stringUrl;
      if (TextUtils.isEmpty(unsafeStringUrl)) {
        URL unsafeUrl = url;
        Preconditions.checkNotNull(unsafeUrl);
        unsafeStringUrl = unsafeUrl.toString();
      }
      // Characters in the allowed set stay as they are; a space becomes %20, and because '%' is
      // allowed, sequences that are already escaped are not escaped again.
      safeUrl = Uri.encode(unsafeStringUrl, "@#&=*+-_.,:!?()/~'%;$");
    }
    return safeUrl;
  }

  public URL toURL() throws MalformedURLException {
    return getUrl();
  }

  public final URL getUrl() throws MalformedURLException {
    if (cachedUrl == null) {
      // Parses the encoded form, not the raw text; if new URL throws, cachedUrl stays null and the
      // next call tries again.
      cachedUrl = new URL(getSafeUrl());
    }
    return cachedUrl;
  }

  @Override
  public String toString() {
    return getStringUrl();
  }
}
