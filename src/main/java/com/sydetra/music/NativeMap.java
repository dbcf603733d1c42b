package com.sydetra.music;

import java.util.HashMap;

/**
 * The native ads a NativeAdContainer shows, by the position AdSdk bound them to (AdSdk.cacheToAd).
 */
public class NativeMap extends HashMap<Integer, AdResult> {
}
