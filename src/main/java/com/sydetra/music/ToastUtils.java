/*
 * Shows a short toast of the text, using AccountManager.getInstance() as Context.
 */
package com.sydetra.music;

import android.widget.Toast;

public final class ToastUtils {
    public static void show(String message) {
        Toast.makeText(AccountManager.getInstance(), message, Toast.LENGTH_SHORT).show();
    }
}
