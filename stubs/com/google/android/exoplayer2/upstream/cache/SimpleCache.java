// Stand-in for ExoPlayer 2's com.google.android.exoplayer2.upstream.cache.SimpleCache, which no registry
// here serves. Keeps each resource as one file of its bytes from the start ("<sha1 of key>.exo") beside
// a properties file with the key and its metadata ("<sha1 of key>.meta"); the DatabaseProvider is not used.
package com.google.android.exoplayer2.upstream.cache;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.database.DatabaseProvider;

import androidx.annotation.Nullable;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.NavigableSet;
import java.util.Properties;
import java.util.Set;
import java.util.TreeSet;

/**
 * Keeps one data file per key, always starting at byte 0, plus a properties file of its metadata;
 * an insertion-ordered map stands for use order. As a result, getCachedSpans returns at most one
 * span, whereas ExoPlayer's SimpleCache can hold many spans per key.
 */
public final class SimpleCache implements Cache {

  private static final String DATA_SUFFIX = ".exo";
  private static final String META_SUFFIX = ".meta";
  private static final String KEY_PROPERTY = "key";
  private static final String VALUE_PREFIX = "value.";

  private final File cacheDir;
  private final CacheEvictor evictor;
  /** Metadata per key, in order of use: least recently used first. */
  private final LinkedHashMap<String, Map<String, Long>> index = new LinkedHashMap<>();
  private final Map<File, String> startedFiles = new HashMap<>();

  /**
   * The DatabaseProvider is ignored and the folder is not locked, unlike ExoPlayer, whose
   * constructor throws IllegalStateException when another SimpleCache already uses the folder.
   */
  public SimpleCache(File cacheDir, CacheEvictor evictor, DatabaseProvider databaseProvider) {
    this.cacheDir = cacheDir;
    this.evictor = evictor;
    cacheDir.mkdirs();
    loadIndex();
  }

  @Override
  public synchronized Set<String> getKeys() {
    return new LinkedHashSet<>(index.keySet());
  }

  @Override
  public synchronized NavigableSet<CacheSpan> getCachedSpans(String key) {
    TreeSet<CacheSpan> spans = new TreeSet<>();
    File data = dataFile(key);
    if (data.isFile()) {
      spans.add(new CacheSpan(key, 0, data.length(), data));
      touch(key);
    }
    return spans;
  }

  @Override
  public synchronized long getCacheSpace() {
    long total = 0;
    for (String key : index.keySet()) {
      total += dataFile(key).length();
    }
    return total;
  }

  @Override
  public synchronized boolean isCached(String key, long position, long length) {
    File data = dataFile(key);
    if (!data.isFile()) {
      return false;
    }
    long end = length == C.LENGTH_UNSET
        ? ContentMetadata.getContentLength(getContentMetadata(key))
        : position + length;
    return end != C.LENGTH_UNSET && data.length() >= end;
  }

  @Override
  public synchronized ContentMetadata getContentMetadata(String key) {
    Map<String, Long> values = index.get(key);
    return new DefaultContentMetadata(values != null ? values : Collections.emptyMap());
  }

  @Override
  public synchronized void applyContentMetadataMutations(String key, ContentMetadataMutations mutations)
      throws IOException {
    Map<String, Long> values = index.get(key);
    if (values == null) {
      values = new HashMap<>();
      index.put(key, values);
    }
    values.putAll(mutations.editedValues);
    writeMeta(key, values);
  }

  /**
   * The position reaches only the evictor: the committed file replaces the key's whole data file,
   * where ExoPlayer keeps it as a separate span starting at that position.
   */
  @Override
  public synchronized File startFile(String key, long position, long length) throws IOException {
    evictor.onStartFile(this, key, position, length);
    cacheDir.mkdirs();
    File file = File.createTempFile(hash(key), ".tmp", cacheDir);
    startedFiles.put(file, key);
    return file;
  }

  @Override
  public synchronized void commitFile(File file, long length) throws IOException {
    String key = startedFiles.remove(file);
    if (key == null) {
      throw new IOException("Not a file started by this cache: " + file);
    }
    if (file.length() != length) {
      file.delete();
      throw new IOException("Expected " + length + " bytes in " + file + ", found " + file.length());
    }
    File data = dataFile(key);
    data.delete();
    if (!file.renameTo(data)) {
      file.delete();
      throw new IOException("Cannot move " + file + " to " + data);
    }
    Map<String, Long> values = index.get(key);
    if (values == null) {
      values = new HashMap<>();
      writeMeta(key, values);
    }
    // The evictor is only told of onStartFile in this stub; ExoPlayer also reports each added and
    // removed span to it, so an evictor here never learns of cached bytes.
    index.remove(key);
    index.put(key, values);
  }

  @Override
  public synchronized void removeResource(String key) {
    index.remove(key);
    dataFile(key).delete();
    metaFile(key).delete();
  }

  private void touch(String key) {
    Map<String, Long> values = index.remove(key);
    index.put(key, values != null ? values : new HashMap<>());
  }

  private File dataFile(String key) {
    return new File(cacheDir, hash(key) + DATA_SUFFIX);
  }

  private File metaFile(String key) {
    return new File(cacheDir, hash(key) + META_SUFFIX);
  }

  /** Reads the metadata files, oldest data first, so the use order survives a restart roughly. */
  private void loadIndex() {
    File[] files = cacheDir.listFiles((dir, name) -> name.endsWith(META_SUFFIX));
    if (files == null) {
      return;
    }
    java.util.Arrays.sort(files, (a, b) -> Long.compare(dataFileFor(a).lastModified(), dataFileFor(b).lastModified()));
    for (File meta : files) {
      Properties properties = new Properties();
      try (InputStream in = new FileInputStream(meta)) {
        properties.load(in);
      } catch (IOException e) {
        continue;
      }
      String key = properties.getProperty(KEY_PROPERTY);
      if (key == null) {
        continue;
      }
      Map<String, Long> values = new HashMap<>();
      for (String name : properties.stringPropertyNames()) {
        if (name.startsWith(VALUE_PREFIX)) {
          try {
            values.put(name.substring(VALUE_PREFIX.length()), Long.parseLong(properties.getProperty(name)));
          } catch (NumberFormatException ignored) {
            // A damaged value is dropped.
          }
        }
      }
      index.put(key, values);
    }
  }

  private static File dataFileFor(File meta) {
    String name = meta.getName();
    return new File(meta.getParentFile(), name.substring(0, name.length() - META_SUFFIX.length()) + DATA_SUFFIX);
  }

  private void writeMeta(String key, Map<String, Long> values) throws IOException {
    Properties properties = new Properties();
    properties.setProperty(KEY_PROPERTY, key);
    for (Map.Entry<String, Long> entry : values.entrySet()) {
      properties.setProperty(VALUE_PREFIX + entry.getKey(), String.valueOf(entry.getValue()));
    }
    cacheDir.mkdirs();
    try (OutputStream out = new FileOutputStream(metaFile(key))) {
      properties.store(out, null);
    }
  }

  private static String hash(@Nullable String key) {
    try {
      byte[] digest = MessageDigest.getInstance("SHA-1").digest(String.valueOf(key).getBytes(StandardCharsets.UTF_8));
      StringBuilder builder = new StringBuilder();
      for (byte b : digest) {
        builder.append(String.format("%02x", b));
      }
      return builder.toString();
    } catch (NoSuchAlgorithmException e) {
      throw new IllegalStateException(e);
    }
  }
}
