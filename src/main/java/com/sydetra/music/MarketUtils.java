package com.sydetra.music;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Opens the app store: a package's page, or a store link as given.
 */
public final class MarketUtils {
    static final String MARKET = "market://details?id=";
    static final String WEB = "https://play.google.com/store/apps/details?id=";

    private MarketUtils() {
    }

    /**
     * target is a package name, whose store page opens (in the store app, else in the browser),
     * or a link, which opens as it is.
     */
    public static void openMarket(Context context, String target) {
        if (TextUtils.isEmpty(target)) {
            target = context.getPackageName();
        }
        boolean link = target.contains("://");
        try {
            open(context, link ? target : MARKET + target);
        } catch (ActivityNotFoundException e) {
            try {
                if (!link) {
                    open(context, WEB + target);
                    return;
                }
            } catch (ActivityNotFoundException e2) {
                // falls through to the log below
            }
            AppLog.log("nothing opens " + target);
        }
    }

    static void open(Context context, String uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
