/*
 * Wraps NativeAdContainer so that native ads run only when both the config's effective ad review
 * value and its native-ad flag are non-zero. getNativeMap, loadAd, interceptLoad and refreshAd
 * read the config on every call, so a config change takes effect on the next call. Each of them
 * short-circuits when either value is 0, while destroyAd passes straight through.
 */
package com.sydetra.ll.mad;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sydetra.music.AppContext;
import com.sydetra.music.AppLog;
import com.sydetra.music.NativeAdContainer;
import com.sydetra.music.NativeMap;

public class NativeView extends NativeAdContainer {

    public NativeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public NativeMap getNativeMap() {
        if (AppContext.getInstance().getConfig().getEffectiveAdReview() == 0) {
            // Null in place of the base map means no native ad content while ads are off, so
            // callers of getNativeMap must handle null.
            return null;
        }
        if (AppContext.getInstance().getConfig().getAdNative() == 0) {
            return null;
        }
        return super.getNativeMap();
    }

    @Override
    public void loadAd() {
        if (AppContext.getInstance().getConfig().getEffectiveAdReview() == 0) {
            // Under ad review the container is hidden through hideAd. A zero native flag only
            // skips the load and leaves whatever is shown.
            hideAd();
            return;
        }
        if (AppContext.getInstance().getConfig().getAdNative() == 0) {
            return;
        }
        super.loadAd();
    }

    // Returns true when native ads are disabled, so loading is skipped
    @Override
    public boolean interceptLoad() {
        if (AppContext.getInstance().getConfig().getEffectiveAdReview() == 0) {
            // Loading is reset to false so the container is not left marked as loading for a load
            // that never starts.
            loading = false;
            AppLog.log("===lanjieNative=");
            return true;
        }
        if (AppContext.getInstance().getConfig().getAdNative() == 0) {
            loading = false;
            return true;
        }
        return super.interceptLoad();
    }

    @Override
    public void destroyAd() {
        super.destroyAd();
    }


    @Override
    public void refreshAd() {
        if (AppContext.getInstance().getConfig().getEffectiveAdReview() == 0) {
            return;
        }
        if (AppContext.getInstance().getConfig().getAdNative() == 0) {
            return;
        }
        super.refreshAd();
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
