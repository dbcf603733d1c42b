/*
 * Captures two device flags, either given directly or read by of from system settings and the
 * build fingerprint.
 */
package com.sydetra.music;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/**
 * Facts about the device the server's config may depend on: USB debugging and an emulator.
 */
public class DeviceState {
    private final boolean adb;
    private final boolean emulator;

    public DeviceState(boolean adb, boolean emulator) {
        this.adb = adb;
        this.emulator = emulator;
    }

    public static DeviceState of(Context context) {
        // The setting counts as on only when it reads 1; a missing setting falls back to 0, which
        // means off.
        boolean adb = Settings.Global.getInt(context.getContentResolver(), Settings.Global.ADB_ENABLED, 0) == 1;
        String fingerprint = Build.FINGERPRINT == null ? "" : Build.FINGERPRINT;
        // A null fingerprint becomes empty, so it does not mark an emulator; only a fingerprint
        // starting with generic sets the flag.
        return new DeviceState(adb, fingerprint.startsWith("generic"));
    }

    public boolean isAdb() {
        return adb;
    }

    public boolean isEmulator() {
        return emulator;
    }
}
