package com.sydetra.music;

import java.util.List;

/**
 * The answer to a purchase query (renamed Play Billing internal): its result state and the items
 * found, which may be null.
 */
public class LoadResult {
    private final DataSource2 result;
    private final List<ItemData> items;

    public LoadResult(DataSource2 result, List<ItemData> items) {
        this.result = result;
        this.items = items;
    }

    public DataSource2 getResult() {
        return result;
    }

    public List<ItemData> getItems() {
        return items;
    }
}
