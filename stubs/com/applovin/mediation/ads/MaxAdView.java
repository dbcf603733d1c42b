// Stand-in for AppLovin MAX's com.applovin.mediation.ads.MaxAdView (com.applovin:applovin-sdk), the view a
// banner or native-style ad is shown in. loadAd "loads" a plain placeholder (the ad unit id on a coloured
// ground; none for a unit whose id is empty or starts with "fail") and reports it on the main thread; a
// tap on it is reported as a click.
package com.applovin.mediation.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;

public class MaxAdView extends FrameLayout {
    private final String adUnitId;
    private final MaxAd ad;
    private MaxAdViewAdListener listener;

    public MaxAdView(String adUnitId, Context context) {
        super(context);
        this.adUnitId = adUnitId;
        this.ad = () -> adUnitId;
        setOnClickListener(v -> listener.onAdClicked(ad));
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(adUnitId) || adUnitId.startsWith("fail")) {
                listener.onAdLoadFailed(adUnitId, () -> "No fill");
                return;
            }
            removeAllViews();
            TextView label = new TextView(getContext());
            label.setText("AppLovin Ad " + adUnitId);
            label.setGravity(Gravity.CENTER);
            label.setBackgroundColor(Color.rgb(179, 229, 252));
            label.setMinHeight((int) (50 * getResources().getDisplayMetrics().density));
            addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            listener.onAdLoaded(ad);
        });
    }
}
