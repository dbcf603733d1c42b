// Stand-in for Vungle's com.vungle.ads.InterstitialAd (com.vungle:vungle-ads 7). The network cannot be
// reached: load "loads" a plain placeholder for the placement (none for a placement whose id is empty or
// starts with "fail") and reports it on the main thread; play puts it full screen over the activity the
// ad was made with, reporting start and, when the user closes it, end.
package com.vungle.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

public class InterstitialAd extends BaseAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private InterstitialAdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId, AdConfig adConfig) {
        super(context, placementId);
    }

    public void setAdListener(InterstitialAdListener adListener) {
        this.adListener = adListener;
    }

    public void load(String adMarkup) {
        handler.post(() -> {
            loaded = !TextUtils.isEmpty(placementId) && !placementId.startsWith("fail");
            if (loaded) {
                adListener.onAdLoaded(this);
            } else {
                adListener.onAdFailedToLoad(this, new VungleError("no fill"));
            }
        });
    }

    public Boolean canPlayAd() {
        return loaded;
    }

    public void play() {
        if (!loaded || !(context instanceof Activity) || ((Activity) context).isFinishing()) {
            handler.post(() -> adListener.onAdFailedToPlay(this, new VungleError("cannot play")));
            return;
        }
        loaded = false;
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        TextView label = new TextView(context);
        label.setText("Vungle Ad\n" + placementId + "\n\n(tap to close)");
        label.setGravity(Gravity.CENTER);
        label.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(label);
        dialog.setOnDismissListener(d -> adListener.onAdEnd(this));
        dialog.show();
        adListener.onAdStart(this);
    }
}
