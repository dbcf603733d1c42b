/*
 * Reads boolean switches from JVM system properties and builds single-threaded scheduled executors
 * whose cancel-removal policy follows one of them.
 */
package com.sydetra.music;

import rx.exceptions.Exceptions;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;

/**
 * Flags to enable or disable features.
 */
public final class RxFeatureFlags {


    /**
     * Read once when the class is initialized. An unset property means true, and any value other
     * than exactly "true" (for example "TRUE") means false.
     */
    public static final boolean purgeEnabled = getBooleanProperty(true, "rx3.purge-enabled", true, true,
            new SystemPropertyFunction());

    public static ScheduledExecutorService newScheduledExecutor(ThreadFactory factory) {
        ScheduledThreadPoolExecutor e = new ScheduledThreadPoolExecutor(1, factory);
        // When enabled, cancelled tasks are removed from the work queue as soon as they are
        // cancelled, instead of staying until their delay ends.
        e.setRemoveOnCancelPolicy(purgeEnabled);
        return e;
    }

    public static boolean getBooleanProperty(boolean perform, String name, boolean defaultValue,
                                             boolean defaultNotPerformValue,
                                             ThrowingFunction<String, String> getSystemProperty) {
        if (perform) {
            try {
                String v = getSystemProperty.apply(name);
                if (v == null) {
                    return defaultValue;
                }

                return "true".equals(v);
            } catch (Throwable ex) {
                // Fatal errors are rethrown; any other failure while reading the property falls
                // back to defaultValue.
                Exceptions.throwIfFatal(ex);
                return defaultValue;
            }
        }
        // When perform is false, the property is never read.
        return defaultNotPerformValue;
    }

    public static final class SystemPropertyFunction implements ThrowingFunction<String, String> {
        @Override
        public String apply(String t) {
            return System.getProperty(t);
        }
    }
}
