/*
 * Glide data fetcher that opens an asset path as a ParcelFileDescriptor. The inherited
 * AssetPathFetcher calls loadResource with the manager and path given to the constructor, reports
 * the result as getDataClass, and passes it to close during cleanup.
 */
package com.sydetra.music;

import android.content.res.AssetManager;
import android.os.ParcelFileDescriptor;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.data.AssetPathFetcher;

import java.io.IOException;

public class AssetFileDescriptorLoader extends AssetPathFetcher<ParcelFileDescriptor> {
    public AssetFileDescriptorLoader(AssetManager asset, String path) {
        super(asset, path);
    }

    @Override
    public ParcelFileDescriptor loadResource(AssetManager manager, String path) throws IOException {
        // Any IOException from openFd, such as for a missing asset, propagates to the fetcher,
        // which reports the load as failed.
        return manager.openFd(path).getParcelFileDescriptor();
    }

    @Override
    @NonNull
    public Class<ParcelFileDescriptor> getDataClass() {
        return ParcelFileDescriptor.class;
    }

    @Override
    public void close(ParcelFileDescriptor data) throws IOException {
        // Closes the descriptor that loadResource opened.
        data.close();
    }
}
