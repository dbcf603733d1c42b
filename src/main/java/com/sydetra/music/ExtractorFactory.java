/*
 * Shared singleton extractor factory: the Uri-and-map overload delegates to a static default
 * helper, while createExtractors supplies the extractor list.
 */
package com.sydetra.music;

import android.net.Uri;

import com.applovin.exoplayer2.e.h_2;
import com.applovin.exoplayer2.e.l;

import java.util.Map;

public final class ExtractorFactory implements l {
    public static final ExtractorFactory INSTANCE = new ExtractorFactory();

    @Override
    public h_2[] a(Uri uri, Map map) {
        return ApplovinExtractorsFactoryDefaults.$default$a(this, uri, map);
    }

    @Override
    public final h_2[] createExtractors() {
        // A fresh one-element array is built on every call.
        return new h_2[]{new com.applovin.exoplayer2.e.b.b()};
    }
}
