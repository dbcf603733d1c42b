package com.sydetra.music;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

/** Facts about the app and the device. */
public final class AppInfoUtils {

    public static boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) AccountManager.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** The lyric poster editor saves pictures, so it is offered while the shared storage is mounted. */
    public static boolean isStickerEnabled() {
        return android.os.Environment.MEDIA_MOUNTED.equals(android.os.Environment.getExternalStorageState());
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /** Whether the content provider of this url (content://authority/...) is installed. */
    public static boolean isAvailable(Context context, String url) {
        String authority = android.net.Uri.parse(url.contains("://") ? url : "content://" + url).getAuthority();
        return authority != null && context.getPackageManager().resolveContentProvider(authority, 0) != null;
    }

    /** Moves the view's content below the status bar by the bar's height. */
    public static void fitStatusBar(Context context, View view) {
        if (view == null) {
            return;
        }
        int top = StatusBarHelper.getStatusBarHeight(context);
        view.setPadding(view.getPaddingLeft(), top, view.getPaddingRight(), view.getPaddingBottom());
    }
}
