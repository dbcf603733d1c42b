// Stand-in for Vungle's com.vungle.ads.BaseAd (com.vungle:vungle-ads 7), the base of its ads: the
// placement an ad is for and the context it was made with.
package com.vungle.ads;

import android.content.Context;

public abstract class BaseAd {
    final Context context;
    final String placementId;

    BaseAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public String getPlacementId() {
        return placementId;
    }
}
