// Stand-in for Google Mobile Ads' AdRequest (com.google.android.gms:play-services-ads, legacy API).
// The SDK is not served; a request carries nothing, it is only built and handed to loadAd. A unit with
// no id, or whose id starts with "fail", gets no ad (stands in for a network that has none to give).
package com.google.android.gms.ads;

public final class AdRequest {
    /** Error code given to AdListener.onAdFailedToLoad when a load cannot be made. */
    public static final int ERROR_CODE_INVALID_REQUEST = 1;

    /** Error code given when the network has no ad for the unit. */
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    static boolean hasFill(String adUnitId) {
        return adUnitId != null && !adUnitId.isEmpty() && !adUnitId.startsWith("fail");
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
