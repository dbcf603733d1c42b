// Stand-in for Facebook Audience Network's com.facebook.ads.InterstitialAd
// (com.facebook.android:audience-network-sdk 5). The network cannot be reached: loadAd "loads" a plain
// placeholder for the placement (none for a placement whose id is empty or starts with "fail") and
// reports it on the main thread; show puts it full screen over the activity the ad was made with,
// reporting displayed and, when the user closes it, dismissed.
package com.facebook.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

public class InterstitialAd implements Ad {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Context context;
    private final String placementId;
    private InterstitialAdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        handler.post(() -> {
            loaded = !TextUtils.isEmpty(placementId) && !placementId.startsWith("fail");
            if (loaded) {
                adListener.onAdLoaded(this);
            } else {
                adListener.onError(this, new AdError(AdError.NO_FILL_ERROR_CODE, "No fill"));
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean show() {
        if (!loaded || !(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return false;
        }
        loaded = false;
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        TextView label = new TextView(context);
        label.setText("Audience Network Ad\n" + placementId + "\n\n(tap to close)");
        label.setGravity(Gravity.CENTER);
        label.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(label);
        dialog.setOnDismissListener(d -> adListener.onInterstitialDismissed(this));
        dialog.show();
        adListener.onInterstitialDisplayed(this);
        adListener.onLoggingImpression(this);
        return true;
    }
}
