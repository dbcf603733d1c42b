package com.sydetra.music;

import android.view.View;
import android.view.ViewGroup;

/**
 * A loaded native ad of one ad unit: the network's view of it, shown in a container of the app.
 */
public class AdResult {
    private final String adId;
    private final View adView;

    public AdResult(String adId, View adView) {
        this.adId = adId;
        this.adView = adView;
    }

    public String getAdId() {
        return adId;
    }

    /** Moves the ad's view into the container, in place of what it showed. */
    public void showIn(ViewGroup container) {
        if (adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        container.removeAllViews();
        container.addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
