// Stand-in for Google Mobile Ads' AdView (com.google.android.gms:play-services-ads, legacy API), the view a
// banner ad is shown in. loadAd "loads" a plain placeholder (the ad unit id on a coloured ground) and
// reports it on the main thread; a tap on it is reported as a click.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class AdView extends FrameLayout {
    private String adUnitId;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
        setOnClickListener(v -> {
            if (adListener != null) {
                adListener.onAdClicked();
            }
        });
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!AdRequest.hasFill(adUnitId)) {
                if (adListener != null) {
                    adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
                }
                return;
            }
            removeAllViews();
            TextView label = new TextView(getContext());
            label.setText("Ad " + adUnitId);
            label.setGravity(Gravity.CENTER);
            label.setBackgroundColor(Color.rgb(255, 224, 130));
            label.setMinHeight((int) (50 * getResources().getDisplayMetrics().density));
            addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            if (adListener != null) {
                adListener.onAdLoaded();
            }
        });
    }
}
