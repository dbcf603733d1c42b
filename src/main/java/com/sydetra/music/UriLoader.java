/*
 * Glide ModelLoader for Uris with the file, android.resource and content schemes, generic over the
 * data type a fetcher produces. Each of three nested factories is both a ModelLoaderFactory and a
 * UriFetcherFactory: build returns a UriLoader holding the factory itself, and buildLoadData calls
 * back into it to create a fetcher backed by the factory's ContentResolver. The factories differ
 * only in fetcher class and so in data type: InputStream, ParcelFileDescriptor or
 * AssetFileDescriptor.
 */
package com.sydetra.music;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.AssetFileDescriptorLocalUriFetcher;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.FileDescriptorLocalUriFetcher;
import com.bumptech.glide.load.data.StreamLocalUriFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * A wrapper ModelLoader for Uris that uses a wrapped
 * {@link DataFetcher} for a specific data type to load data for an Android specific Uri for that
 * data type.
 *
 * @param <Data> The type of data returned by the wrapped {@link DataFetcher}.
 */
public class UriLoader<Data> implements ModelLoader<Uri, Data> {
    /**
     * Unmodifiable, so this shared static set cannot be changed by other code; Uris of any other
     * scheme, such as http, are declined by handles.
     */
    public static final Set<String> SUPPORTED_SCHEMES =
            Collections.unmodifiableSet(new HashSet<>(Arrays.asList(
                    ContentResolver.SCHEME_FILE, ContentResolver.SCHEME_ANDROID_RESOURCE,
                    ContentResolver.SCHEME_CONTENT)));

    /**
     * Supplied by the owning factory, which passes itself; it is the only source of fetchers.
     */
    public final UriFetcherFactory<Data> dataLoader;
    @SuppressWarnings("WeakerAccess")
    public UriLoader(UriFetcherFactory<Data> dataLoader) {
        this.dataLoader = dataLoader;
    }

    @Override
    public LoadData<Data> buildLoadData(@NonNull Uri uri, int width, int height,
                                @NonNull Options options) {
        // The cache key is the Uri alone; width, height and options are ignored, so one Uri at any
        // size shares a key.
        return new LoadData<>(new ObjectKey(uri), dataLoader.buildFetcher(uri));
    }

    /**
     * A Uri without a scheme gives a null getScheme, and the set holds no null, so such a Uri is
     * declined.
     */
    @Override
    public boolean handles(@NonNull Uri uri) {
        // Must agree with SUPPORTED_SCHEMES. buildLoadData() does no scheme check of its own and
        // relies on callers asking handles() first.
        return SUPPORTED_SCHEMES.contains(uri.getScheme());
    }


    /**
     * Loads {@link android.os.ParcelFileDescriptor ParcelFileDescriptors} from Uris.
     */
    public static class FileDescriptorLoaderFactory
            implements ModelLoaderFactory<Uri, ParcelFileDescriptor>,
            UriFetcherFactory<ParcelFileDescriptor> {
        /**
         * Shared by every loader this factory builds, since each fetcher it creates gets this same
         * resolver.
         */
        public final ContentResolver contentResolver;

        @SuppressWarnings("WeakerAccess")
        public FileDescriptorLoaderFactory(ContentResolver contentResolver) {
            this.contentResolver = contentResolver;
        }

        @NonNull
        @Override
        public ModelLoader<Uri, ParcelFileDescriptor> build(MultiModelLoaderFactory multiFactory) {
            // multiFactory goes unused because this loader needs no other loaders; every call
            // returns a new UriLoader wired back to this factory.
            return new UriLoader<>(this);
        }
        @Override
        public DataFetcher<ParcelFileDescriptor> buildFetcher(Uri uri) {
            return new FileDescriptorLocalUriFetcher(contentResolver, uri);
        }

        @Override
        public void teardown() {
            // Nothing to release.
        }

    }

    /**
     * Loads {@link android.content.res.AssetFileDescriptor AssetFileDescriptors} from Uris.
     */
    public static final class AssetFileDescriptorLoaderFactory
            implements ModelLoaderFactory<Uri, AssetFileDescriptor>,
            UriFetcherFactory<AssetFileDescriptor> {
        public final ContentResolver contentResolver;
        @SuppressWarnings("WeakerAccess")
        public AssetFileDescriptorLoaderFactory(ContentResolver contentResolver) {
            this.contentResolver = contentResolver;
        }

        @Override
        public ModelLoader<Uri, AssetFileDescriptor> build(MultiModelLoaderFactory multiFactory) {
            return new UriLoader<>(this);
        }
        @Override
        public DataFetcher<AssetFileDescriptor> buildFetcher(Uri uri) {
            // Same path as the ParcelFileDescriptor factory, differing only in the fetcher and
            // data type.
            return new AssetFileDescriptorLocalUriFetcher(contentResolver, uri);
        }

        @Override
        public void teardown() {
            // Nothing to release.
        }

    }


    /**
     * Loads {@link java.io.InputStream InputStreams} from Uris.
     */
    public static class StreamLoaderFactory implements ModelLoaderFactory<Uri, InputStream>, UriFetcherFactory<InputStream> {
        public final ContentResolver contentResolver;

        @SuppressWarnings("WeakerAccess")
        public StreamLoaderFactory(ContentResolver contentResolver) {
            this.contentResolver = contentResolver;
        }

        @NonNull
        @Override
        public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new UriLoader<>(this);
        }


        @Override
        public DataFetcher<InputStream> buildFetcher(Uri uri) {
            return new StreamLocalUriFetcher(contentResolver, uri);
        }

        @Override
        public void teardown() {
            // Nothing to release.
        }

    }

    /**
     * The seam between UriLoader and its factories: buildLoadData calls it once per request with
     * the Uri it was given.
     */
    public interface UriFetcherFactory<Data> {
        DataFetcher<Data> buildFetcher(Uri uri);
    }
}
