package com.sydetra.music;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.core.gamecore.AdSdk;

/**
 * Container for a banner ad slot (BannerView's base, MusicBaseActivity.extraHelper): AdSdk's banner
 * waterfall (Analytics.AD_BANNER) shows the first network's banner that loads in it.
 */
public class AdLoader extends FrameLayout {

    public AdLoader(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /** Loads an ad into the slot. */
    public void loadAd() {
        if (AdSdk.instance != null) {
            AdSdk.instance.showInView(Analytics.AD_BANNER, this, true);
        }
    }

    /** Replaces the ad in the slot with a fresh one. */
    public void refreshAd() {
        loadAd();
    }

    public void refresh() {
        refreshAd();
    }

    /** Empties the slot. */
    public void hideAd() {
        removeAllViews();
    }
}
