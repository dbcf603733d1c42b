package com.sydetra.music;

/**
 * Notes the lifecycle steps of screens, popups and the app in the debug log.
 */
public final class LifecycleHelper {
    static void note(String step, Object owner) {
        AppLog.d(step + " " + owner.getClass().getName());
    }

    public static void onStart(Object owner) {
        note("start", owner);
    }

    public static void onResume(Object owner) {
        note("resume", owner);
    }

    public static void onPause(Object owner) {
        note("pause", owner);
    }

    public static void onStop(Object owner) {
        note("stop", owner);
    }

    public static void onDestroy(Object owner) {
        note("destroy", owner);
    }
}
