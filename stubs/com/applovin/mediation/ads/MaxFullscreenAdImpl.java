// Stand-in for AppLovin MAX's full-screen ad implementation behind MaxInterstitialAd, MaxRewardedAd and
// MaxRewardedInterstitialAd (com.applovin:applovin-sdk). The network cannot be reached: loadAd "loads" a
// plain placeholder for the ad unit (none for a unit whose id is empty or starts with "fail") and reports
// it on the main thread; showAd puts it full screen over the activity the ad was made with, reporting
// displayed and, when the user closes it, hidden (a rewarded ad earns its reward first).
package com.applovin.mediation.ads;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxRewardedAdListener;

abstract class MaxFullscreenAdImpl {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String adUnitId;
    private final Activity activity;
    private final MaxAd ad;
    private MaxAdListener listener;
    private boolean ready;

    MaxFullscreenAdImpl(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
        this.activity = activity;
        this.ad = () -> adUnitId;
    }

    void setAdListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        handler.post(() -> {
            ready = !TextUtils.isEmpty(adUnitId) && !adUnitId.startsWith("fail");
            if (ready) {
                listener.onAdLoaded(ad);
            } else {
                listener.onAdLoadFailed(adUnitId, () -> "No fill");
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd() {
        if (!ready || activity.isFinishing()) {
            handler.post(() -> listener.onAdDisplayFailed(ad, () -> "Not ready"));
            return;
        }
        ready = false;
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        TextView label = new TextView(activity);
        label.setText("AppLovin Ad\n" + adUnitId + "\n\n(tap to close)");
        label.setGravity(Gravity.CENTER);
        label.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(label);
        dialog.setOnDismissListener(d -> {
            if (listener instanceof MaxRewardedAdListener) {
                ((MaxRewardedAdListener) listener).onUserRewarded(ad, new com.applovin.mediation.MaxReward() {
                });
            }
            listener.onAdHidden(ad);
        });
        dialog.show();
        listener.onAdDisplayed(ad);
    }
}
