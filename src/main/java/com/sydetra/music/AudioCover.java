/*
 * Lets Glide load the picture embedded in an audio file. register adds LoaderFactory to Glide's
 * registry. For each load, Loader wraps the model in a Fetcher keyed by the model itself. The
 * Fetcher reads the picture through MediaMetadataRetriever and hands Glide an in-memory stream.
 * Because the cache key is the model, equals and hashCode compare only the url, so covers of the
 * same address share cache entries.
 */
package com.sydetra.music;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;

import java.io.ByteArrayInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.HashMap;

/**
 * A Glide model for the picture embedded in a song's audio file (local path, content or file uri,
 * or http address): Glide.with(c).load(new AudioCover(c, url)) shows it. The loader is registered
 * with Glide once at app start (register).
 */
public class AudioCover {
    public final Context context;
    public final String url;

    public AudioCover(Context context, String url) {
        // Holding the application context keeps a model stored in Glide's cache from holding on to
        // an activity.
        this.context = context.getApplicationContext();
        this.url = url;
    }

    /** Lets Glide load AudioCover models; called once when the app starts. */
    public static void register(Context context) {
        // prepend puts this loader ahead of any loader already registered for AudioCover, so it is
        // tried first.
        Glide.get(context).getRegistry().prepend(AudioCover.class, InputStream.class, new LoaderFactory());
    }

    @Override
    public boolean equals(Object o) {
        // The context takes no part here, so covers with equal urls are equal whichever context
        // made them, which matches hashCode.
        return o instanceof AudioCover && TextUtils.equals(url, ((AudioCover) o).url);
    }

    @Override
    public int hashCode() {
        return url == null ? 0 : url.hashCode();
    }

    @NonNull
    @Override
    public String toString() {
        return "AudioCover{" + url + "}";
    }

    /** Whether the address is read over the network. */
    boolean isRemote() {
        return url != null && (url.startsWith("http://") || url.startsWith("https://"));
    }

    /** The embedded picture's bytes, or null when the file has none. */
    byte[] readPicture() throws Exception {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // The address form picks the setDataSource overload: http or https goes to the
            // url-with-headers form, content: and file: uris go through the context, and anything
            // else is treated as a file path.
            if (isRemote()) {
                retriever.setDataSource(url, new HashMap<>());
            } else if (url.startsWith("content:") || url.startsWith("file:")) {
                retriever.setDataSource(context, Uri.parse(url));
            } else {
                retriever.setDataSource(url);
            }
            return retriever.getEmbeddedPicture();
        } finally {
            // release runs both on success and on any exception, which frees the retriever either
            // way.
            retriever.release();
        }
    }

    static final class LoaderFactory implements ModelLoaderFactory<AudioCover, InputStream> {
        @NonNull
        @Override
        public ModelLoader<AudioCover, InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
            return new Loader();
        }

        @Override
        public void teardown() {
        }
    }

    static final class Loader implements ModelLoader<AudioCover, InputStream> {
        @Nullable
        @Override
        public LoadData<InputStream> buildLoadData(@NonNull AudioCover model, int width, int height, @NonNull Options options) {
            // The key is the model alone; width, height and options play no part in this load.
            return new LoadData<>(new ObjectKey(model), new Fetcher(model));
        }

        @Override
        public boolean handles(@NonNull AudioCover model) {
            return !TextUtils.isEmpty(model.url);
        }
    }

    static final class Fetcher implements DataFetcher<InputStream> {
        private final AudioCover model;

        Fetcher(AudioCover model) {
            this.model = model;
        }

        @Override
        public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super InputStream> callback) {
            try {
                byte[] picture = model.readPicture();
                // getEmbeddedPicture returns null when the file has no picture. That case is
                // reported as a FileNotFoundException, so Glide treats it as a failed load rather
                // than an empty image.
                if (picture == null) {
                    callback.onLoadFailed(new FileNotFoundException("no picture in " + model.url));
                } else {
                    callback.onDataReady(new ByteArrayInputStream(picture));
                }
            } catch (Exception e) {
                // Any retriever failure, such as an unreadable path, becomes a load failure
                // instead of being thrown out of loadData.
                callback.onLoadFailed(e);
            }
        }

        /**
         * There is nothing to close or cancel: the bytes are already in memory, and the read runs
         * to completion once started.
         */
        @Override
        public void cleanup() {
        }

        @Override
        public void cancel() {
        }

        @NonNull
        @Override
        public Class<InputStream> getDataClass() {
            return InputStream.class;
        }

        @NonNull
        @Override
        public DataSource getDataSource() {
            // http and https addresses count as remote and everything else as local. Glide uses
            // this to decide how to cache on disk.
            return model.isRemote() ? DataSource.REMOTE : DataSource.LOCAL;
        }
    }
}
