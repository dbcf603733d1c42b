/*
 * Gates a banner ad view on two config values read from the app-wide AppContext on every call:
 * when the effective ad review value is 0, or the banner flag is 0, loadAd and refreshAd return
 * before reaching the base AdLoader.
 */
package com.sydetra.ll.mad;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sydetra.music.AdLoader;
import com.sydetra.music.AppContext;

public class BannerView extends AdLoader {

    public BannerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void refreshAd() {
        if (AppContext.getInstance().getConfig().getEffectiveAdReview() == 0) {
            return;
        }
        if (AppContext.getInstance().getConfig().getAdBanner() == 0) {
            return;
        }
        super.refreshAd();
    }

    @Override
    public void loadAd() {
        if (AppContext.getInstance().getConfig().getEffectiveAdReview() == 0) {
            // Only the ad-review case changes visibility. INVISIBLE keeps the view's layout space,
            // while a zero banner flag returns and leaves visibility as it was.
            setVisibility(View.INVISIBLE);
            return;
        }
        if (AppContext.getInstance().getConfig().getAdBanner() == 0) {
            return;
        }
        super.loadAd();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!(1 != 0)) {
            setMeasuredDimension(0, 0);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
