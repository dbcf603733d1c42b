// Stand-in for SafeDK's start-up hooks that a build-time tool inserts into the Application and
// providers. The tool is not served; there is nothing to start before the caller's own code.
package com.safedk.android.internal;

import android.app.Application;
import android.content.ContentProvider;

public class DexBridge {
    public static void appClassOnCreateBefore(Application application) {
    }

    public static void providerOnCreateBefore(ContentProvider provider) {
    }
}
