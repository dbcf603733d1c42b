// Stand-in for Unity Ads' UnityAds (com.unity3d.ads:unity-ads 3.7). The network cannot be reached: once
// initialized with a game id, load "loads" a plain placeholder for the placement (none for a placement
// whose id is empty or starts with "fail") and reports it on the main thread; show puts it full screen
// over the activity and reports it complete when the user closes it.
package com.unity3d.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import java.util.HashSet;
import java.util.Set;

public final class UnityAds {
    public enum UnityAdsLoadError { INITIALIZE_FAILED, NO_FILL }

    public enum UnityAdsShowError { NOT_READY }

    public enum UnityAdsShowCompletionState { COMPLETED }

    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static final Set<String> loaded = new HashSet<>();
    private static boolean initialized;

    private UnityAds() {
    }

    public static void initialize(Context context, String gameId, boolean testMode) {
        initialized = !TextUtils.isEmpty(gameId);
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static boolean isReady(String placementId) {
        return loaded.contains(placementId);
    }

    public static void load(String placementId, IUnityAdsLoadListener listener) {
        handler.post(() -> {
            if (!initialized) {
                listener.onUnityAdsFailedToLoad(placementId, UnityAdsLoadError.INITIALIZE_FAILED, "not initialized");
            } else if (TextUtils.isEmpty(placementId) || placementId.startsWith("fail")) {
                listener.onUnityAdsFailedToLoad(placementId, UnityAdsLoadError.NO_FILL, "no fill");
            } else {
                loaded.add(placementId);
                listener.onUnityAdsAdLoaded(placementId);
            }
        });
    }

    public static void show(Activity activity, String placementId, IUnityAdsShowListener listener) {
        if (!loaded.remove(placementId) || activity == null || activity.isFinishing()) {
            handler.post(() -> listener.onUnityAdsShowFailure(placementId, UnityAdsShowError.NOT_READY, "not ready"));
            return;
        }
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        TextView label = new TextView(activity);
        label.setText("Unity Ad\n" + placementId + "\n\n(tap to close)");
        label.setGravity(Gravity.CENTER);
        label.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(label);
        dialog.setOnDismissListener(d -> listener.onUnityAdsShowComplete(placementId, UnityAdsShowCompletionState.COMPLETED));
        dialog.show();
        listener.onUnityAdsShowStart(placementId);
    }
}
