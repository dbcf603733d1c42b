package com.sydetra.music;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.core.gamecore.AdSdk;

/**
 * Container for a native ad slot (NativeView's base): shows a native ad of AdSdk's native kind
 * (Analytics.AD_NATIVE), one already held or else the first its waterfall loads, and binds it to
 * this slot's position so no other slot shows it.
 */
public class NativeAdContainer extends FrameLayout {
    /** The position AdSdk binds this slot's ads to. */
    public static final int POSITION = 0;

    public final NativeMap nativeMap = new NativeMap();
    /** A load is under way; a second loadAd waits for it. */
    public boolean loading;

    public final AdSdkListener adEvents = new AdSdkListener() {
        @Override
        public void onNativeLoaded(String type, boolean result) {
            if (loading && Analytics.AD_NATIVE.equals(type)) {
                AdResult ad = result ? AdSdk.instance.getCache(type) : null;
                if (ad != null) {
                    show(ad);
                } else {
                    loading = false;
                    hideAd();
                }
            }
        }
    };

    public NativeAdContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NativeMap getNativeMap() {
        return nativeMap;
    }

    public void loadAd() {
        if (loading || AdSdk.instance == null) {
            return;
        }
        loading = true;
        if (interceptLoad()) {
            return;
        }
        AdResult held = AdSdk.instance.getCache(Analytics.AD_NATIVE);
        if (held != null) {
            show(held);
        } else {
            AdSdk.instance.addListener(adEvents);
            AdSdk.instance.loadAll(Analytics.AD_NATIVE);
        }
    }

    /** Whether this load is to be skipped (a subclass's gate); loading is cleared when it is. */
    public boolean interceptLoad() {
        return false;
    }

    public void show(AdResult ad) {
        ad.showIn(this);
        nativeMap.put(POSITION, ad);
        AdSdk.instance.cacheToAd(Analytics.AD_NATIVE, ad, POSITION);
        setVisibility(VISIBLE);
        loading = false;
    }

    public void hideAd() {
        setVisibility(GONE);
    }

    /** Drops the ad shown, so the next loadAd shows a fresh one. */
    public void resetAd() {
        pauseAd();
        removeAllViews();
        nativeMap.clear();
    }

    /** Stops waiting for a load under way. */
    public void pauseAd() {
        loading = false;
        if (AdSdk.instance != null) {
            AdSdk.instance.removeListener(adEvents);
        }
    }

    public void refreshAd() {
        resetAd();
        loadAd();
    }

    public void destroyAd() {
        resetAd();
    }

    @Override
    protected void onDetachedFromWindow() {
        pauseAd();
        super.onDetachedFromWindow();
    }
}
