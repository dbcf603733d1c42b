package com.sydetra.music;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.upstream.BandwidthMeter;

/** Default implementations for {@link BandwidthMeter}. */
public final class BandwidthMeterDefaults {

    /**
     * Returns the default time to first byte estimate, which is {@link
     * com.google.android.exoplayer2.C#TIME_UNSET}.
     */
    public static long $default$getTimeToFirstByteEstimateUs(BandwidthMeter bandwidthMeter) {
        // Equals C.TIME_UNSET, which is Long.MIN_VALUE + 1. No real estimate can have this value.
        return C.TIME_UNSET;
    }
}
