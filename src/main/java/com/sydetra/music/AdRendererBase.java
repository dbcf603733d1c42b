package com.sydetra.music;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.query.QueryInfo;

/**
 * A full-screen ad rendered through Google Mobile Ads (Unity Ads' SCAR ad base, renamed): what it is
 * for, the query it was made with, and who hears of its errors.
 */
public abstract class AdRendererBase {
    public final Context context;
    public final AdUnit config;
    public final QueryInfo queryInfo;
    public final AdEventListener errorHandler;

    public AdRendererBase(Context context, AdUnit config, QueryInfo queryInfo, AdEventListener errorHandler) {
        this.context = context;
        this.config = config;
        this.queryInfo = queryInfo;
        this.errorHandler = errorHandler;
    }

    public abstract void load(AdResponseHandler callback, AdRequest request);

    public abstract void show(Activity activity);
}
