package com.sydetra.music;

import java.util.List;

/**
 * Receives the answer of a purchase query run by ResultTask (renamed Play Billing listener).
 */
public interface ResultCallback {
    void onResult(DataSource2 result, List<ItemData> items);
}
